/*
 * Serves as one listener object for several callback kinds: window insets, Play services task
 * cancellation and failure, and installation-token completion. Insets become view padding.
 * Update-info cancellation is logged and sent through logItem. Token completion is logged at debug
 * level. The variant field picks how onFailure reports: 10 routes to update-info logging, and any
 * other value records the exception in Crashlytics.
 */
package messaging

import android.view.View

import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

import com.google.android.gms.tasks.OnCanceledListener
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.Task
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.installations.InstallationTokenResult
import com.brilaro.adssdk.advert.logItem
import com.brilaro.adssdk.logger.Category
import com.brilaro.adssdk.logger.Level
import com.brilaro.adssdk.logger.Logger

class DispatchingHandler(@JvmField val variant: Int) : OnCanceledListener, OnFailureListener,
    OnCompleteListener<InstallationTokenResult>, OnApplyWindowInsetsListener {

    // The owner is not used; this form always selects variant 13
    constructor(owner: Any?) : this(13)

    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        // 7 = status bars, navigation bars and caption bar
        val bars = insets.getInsets(7)
        // This replaces the view's existing padding with the bar insets.
        view.setPadding(bars.left, bars.top, bars.right, bars.bottom)
        // The insets are returned unconsumed, so views further down still receive them.
        return insets
    }

    override fun onCanceled() {
        Logger.log(Level.DEBUG, Category.IAU, "Update info fetch cancelled", null)
        logItem("IAU_info_fetch_cancelled", "IAU_info_fetch_cancelled")
    }

    override fun onComplete(task: Task<InstallationTokenResult>) {
        if (task.isSuccessful()) {
            val result = task.result as InstallationTokenResult?
            Logger.log(Level.DEBUG, Category.General, "Installation auth token: " + result?.token, null)
            val current = task.result as InstallationTokenResult?
            if (current != null) {
                current.token
                return
            }
            task.exception
            return
        }
        val error = task.exception
        // The exception, and so its message, can be null, in which case the message ends with
        // "null".
        Logger.log(Level.DEBUG, Category.General, "Unable to get Installation auth token: " + error?.message, null)
        task.exception
    }

    override fun onFailure(e: Exception) {
        when (variant) {
            10 -> {
                val message = "Exception getting Update info:" + e.message
                Logger.log(Level.ERROR, Category.IAU, message, e)
                logItem("IAU_info_fetch_fail", "IAU_info_fetch_fail")
            }
            else -> FirebaseCrashlytics.getInstance().recordException(e)
        }
    }
}
