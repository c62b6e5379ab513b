package app.ads.dialog

import android.os.CountDownTimer
import app.ads.util.AdsUtils
import com.brilaro.adssdk.logger.Category
import com.brilaro.adssdk.logger.Level
import com.brilaro.adssdk.logger.Logger

/**
 * The wait of the app-open loading dialog while an ad loads, checked each second: as soon as the ad
 * is there it is shown, and when [timeout] ms pass without one the dialog closes. [isOnAdLoaded] says the request was already under way when the wait began.
 */
class ShowCountdown(
    timeout: Long,
    private val manager: AppOpenAdManager,
    private val isOnAdLoaded: Boolean,
) : CountDownTimer(timeout, 1000L) {

    override fun onTick(millisUntilFinished: Long) {
        if (manager.isAdAvailable()) {
            cancel()
            Logger.log(Level.DEBUG, Category.OpenAppAd, "ad arrived while waiting (request already running:$isOnAdLoaded)", null)
            manager.showAd(immediate = true)
        }
    }

    override fun onFinish() {
        if (manager.isAdAvailable() && !AdsUtils.isShowingOpenAd) {
            manager.showAd(immediate = true)
        } else {
            Logger.log(Level.DEBUG, Category.OpenAppAd, "no ad within the wait, closing the loading dialog", null)
            manager.dismissAdDialog()
        }
    }
}
