package loader

import app.ads.BannerAd
import app.ads.callback.BannerCallback
import com.google.android.gms.ads.AdView

/**
 * The banner callbacks (app.ads.callback.BannerCallback) in the form ThemeSelectionFragment writes
 * them: a failure is [onAdFailed], and the created banner comes as a BannerAd.
 */
interface BannerAdListener : BannerCallback {
    fun onAdFailed()
    fun onBannerCreated(bannerAd: BannerAd) {}

    override fun onAdFailedToLoad() = onAdFailed()
    override fun onBannerCreated(adView: AdView) = onBannerCreated(BannerAd(adView))
}
