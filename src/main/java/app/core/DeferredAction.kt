package app.core

import com.brilaro.adssdk.intertesialAds.InterstitialAdManager
import com.brilaro.adssdk.intertesialAds.InterstitialAdType
import com.example.softupdate.R
import com.example.softupdate.ui.fragments.premium.PremiumFragment
import com.example.softupdate.ui.fragments.splash.SplashScreen
import com.example.softupdate.utils.AppUtils
import splash.SplashInterstitialCallback

/**
 * Work posted to run later; the kind picks it. Kind 2: the splash countdown has ended, so its
 * interstitial is shown if one is loaded; shown or not, the splash then moves on. Kind 1: the premium
 * screen's billing connection was lost, so it tells the user that buying is not possible now.
 */
class DeferredAction(val kind: Int, val target: Any) : Runnable {
    override fun run() {
        when (kind) {
            1 -> {
                val screen = target as PremiumFragment
                val activity = screen.activity ?: return
                if (screen.isAdded) AppUtils.showMessage(activity, screen.getString(R.string.purchase_unavailable))
            }
            2 -> {
                val screen = target as SplashScreen
                val activity = screen.activity ?: return
                InterstitialAdManager(activity, "").showAd(
                    screen.getString(R.string.exit_backward),
                    true,
                    0L,
                    null,
                    SplashInterstitialCallback(screen, 1),
                    null,
                    SplashInterstitialCallback(screen, 3),
                    InterstitialAdType.DEFAULT_AD
                )
            }
        }
    }
}
