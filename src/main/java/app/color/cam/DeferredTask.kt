/*
 * Runs one of several deferred actions as a Runnable, with kind selecting how owner and payload
 * are cast and which call is made. Each kind expects a fixed pair of types, and a mismatch throws
 * ClassCastException when run executes, not at construction. Kind 5 and the fallback both run a
 * Runnable and then call scheduleNext on a ReleaseGuard, but owner and payload swap roles between
 * them.
 */
package app.color.cam

import android.app.job.JobParameters
import android.content.Context
import android.graphics.Typeface
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.google.firebase.crashlytics.internal.metadata.UserMetadata
import com.google.firebase.perf.config.DeviceCacheManager
import com.google.firebase.perf.metrics.AppStartTrace
import com.google.firebase.perf.v1.TraceMetric
import executor.ReleaseGuard

class DeferredTask(
    val kind: Int,
    val owner: Any?,
    val payload: Any?,
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                val typeface = payload as Typeface
                val callback = owner as FontCallback
                callback.onFontRetrieved(typeface)
            }

            1 -> {
                val activity = owner as androidx.activity.a_2
                val dispatcher = payload as androidx.activity.d_2
                activity.registry.a(androidx.core.view.l_2(1, dispatcher, activity))
            }

            2 -> UserMetadata.b(owner as UserMetadata, payload as List<*>)
            3 -> DeviceCacheManager.a(owner as DeviceCacheManager, payload as Context)
            4 -> AppStartTrace.a(owner as AppStartTrace, payload as TraceMetric.Builder)
            5 -> {
                val runnable = payload as Runnable
                val guard = owner as ReleaseGuard
                // The finally block makes scheduleNext run even when the wrapped runnable throws,
                // before the exception propagates.
                try {
                    runnable.run()
                } finally {
                    guard.scheduleNext()
                }
            }

            // Passing false to jobFinished tells the job scheduler not to reschedule this job.
            6 -> (owner as JobInfoSchedulerService).jobFinished(payload as JobParameters, false)
            else -> {
                // Any kind outside 0 to 6 ends up here, with owner as the Runnable and payload as
                // the guard, the reverse of kind 5.
                val runnable = owner as Runnable
                val guard = payload as ReleaseGuard
                try {
                    runnable.run()
                } finally {
                    guard.scheduleNext()
                }
            }
        }
    }

}
