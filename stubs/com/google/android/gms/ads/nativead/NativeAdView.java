/* Stand-in for Google Mobile Ads (NativeAdView): a FrameLayout that remembers its asset views and ad. */
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class NativeAdView extends FrameLayout {
    private NativeAd nativeAd;
    private View headlineView, bodyView, callToActionView, iconView, advertiserView, starRatingView, priceView, storeView;
    private MediaView mediaView;

    public NativeAdView(Context context) { super(context); }
    public NativeAdView(Context context, AttributeSet attrs) { super(context, attrs); }

    /**
     * Only stores the ad; the public class also binds it to the asset views for click and
     * impression tracking.
     */
    public void setNativeAd(NativeAd ad) { nativeAd = ad; }
    public NativeAd getNativeAd() { return nativeAd; }
    public void setHeadlineView(View v) { headlineView = v; }
    public View getHeadlineView() { return headlineView; }
    public void setBodyView(View v) { bodyView = v; }
    public View getBodyView() { return bodyView; }
    public void setCallToActionView(View v) { callToActionView = v; }
    public View getCallToActionView() { return callToActionView; }
    public void setIconView(View v) { iconView = v; }
    public View getIconView() { return iconView; }
    public void setAdvertiserView(View v) { advertiserView = v; }
    public View getAdvertiserView() { return advertiserView; }
    public void setStarRatingView(View v) { starRatingView = v; }
    public View getStarRatingView() { return starRatingView; }
    public void setPriceView(View v) { priceView = v; }
    public View getPriceView() { return priceView; }
    public void setStoreView(View v) { storeView = v; }
    public View getStoreView() { return storeView; }
    public void setMediaView(MediaView v) { mediaView = v; }
    public MediaView getMediaView() { return mediaView; }
    public void destroy() { nativeAd = null; }
}
