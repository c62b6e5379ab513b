package app.util

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri

/**
 * Opens web and store links in whatever app handles them.
 */
object LinkUtils {
    /**
     * Opens [link] with ACTION_VIEW from [activity]. An empty link or one no installed app can
     * open is ignored (the failure is printed).
     */
    @JvmStatic
    fun openLink(activity: Activity, link: String) {
        if (link.isEmpty()) return
        try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
        }
    }
}
