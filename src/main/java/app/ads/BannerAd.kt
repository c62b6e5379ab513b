package app.ads

import com.google.android.gms.ads.AdView

/**
 * A loaded banner as the screens keep it (handed to their "loaded" callback by the banner
 * callbacks): they pause, resume and destroy it with their own lifecycle, and stop/start its
 * refresh while the shared banner is hidden.
 */
class BannerAd(val adView: AdView) {
    fun pause() = adView.pause()
    fun resume() = adView.resume()
    fun destroy() = adView.destroy()
    fun stop() = adView.pause()
    fun start() = adView.resume()
}
