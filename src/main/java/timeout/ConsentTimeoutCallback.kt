package timeout

import android.util.Log
import com.google.android.ump.ConsentInformation
import com.google.android.ump.FormError
import splash.BillingManager
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Ends the splash's consent step once: onReady when ads may be requested, onResolvedOrTimeout when
 * the consent request failed or ads may not be requested. It logs how long the step took.
 */
class ConsentTimeoutCallback(
    val manager: BillingManager,
    val startTime: Long,
    val onReady: () -> Unit,
    val onResolvedOrTimeout: () -> Unit,
) : ConsentInformation.OnConsentInfoUpdateFailureListener {
    val done = AtomicBoolean(false)

    fun finish(canRequestAds: Boolean) {
        if (!done.compareAndSet(false, true)) return
        Log.d("ConsentTimeout", "consent step took ${System.currentTimeMillis() - startTime} ms")
        if (canRequestAds) onReady() else onResolvedOrTimeout()
    }

    override fun onConsentInfoUpdateFailure(error: FormError) {
        Log.e("ConsentTimeout", "consent info update failed: ${error.message}")
        finish(false)
    }
}
