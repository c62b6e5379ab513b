package common

import android.content.ContextWrapper
import com.example.softupdate.utils.isNetworkAvailable

/**
 * App-wide helpers the ad and notification code asks about the current state.
 */
object AppHelper {

    /** Set once an ad was shown on the current screen; cleared when the screen changes. */
    @JvmField
    var adShownOnScreen = false

    @JvmStatic
    fun isInternetAvailable(context: ContextWrapper?): Boolean = isNetworkAvailable(context)

    /**
     * Debug builds subscribe to a separate ".debug" FCM topic. This build has no debug variant,
     * so it always uses the release topic.
     */
    @JvmStatic
    fun isDebug(): Boolean = false
}
