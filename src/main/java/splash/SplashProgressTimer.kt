/*
 * Drives the splash progress bar. Each tick adds step to the shared progress counter and stores
 * the time left in splashDuration. Finishing sets the bar to 500 and posts a DeferredAction on the
 * screen's view 200 ms later.
 */
package splash

import android.os.CountDownTimer
import android.widget.ProgressBar
import app.core.DeferredAction
import com.example.softupdate.ui.fragments.splash.SplashScreen
import kotlin.jvm.internal.Ref

class SplashProgressTimer(
    millisInFuture: Long,
    countDownInterval: Long,
    val screen: SplashScreen,
    val progress: Ref.IntRef,
    val step: Long,
) : CountDownTimer(millisInFuture, countDownInterval) {
    override fun onFinish() {
        with(screen) {
            countDownTimer?.cancel()
            binding?.let { (it.progressBar as ProgressBar).progress = 500 }
            view?.postDelayed(DeferredAction(2, this), 200L)
        }
    }

    override fun onTick(millisUntilFinished: Long) = with(screen) {
        progress.element += step.toInt()
        binding?.let { (it.progressBar as ProgressBar).progress = progress.element }
        splashDuration = millisUntilFinished
        // Once the ad delay has elapsed, the splash ends at the first tick that has at most 15000
        // ms left.
        if (isAdDelayElapsed && millisUntilFinished <= 15000L) onFinish()
    }
}
