/*
 * Handles an uncaught exception by recording it to Crashlytics, opening ReportActivity with the
 * given title and message, then ending the process with status 0.
 */
package app.crashreport

import android.content.Intent
import com.example.softupdate.app.MyApplication
import com.dradenor.grizzly.ReportActivity
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlin.system.exitProcess

class CrashReportHandler(
    val app: MyApplication,
    val crashlytics: FirebaseCrashlytics,
    val title : String,
    val message : String
) : Thread.UncaughtExceptionHandler{
    override fun uncaughtException(t: Thread, e: Throwable) {
        crashlytics.recordException(e)
        val intent = Intent(app, ReportActivity::class.java)
        intent.putExtra("title", title)
        intent.putExtra("message", message)
        // Starting an activity from the application context requires NEW_TASK; CLEAR_TASK removes
        // the task's existing activities.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        app.startActivity(intent)
        exitProcess(0)
    }

}
