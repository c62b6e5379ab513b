/* Stand-in for Google Mobile Ads (AdView, the banner view): every loadAd is answered on the main
 * thread with onAdFailedToLoad(NO_FILL); the requests are counted for tests. */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    /** Number of banner requests made by all AdViews of the process. */
    public static int requestCount;

    private AdListener adListener;
    private AdSize adSize;
    private String adUnitId;
    private boolean loading;

    public AdView(Context context) { super(context); }

    public void setAdListener(AdListener listener) { adListener = listener; }
    public AdListener getAdListener() { return adListener; }
    public void setAdSize(AdSize size) { adSize = size; }
    public AdSize getAdSize() { return adSize; }
    public void setAdUnitId(String id) { adUnitId = id; }
    public String getAdUnitId() { return adUnitId; }
    public boolean isLoading() { return loading; }
    public Object getResponseInfo() { return null; }

    public void loadAd(AdRequest request) {
        requestCount++;
        loading = true;
        new Handler(Looper.getMainLooper()).post(() -> {
            loading = false;
            if (adListener != null) adListener.onAdFailedToLoad(LoadAdError.noFill());
        });
    }

    public void pause() { }
    public void resume() { }
    public void destroy() { adListener = null; }
}
