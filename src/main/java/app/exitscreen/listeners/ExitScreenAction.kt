/*
 * Runs one of four click actions for the exit fragment, chosen by mode when the object is invoked
 * as a no-argument function. Mode 0 stores consent in the default shared preferences and shows an
 * exit ad. Mode 1 enables the open ad unless offline, then dismisses the usage dialog. Mode 2
 * opens usage-access settings, and if usage access is already granted it moves on to the app usage
 * screen. Any other mode navigates up. Steps that need the activity are skipped when getActivity
 * returns null.
 */
package app.exitscreen.listeners

import androidx.navigation.fragment.NavHostFragment
import android.app.AppOpsManager
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Process
import android.preference.PreferenceManager
import android.provider.Settings
import androidx.core.content.edit
import app.ads.util.AdsUtils
import com.example.softupdate.R
import com.example.softupdate.ui.fragments.exitscreen.FragmentExit
import com.example.softupdate.utils.AppUtils
import com.brilaro.adssdk.advert.AnalyticsKt2
import common.ContextUtils

class ExitScreenAction(
    val host: FragmentExit,
    val mode: Int,
) : () -> Unit {
    override fun invoke() {
        when (mode) {
            0 -> {
                host.getActivity()?.let { activity ->
                    PreferenceManager.getDefaultSharedPreferences(activity).edit { putBoolean("allowConsent", true) }
                    host.showExitAd(2131361875)
                }
            }

            1 -> {
                // Offline mode leaves the ad flags untouched; the dialog is dismissed either way,
                // and the safe call makes a null dialog a no-op.
                if (!AppUtils.offlineMode) {
                    ContextUtils.lastSource = "appUsage"
                    AdsUtils.openAdEnabled = true
                }
                host.usageDialog?.dismiss()
            }

            2 -> {
                host.getActivity()?.let { activity ->
                    val intent = Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS)
                    // The package data URI is attached only from API Q; older versions open the
                    // plain settings screen.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        intent.setData(Uri.parse("package:${activity.packageName}"))
                    }
                    // resolveActivity covers devices with no matching settings screen, and the
                    // catch blocks cover a start that fails anyway; all three paths show the same
                    // toast.
                    try {
                        if (intent.resolveActivity(activity.packageManager) != null) {
                            host.startActivity(intent)
                        } else {
                            AppUtils.showToast(activity, host.getString(R.string.something_wrong))
                        }
                    } catch (_: ActivityNotFoundException) {
                        AppUtils.showToast(activity, host.getString(R.string.something_wrong))
                    } catch (_: Exception) {
                        AppUtils.showToast(activity, host.getString(R.string.something_wrong))
                    }
                }
                AppUtils.setScreenName("appUsage")
                // The check runs in the same click right after startActivity, so it sees the
                // permission as it was at click time. A grant made in settings only takes effect
                // on a later click.
                host.getActivity()?.let { activity ->
                    val appOps = activity.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager?
                    val usageGranted = appOps?.checkOpNoThrow(
                        "android:get_usage_stats",
                        Process.myUid(),
                        activity.packageName
                    ) == AppOpsManager.MODE_ALLOWED
                    if (usageGranted) {
                        // return@let leaves only this block, so navigation is skipped while the
                        // fragment is detached, not added or hidden.
                        if (!host.isAdded || host.isDetached || !host.isVisible) {
                            return@let
                        }
                        val currentDestination = NavHostFragment.findNavController(host).currentDestination
                        // Navigation runs only while fragmentExit is the current destination, so a
                        // second click after navigating away does nothing.
                        if (currentDestination != null && currentDestination.id == R.id.fragmentExit) {
                            NavHostFragment.findNavController(host).navigate(R.id.action_exitFragment_to_appUsageFragment, null, null)
                            AnalyticsKt2.logItem("action_mainFragment_to_appUsageFragment", "action_mainFragment_to_appUsageFragment")
                        }
                    }
                }
            }

            else -> {
                // The same destination check applies here, so navigateUp fires only from the exit
                // fragment.
                val currentDestination = NavHostFragment.findNavController(host).currentDestination
                if (currentDestination != null && currentDestination.id == R.id.fragmentExit) {
                    NavHostFragment.findNavController(host).navigateUp()
                }
            }
        }

    }

}
