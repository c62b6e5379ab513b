package logging

import android.util.Log
import com.brilaro.adssdk.advert.logItem

/**
 * Ad-slot event logging of the screens: writes "<prefix><tag>: <message>" to the log and records
 * the analytics event (id, name).
 */
object AnalyticsLogger {
    @JvmStatic
    fun logEvent(prefix: String, tag: String?, message: String, id: String, name: String) {
        Log.d(prefix + tag, message)
        logItem(id, name)
    }

    @JvmStatic
    fun logErrorEvent(prefix: String, tag: String?, message: String, id: String, name: String) {
        Log.e(prefix + tag, message)
        logItem(id, name)
    }
}
