package app.ads.callback

import com.google.android.gms.ads.AdView

/** Events of one banner slot loaded by BannerAdLoader. */
interface BannerCallback {
    /** The request was answered without an ad. */
    fun onAdFailedToLoad()
    /** No request was made (switched off, premium user, no network or WebView); by default a failure. */
    fun onAdValidate() = onAdFailedToLoad()
    fun onAdLoaded() {}
    fun onAdClicked() {}
    fun onAdImpression() {}
    fun onAdClosed() {}
    fun onAdOpened() {}
    /** The AdView was created and put into the slot's container. */
    fun onBannerCreated(adView: AdView) {}
}
