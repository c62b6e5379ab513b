/*
 * Runs a no-argument action on the settings fragment, chosen by index. Index 0 logs an ad
 * dismissal and marks notifications enabled in AppUtils. Indexes 1 to 3 log analytics events for
 * the main feature ad's already-loaded, loaded and failed outcomes. Any other index opens the
 * system share sheet with a store link to this app.
 */
package app.settings

import android.content.Context
import android.content.Intent
import logging.AnalyticsLogger
import com.example.softupdate.R
import com.example.softupdate.ui.fragments.settings.SettingFragmentNew
import com.example.softupdate.utils.AppUtils
import com.google.firebase.analytics.FirebaseAnalytics
import com.brilaro.adssdk.advert.logItem

class SettingsFragmentAction(
    private val fragment: SettingFragmentNew,
    private val index: Int,
) : () -> Unit {
    override fun invoke() {
        when (index) {
            0 -> {
                logItem(fragment.TAG, "main_feature_ad_dismiss")

                // This is a static flag, so the value outlives this fragment.
                AppUtils.isNotificationsEnabled = true
            }
            1 -> {
                // Cases 1 to 3 share the same five-argument event shape; only the message strings
                // differ.
                AnalyticsLogger.logEvent(
                    "App_",
                    fragment.TAG,
                    "loadMainFeatureAd -> adAlreadyLoaded",
                    "MaimFragment_MainFeatureAd_AlreadyLoaded",
                    "MainFeatureAd_AlreadyLoaded"
                )
            }

            2 -> {
                AnalyticsLogger.logEvent(
                    "App_",
                    fragment.TAG,
                    "loadMainFeatureAd -> adLoaded",
                    "MaimFragment_MainFeatureAd_adLoaded",
                    "MaimFragment_MainFeatureAd_adLoaded"
                )
            }

            3 -> {
                AnalyticsLogger.logEvent(
                    "App_",
                    fragment.TAG,
                    "loadMainFeatureAd -> adFailed",
                    "MaimFragment_MainFeatureAd_adFailed",
                    "MaimFragment_MainFeatureAd_adFailed"
                )
            }

            else -> {
                // Поделиться ссылкой на приложение в Google Play
                AppUtils.setScreenName("setting")
                // requireActivity throws IllegalStateException when the fragment is not attached,
                // and because that happens before the try, the exception is not caught here.
                val context: Context = fragment.requireActivity()
                val analytics: FirebaseAnalytics = com.example.softupdate.core.funtions.analytics
                try {
                    val intent = Intent("android.intent.action.SEND")
                    intent.type = "text/plain"
                    // The shared text has three lines: the old_app_link string, the
                    // share_app_message string, then the store URL ending in this app's package
                    // name.
                    intent.putExtra(
                        "android.intent.extra.TEXT",
                        (context.getString(R.string.old_app_link) + "\n") + context.getString(R.string.share_app_message) + "\n" + "https://play.google.com/store/apps/details?id=" + context.packageName
                    )
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    context.startActivity(intent)
                } catch (e: Exception) {
                    // Any failure, such as no app accepting ACTION_SEND, is only printed, and the
                    // user gets no feedback.
                    e.printStackTrace()
                }

            }
        }
    }
}
