package ads

import android.app.Application
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.widget.FrameLayout
import com.brilaro.adssdk.native_ad.NativeAdType
import com.example.softupdate.app.MyApplication
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAdView

/**
 * One native ad slot of a screen (application and placement name). loadNativeAd requests an ad for
 * it: a loaded ad is bound into the NativeAdView, which then replaces the frame's content.
 */
class NativeAdItem(val application: Application, var name: String) {

    companion object {
        /**
         * Requests one native ad. Nothing is requested when ads are off (enabled false or the app
         * purchased): onFailed runs at once. A loaded ad calls onLoaded and then onValidate; a failed
         * load calls onFailed. onClicked and onImpression are optional. adType and flags are kept
         * for the caller's bookkeeping; every request here is shown where it was made.
         */
        @JvmStatic
        fun loadNativeAd(
            item: NativeAdItem,
            adUnitId: String,
            enabled: Boolean,
            frame: FrameLayout,
            nativeAdView: NativeAdView,
            icon: ImageView,
            headline: TextView,
            body: TextView,
            callToAction: Button,
            media: MediaView,
            onLoaded: () -> Unit,
            onFailed: () -> Unit,
            onValidate: () -> Unit,
            onClicked: (() -> Unit)?,
            onImpression: (() -> Unit)?,
            adType: NativeAdType,
            flags: Int
        ) {
            if (!enabled || MyApplication.isPurchased) {
                onFailed()
                return
            }
            AdLoader.Builder(item.application, adUnitId)
                .forNativeAd { ad ->
                    headline.text = ad.headline
                    body.text = ad.body
                    callToAction.text = ad.callToAction
                    ad.icon?.drawable?.let { icon.setImageDrawable(it) }
                    nativeAdView.headlineView = headline
                    nativeAdView.bodyView = body
                    nativeAdView.callToActionView = callToAction
                    nativeAdView.iconView = icon
                    nativeAdView.mediaView = media
                    nativeAdView.setNativeAd(ad)
                    (nativeAdView.parent as? ViewGroup)?.removeView(nativeAdView)
                    frame.removeAllViews()
                    frame.addView(nativeAdView)
                    onLoaded()
                    onValidate()
                }
                .withAdListener(object : AdListener() {
                    override fun onAdFailedToLoad(error: LoadAdError) {
                        onFailed()
                    }

                    override fun onAdClicked() {
                        onClicked?.invoke()
                    }

                    override fun onAdImpression() {
                        onImpression?.invoke()
                    }
                })
                .build()
                .loadAd(AdRequest.Builder().build())
        }
    }
}
