package app.ads

import android.os.CountDownTimer
import com.brilaro.adssdk.intertesialAds.InterstitialAdManager

/**
 * The longest wait for an interstitial to load. When it runs out before the load answers, [onTimeout]
 * (a ShowAdFunction) closes the loading dialog and moves on without an ad.
 */
class AdLoadTimer(
    delayMillis: Long,
    private val manager: InterstitialAdManager,
    private val onTimeout: () -> Any?,
) : CountDownTimer(delayMillis, delayMillis) {
    override fun onTick(millisUntilFinished: Long) {}

    override fun onFinish() {
        if (!manager.isCallbackCancelled) onTimeout()
    }
}
