package ads

import androidx.fragment.app.FragmentActivity
import app.permissions.ui.AdConfig
import com.brilaro.adssdk.intertesialAds.InterstitialAdManager
import com.brilaro.adssdk.intertesialAds.InterstitialAdType
import com.example.softupdate.R

/**
 * The interstitial a screen shows when it opens: the time gate it checks first and the show call.
 */
object AdManager {
    /** Time (ms since the epoch) after which the next interstitial may be shown. */
    @JvmStatic
    var lastAdShownTime: Long
        get() = AdConfig.lastAdShownTime
        set(value) {
            AdConfig.lastAdShownTime = value
        }

    /** Shows the cached interstitial for [activity], if there is one; otherwise nothing happens. */
    @JvmStatic
    fun showInterstitialAd(activity: FragmentActivity) {
        InterstitialAdManager(activity, activity.javaClass.simpleName).showAd(
            activity.getString(R.string.interstitial_home),
            AdConfig.interstitialEnabled,
            INTERSTITIAL_COOLDOWN_MS,
            null,
            null,
            null,
            null,
            InterstitialAdType.DEFAULT_AD
        )
    }

    /** Gap after a shown interstitial before the next one may show. */
    private const val INTERSTITIAL_COOLDOWN_MS = 30_000L
}
