package startup

import app.crashreport.CrashReportHandler
import com.example.softupdate.R
import com.example.softupdate.app.MyApplication
import com.google.firebase.crashlytics.FirebaseCrashlytics

/**
 * Start-up work of the application: installs the crash reporter as the uncaught-exception handler.
 */
object AppStartup {
    @JvmStatic
    fun init(app: MyApplication) {
        Thread.setDefaultUncaughtExceptionHandler(
            CrashReportHandler(
                app,
                FirebaseCrashlytics.getInstance(),
                app.getString(R.string.crash_title),
                app.getString(R.string.crash_message)
            )
        )
    }
}
