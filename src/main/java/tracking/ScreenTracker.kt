package tracking

import android.content.ContextWrapper
import com.example.softupdate.core.funtions.logScreenView

/**
 * Remembers the screen the user is on and reports screen views to analytics.
 */
object ScreenTracker {

    @JvmField
    var screenName: String = ""

    @JvmStatic
    fun trackScreen(context: ContextWrapper, screenName: String) {
        this.screenName = screenName
        logScreenView(context, screenName)
    }
}
