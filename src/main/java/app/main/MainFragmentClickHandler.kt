/*
 * Routes main-screen callbacks by a fixed integer code: each instance pairs the host MainFragment
 * with an actionId, and invoke casts its single argument to the type that code expects before
 * acting. View-click codes log an event, sometimes write a preference or a shared AppUtils flag,
 * and then either navigate directly while the current destination is mainFragment or pass a
 * follow-up handler (another instance of this class, or MainFragmentNavAction) to
 * fragment.runIfEligible. The Boolean codes are those follow-ups: true goes through
 * navigateToFeature and false through navigateWithAd. Codes 11 and 23 also check usage-access
 * permission or interstitial state, and hand later work to MainFragmentDeferredActions.
 */
package app.main

import android.app.AppOpsManager
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.fragment.findNavController
import app.dialogs2.SoftUpdateDialog
import app.dialogs2.ThemeCardDialog
import app.hashes.KnownHashes
import app.prefs.PreferenceReader
import app.ui.AdEventLogger
import app.ui.wrap.TaggedWrapper
import com.example.softupdate.utils.AppUtils
import com.example.softupdate.R
import com.example.softupdate.ui.fragments.main_fragment.MainFragment
import com.brilaro.adssdk.advert.logItem
import com.brilaro.adssdk.intertesialAds.InterstitialAdManager
import com.brilaro.adssdk.intertesialAds.InterstitialAdManager.Companion.showInterstitial

/**
 * Holds no state beyond the two constructor values, so handlers can be built freely and chained.
 * Because it implements (Any?) -> Unit, an instance can be passed anywhere a one-argument callback
 * is expected.
 */
class MainFragmentClickHandler(val fragment: MainFragment, val actionId: Int): (Any?) -> Unit {

    /**
     * The argument type is fixed per code: Boolean for 0, 23 to 28 and any unlisted code;
     * ThemeCardDialog for 1 and 2; Exception for 14 and 26; View for the rest. A mismatched or
     * null argument makes the cast throw.
     */
    override fun invoke(p: Any?) {

        // Unlisted codes, including 29 and negative values, fall to the else branch, which routes
        // to installedFragment in the same way as 24.
        when(actionId){
            0->{
                val enabled: Boolean = p as Boolean
                if (enabled) {
                    // True opens the fragment destination through navigateToFeature. False uses
                    // the global action id with navigateWithAd, so the two paths do not share the
                    // same id.
                    fragment.navigateToFeature(R.id.applicationUsageFragment)
                } else {
                    fragment.navigateWithAd(R.id.action_global_appUsageFragment, null)
                }
            }
            1->{
                val dialog = p as ThemeCardDialog
                // The ?. skips dismissal when exitDialog is null, and the system update settings
                // open either way.
                fragment.exitDialog?.dismiss()
                fragment.openSystemUpdateSettings()
            }
            2->{
                val dialog = p as ThemeCardDialog
                fragment.exitDialog?.dismiss()
            }
            3->{
                    val view = p as View
                    logItem("main_fragment_systemUpdateButton", "main_fragment_systemUpdateButton-->Click")
                    // Only shows the existing exitDialog; nothing happens if it is null.
                    fragment.exitDialog?.show()

            }
            4->{
                    val view = p as View
                    logItem("main_fragment_systemUpdateButton", "main_fragment_systemUpdateButton-->Click")
                    fragment.openSystemUpdateSettings()

            }
            5->{
                    val view = p as View
                    logItem("mainFragment_systemApps_button", "mainFragment_systemApps_button-->Click")
                    // apply updates the in-memory preference at once and writes to disk later, so
                    // anything that reads isSysApps after runIfEligible already sees true.
                    val editor = fragment.preferences.edit()
                    editor.putBoolean("isSysApps", true)
                    editor.apply()

                    // Code 10 writes the same key as false, so the value read later depends on
                    // which button was tapped last.
                    fragment.runIfEligible(MainFragmentNavAction(fragment,actionId=0))

            }
            6->{

                    val view = p as View
                    logItem("main_fragment_languageButton", "main_fragment_languageButton-->Click")
                    val editor = fragment.preferences.edit()
                    editor.putBoolean("isFromSettingFragment", true)
                    editor.apply()

                    // Handler 25 casts its argument to Boolean, so runIfEligible must call it back
                    // with a Boolean.
                    fragment.runIfEligible(MainFragmentClickHandler(fragment,25))

            }
            7->{
                    val view = p as View
                    logItem("main_fragment_privacyManagerButton", "main_fragmentPrivacyManagerButton->Click")
                    // The cached flag is set to null before the eligibility check, so nothing that
                    // runs afterwards sees the value from earlier.
                    KnownHashes.cachedFlag = null
                    fragment.runIfEligible(MainFragmentNavAction(fragment,actionId = 1))

            }
            8->{
                    val view = p as View
                    logItem("main_fragment_appUninstallerButton", "main_fragment_appUninstallerButton-->Click")

                    Log.d("appUninstaller", "onViewCreated:appUninstaller ")
                    // Codes 8 and 9 log the same event but pass different MainFragmentNavAction
                    // codes, 3 and 2.
                    fragment.runIfEligible(MainFragmentNavAction(fragment,actionId = 3))

            }
            9->{
                    val view = p as View
                    logItem("main_fragment_appUninstallerButton", "main_fragment_appUninstallerButton-->Click")
                    Log.d("appUninstaller", "onViewCreated:appUninstaller ")
                    fragment.runIfEligible(MainFragmentNavAction(fragment,actionId = 2))
            }
            10->{
                val view = p as View
                logItem("main_fragment_installApps", "main_fragment_installApps-->Click")
                val editor = fragment.preferences.edit()
                editor.putBoolean("isSysApps", false)
                editor.apply()

                // The chained handler 24 picks between navigateToFeature and navigateWithAd for
                // installedFragment.
                fragment.runIfEligible(MainFragmentClickHandler(fragment,24))

            }
            11->{
                    val view = p as View
                    logItem("main_fragment_appUsageButton", "main_fragment_appUsageButton-->Click")
                    // Returns from invoke when the fragment has no activity; the click has already
                    // been logged by then.
                    val activity = fragment.activity ?: return
                    // checkOpNoThrow returns a mode rather than throwing. Comparing the nullable
                    // result with MODE_ALLOWED treats a missing AppOpsManager as no permission.
                    val appOps = activity.getSystemService(android.content.Context.APP_OPS_SERVICE) as AppOpsManager?
                    val hasPermission = appOps?.checkOpNoThrow(
                        AppOpsManager.OPSTR_GET_USAGE_STATS,
                        android.os.Process.myUid(),
                        activity.packageName
                    ) == AppOpsManager.MODE_ALLOWED

                    when {
                        hasPermission -> {
                            // With usage access already granted, the work is chained to handler
                            // 28, which takes the same routes as code 0.
                            fragment.runIfEligible(MainFragmentClickHandler(fragment,28))
                        }

                        else -> {
                            val currentActivity = fragment.activity ?: return
                            val currentAppOps = currentActivity.getSystemService(android.content.Context.APP_OPS_SERVICE) as AppOpsManager?
                            if (currentAppOps?.checkOpNoThrow(
                                    AppOpsManager.OPSTR_GET_USAGE_STATS,
                                    android.os.Process.myUid(),
                                    currentActivity.packageName
                                ) == AppOpsManager.MODE_ALLOWED
                            ) {
                                // All five conditions must hold before navigating. If any fails,
                                // the click does nothing further.
                                if (fragment.isAdded && !fragment.isDetached && fragment.isVisible &&
                                    fragment.findNavController().currentDestination?.id == R.id.mainFragment
                                ) {
                                    fragment.findNavController().navigate(R.id.action_global_appUsageFragment)
                                    logItem("action_mainFragment_to_appUsageFragment", "action_mainFragment_to_appUsageFragment")
                                }
                            } else {
                                // Without permission, a SoftUpdateDialog is shown. Its OK button
                                // runs deferred code 10, which dismisses this dialog through
                                // adLoadingDialog. Its cancel button runs deferred code 11, which
                                // opens the usage-access settings.
                                fragment.activity?.let { dialogActivity ->
                                    val onOkClick = MainFragmentDeferredActions(fragment,actionId=10)
                                    val onCancelClick = MainFragmentDeferredActions(fragment,actionId=11)

                                    val dialog = SoftUpdateDialog(dialogActivity, { onOkClick() }, { onCancelClick() })
                                    // The dialog is stored on the fragment so that deferred code
                                    // 10 can dismiss it later.
                                    fragment.adLoadingDialog = dialog
                                    dialog.show()
                                }
                            }
                        }
                    }
            }
            12->{
                    val view = p as View
                    logItem("action_mainFragmentInstallApp", "action_mainFragmentInstallApp-->Click")
                    // Navigation throws IllegalArgumentException when an id is not reachable from
                    // the current destination. Checking for mainFragment first also stops a second
                    // tap from navigating again after the first tap has already left.
                    if (fragment.findNavController().currentDestination?.id == R.id.mainFragment) {
                        fragment.findNavController().navigate(R.id.restoreAppsBatchesFragment)
                    }
            }
            13->{
                    val view = p as View
                    logItem("action_mainFragmentInstallApp", "action_mainFragmentInstallApp-->Click")
                    if (fragment.findNavController().currentDestination?.id == R.id.mainFragment) {
                        fragment.findNavController().navigate(R.id.restoreAppsBatchesFragment)
                    }
            }
            14->{
                    // Only the cast matters here: the failure turns enable_notifications off, and
                    // nothing happens when the fragment has no context.
                    val e = p as Exception
                    fragment.context?.let {
                        PreferenceReader.putBoolean(it, "enable_notifications", false)
                    }
            }
            15->{
                    val view = p as View
                    logItem("NavDrawer_dropdown", "NavDrawer_dropdown->clicked")
                    if (fragment.findNavController().currentDestination?.id == R.id.mainFragment) {
                        fragment.findNavController().navigate(R.id.nav_setting_new)
                    }
            }
            16->{
                    val view = p as View
                    if (fragment.findNavController().currentDestination?.id == R.id.mainFragment) {
                        // The premium screen receives comingFrom = "icon" as its argument bundle.
                        val bundle = Bundle()
                        bundle.putString("comingFrom", "icon")
                        fragment.findNavController().navigate(R.id.action_mainFragment_to_premiumFragment, bundle)
                        logItem("main_fragment_to_premium", "main_fragment_to_premium-->Click")

                    }
            }
            17->{
                    val view = p as View
                    if (fragment.findNavController().currentDestination?.id == R.id.mainFragment) {
                        fragment.findNavController().navigate(R.id.chatSupportFragment)
                        logItem("main_fragment_to_chatSupport", "main_fragment_to_chatSupport-->Click")
                    }
            }
            18->{
                    val view = p as View
                    logItem("mainFragment_viewDetails_button", "mainFragment_viewDetails-->Click")

                    // Both AppUtils flags are set before the eligibility check, so they are in
                    // place whichever way handler 29 goes.
                    AppUtils.isFromOtherSource = false
                    AppUtils.isFromViewDetails = true
                    // 29 is not a listed code, so it runs the else branch, which is the same
                    // installedFragment routing as 24.
                    fragment.runIfEligible(MainFragmentClickHandler(fragment,29))

            }
            19->{
                    val view = p as View
                    logItem("main_fragment_deviceInfoButton", "main_fragment_deviceInfoButton-->Click")
                    if (fragment.findNavController().currentDestination?.id == R.id.mainFragment) {

                        // visitCount grows only when navigation actually happens. Code 21, by
                        // contrast, increments it before the eligibility check regardless of the
                        // outcome.
                        fragment.visitCount++
                        fragment.findNavController().navigate(R.id.deviceInfoFragment)

                    }
            }
            20->{
                    val view = p as View
                    logItem("main_to_battery_info_screen", "main_screen_battery_info_clicked")
                    if (fragment.findNavController().currentDestination?.id == R.id.mainFragment) {

                        fragment.visitCount++
                        fragment.findNavController().navigate(R.id.charge_fragment)

                    }
            }
            21->{
                    val view = p as View
                    logItem("main_to_permission_manager_screen", "main_screen_permission_manager_clicked")
                    // The permission manager is reached through handler 23, which may show an
                    // interstitial first.
                    fragment.visitCount++
                    fragment.runIfEligible(MainFragmentClickHandler(fragment,23))

            }
            22->{
                val view = p as View
                logItem("main_fragment_androidVersionButton", "main_fragment_androidVersionButton-->Click")
                fragment.runIfEligible(MainFragmentNavAction(fragment,4))

            }
            23->{
                // The true path navigates and returns, which skips the visit counting and all ad
                // handling below.
                val enabled: Boolean = p as Boolean
                if (enabled) {
                    fragment.navigateToFeature(R.id.permissionManagerFragment)
                    return
                }
                // The extra visit is counted only when clickTrackingEnabled is set.
                if (AppUtils.clickTrackingEnabled) {
                    fragment.visitCount++
                }
                when {
                    // Once onboarding is done, the ad is skipped only when sessionStartTime lies
                    // in the future and debugOverlay is set. For example, sessionStartTime = now +
                    // 5000 with debugOverlay true leads straight to navigation.
                    AppUtils.onboardingDone -> {
                        val currentTime = System.currentTimeMillis()
                        val shouldSkipAd = AppUtils.sessionStartTime > currentTime &&
                                AppUtils.debugOverlay

                        if (!shouldSkipAd) {
                            fragment.activity?.let {
                                // The ad's completion callback runs deferred code 9, which
                                // navigates to permissionManagerFragment only if mainFragment is
                                // still current.
                                val manager = InterstitialAdManager(it, "onHomeForPermissionScreen")
                                manager.showInterstitial(
                                    fragment.getString(R.string.interstitial_permission_screen),
                                    AppUtils.adPreloadEnabled,
                                    { MainFragmentDeferredActions(fragment,actionId=9).invoke() },
                                    TaggedWrapper.inflateLayout(fragment.layoutInflater).root as ConstraintLayout,
                                    null,
                                    null,
                                    null,
                                    AdEventLogger(12),
                                    AdEventLogger(13),
                                    AdEventLogger(14),
                                    AdEventLogger(15)
                                )
                            }
                        } else {
                            if (!AppUtils.onboardingDone) {
                                AppUtils.onboardingDone = true
                                AppUtils.bannerLoaded = true
                            }
                            // This no-ad path navigates only from mainFragment, as the other paths
                            // do.
                            if (fragment.findNavController().currentDestination?.id == R.id.mainFragment) {
                                fragment.findNavController().navigate(R.id.permissionManagerFragment)
                            }
                        }
                    }

                    else -> {
                        // The first pass, before onboarding is done, sets onboardingDone and
                        // bannerLoaded and then navigates without an ad. Later passes take the
                        // interstitial branch above, until deferred code 5 clears onboardingDone
                        // again.
                        AppUtils.onboardingDone = true
                        AppUtils.bannerLoaded = true
                        if (fragment.findNavController().currentDestination?.id == R.id.mainFragment) {
                            fragment.findNavController().navigate(R.id.permissionManagerFragment)
                        }
                    }
                }

            }
            24->{
                    // Same shape as code 0, but both paths target installedFragment.
                    val enabled: Boolean = p as Boolean
                    if (enabled) {
                        fragment.navigateToFeature(R.id.installedFragment)
                    } else {
                        fragment.navigateWithAd(R.id.installedFragment, null)
                    }

            }
            25->{
                // True always goes to nav_language through navigateToFeature. False uses
                // navigateWithAd and adds isFromSettingFragment = true to the bundle only when
                // autoRefreshEnabled is false.
                val enabled: Boolean = p as Boolean
                if (enabled) {
                    if (AppUtils.autoRefreshEnabled) {
                        fragment.navigateToFeature(R.id.nav_language)
                    } else {
                        fragment.navigateToFeature(R.id.nav_language)
                    }

                } else {
                    if (AppUtils.autoRefreshEnabled) {
                        fragment.navigateWithAd(R.id.nav_language, null)
                    } else {
                        fragment.navigateWithAd(R.id.nav_language, Bundle().apply {
                            putBoolean("isFromSettingFragment", true)
                        })
                    }
                }
            }
            26->{
                    // Same effect as code 14: the Exception is only cast, and notifications are
                    // switched off.
                    val e = p as Exception

                    fragment.context?.let {
                        PreferenceReader.putBoolean(it, "enable_notifications", false)
                    }
            }
            27->{
                // Routes to scanFragment, with or without an ad depending on the flag.
                val enabled: Boolean = p as Boolean
                if (enabled) {
                    fragment.navigateToFeature(R.id.scanFragment)
                } else {
                    fragment.navigateWithAd(R.id.scanFragment, null)
                }
            }
            28->{
                // Reached from code 11 once usage access is granted; the targets match code 0.
                val enabled: Boolean = p as Boolean
                if (enabled) {
                    fragment.navigateToFeature(R.id.applicationUsageFragment)
                } else {
                    fragment.navigateWithAd(R.id.action_global_appUsageFragment, null)
                }
            }
            else->{
                    // Used by 29 and any other unlisted code; the argument must still be a
                    // Boolean.
                    val enabled: Boolean = p as Boolean
                    if (enabled) {
                        fragment.navigateToFeature(R.id.installedFragment)
                    } else {
                        fragment.navigateWithAd(R.id.installedFragment, null)
                    }
            }
        }
    }
}
