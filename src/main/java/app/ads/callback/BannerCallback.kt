package app.ads.callback

import com.google.android.gms.ads.AdView

/** Events of one banner slot loaded by BannerAdLoader. */
interface BannerCallback {
    fun onAdFailedToLoad()
    fun onAdLoaded() {}
    fun onAdClicked() {}
    fun onAdImpression() {}
    fun onAdClosed() {}
    /** The AdView was created and put into the slot's container. */
    fun onBannerCreated(adView: AdView) {}
}
