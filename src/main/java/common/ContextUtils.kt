package common

/**
 * Names of what is on screen right now, read by the ad code to decide what may be shown.
 */
object ContextUtils {

    /** The screen class that last switched the app-open ad on or off (named in the ads log). */
    @JvmField
    var toggledByClass: String? = null

    /** The kind of full-screen ad being loaded or shown, e.g. "OpenAppAd". */
    @JvmField
    var currentAdType: String? = null

    /** The exit screen's name ("exit_dialog") while it is on screen. */
    @JvmField
    var isCurrentScreenExitDialog: String? = null

    /** The screen that last sent the user to a system settings page (e.g. "appUsage"). */
    @JvmField
    var lastSource: String? = null
}
