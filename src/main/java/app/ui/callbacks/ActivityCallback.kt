/*
 * Handles two kinds of activity event, chosen by type. With type 0 the input is a language code:
 * it is saved to the app's default preferences file, made the default Locale, applied to the
 * activity's resource configuration and passed to setAppLanguage. With any other type the input is
 * a view-pager position, and positions 0 to 3 each store a new callback in a separate AppUtils
 * field. Other positions change nothing.
 */
package app.ui.callbacks

import android.content.Context
import android.util.Log
import com.example.softupdate.core.funtions.setAppLanguage
import com.example.softupdate.ui.activities.AppSizeCallback
import com.example.softupdate.ui.activities.FirstActivity
import com.example.softupdate.ui.activities.ViewPagerSizeCallback
import com.example.softupdate.utils.AppUtils
import java.util.Locale

class ActivityCallback(
    val activity: FirstActivity,
    val type: Int
) : (Any?) -> Unit {

    override fun invoke(input: Any?) {
        when (type) {
            0 -> { // String case
                // A null code is saved as null, but toString turns it into the text "null" for the
                // Locale and for setAppLanguage.
                val langCode = input as String?
                val editor = activity.getSharedPreferences(
                    activity.packageName + "_preferences",
                    Context.MODE_PRIVATE
                ).edit()
                editor.putString("Locale.Helper.Selected.Language", langCode)
                // apply writes the preferences in the background without waiting.
                editor.apply()
                val locale = Locale(langCode.toString())
                Locale.setDefault(locale)
                // This is the configuration object of the activity's own resources, so the next
                // two lines change it in place.
                val configuration = activity.resources.configuration
                configuration.setLocale(locale)
                configuration.setLayoutDirection(locale)
                activity.createConfigurationContext(configuration)
                setAppLanguage(activity, langCode.toString())
            }
            else -> { // Int case (viewPagerPosition)
                // The cast throws if the input is not an Int.
                val position = input as Int
                Log.d(activity.TAG, "viewPagerPosition: callback invoke")
                when (position) {
                    0 -> {
                        // Position 0 fills activityConfig with an AppSizeCallback; positions 1 to
                        // 3 each fill an ad field with a ViewPagerSizeCallback given a different
                        // type.
                        AppUtils.activityConfig = AppSizeCallback(activity, 2)
                    }
                    1 -> {
                        AppUtils.primaryActivityAd = ViewPagerSizeCallback(
                            activity = activity,
                            position =position,
                            type =2
                        )
                    }
                    2 -> {
                        AppUtils.secondaryActivityAd =
                            ViewPagerSizeCallback(activity = activity, position = position, type = 0 )
                    }

                    3 -> {
                        AppUtils.tertiaryActivityAd =  ViewPagerSizeCallback(
                            activity = activity,
                            position = position,
                            type = 1)
                    }
                }
            }
        }
    }
}
