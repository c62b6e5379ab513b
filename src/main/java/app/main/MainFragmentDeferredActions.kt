/*
 * Supplies zero-argument callbacks for MainFragment, chosen by actionId and mostly handed to
 * dialogs and ad managers to run later. Back-press code 2 either goes straight to the exit screen
 * or shows an exit interstitial, whose outcomes come back as codes 5, 6 and 7, and each of those
 * ends at the same exit destination. Other codes toggle enable_notifications, record consent,
 * dismiss dialogs, continue to the permission manager after an ad (9), or handle the usage-access
 * prompt opened by MainFragmentClickHandler (10 for OK, any other code for cancel). invoke returns
 * an Array only for code 0; every other path returns Unit.
 */
package app.main

import android.app.AppOpsManager
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.preference.PreferenceManager
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.fragment.findNavController
import app.ads.util.AdsUtils
import app.prefs.PreferenceReader
import common.ContextUtils
import app.ui.AdEventLogger
import app.ui.wrap.TaggedWrapper
import com.example.softupdate.utils.AppUtils
import com.example.softupdate.R
import com.example.softupdate.app.MyApplication
import com.example.softupdate.ui.fragments.main_fragment.MainFragment
import com.brilaro.adssdk.advert.logItem
import com.brilaro.adssdk.intertesialAds.InterstitialAdManager
import com.brilaro.adssdk.intertesialAds.InterstitialAdManager.Companion.showDialogBeforeAd
import com.brilaro.adssdk.intertesialAds.InterstitialAdType

/**
 * Declared as () -> Any so that code 0 can return an array while every other code returns Unit
 * through the same callback type.
 */
class MainFragmentDeferredActions(val fragment: MainFragment, val actionId: Int): () -> Any {

    override fun invoke(): Any {
        when(actionId){
            0->{
                // Returns a fixed array of eight Int values. The caller must cast the Any result
                // to use it.
                return arrayOf(2131231382, 2131230964, 2131231381, 2131231037, 2131231198, 2131231035, 2131231361, 2131231298)
            }
            1->{
                logItem("mainFragment_permission_decline_click", "mainFragment_permission_decline_click")
                // Dismisses the notification dialog if it exists.
                fragment.notificationDialog?.dismiss()
            }
            2->{
                logItem("mainFragment_backPress", "mainFragment_backPress-->Click")
                val current = System.currentTimeMillis()
                val show: Boolean
                // Without a context it returns after logging and before any ad or navigation work.
                val context = fragment.context ?: return Unit
                val hasNetwork = AdsUtils.isNetworkAvailable(context)
                val adType = InterstitialAdType.EXIT_AD
                val validAd = com.bumptech.glide.d_2.c > System.currentTimeMillis()
                // show holds only when the exit interstitial is loaded, none is on screen and
                // validAd is false.
                show = if (AdsUtils.exitAd != null && !validAd && !AdsUtils.isAdShowing) {
                    true
                } else {
                    false
                }

                val currentId = fragment.findNavController().currentDestination?.id
                // With no network, it goes straight to the exit screen and none of the ad
                // conditions below are evaluated.
                if(!hasNetwork){
                    if (currentId == R.id.mainFragment) {
                        fragment.findNavController().navigate(R.id.action_mainFragment_to_exitAppFragment)
                    }
                    return Unit
                }
                when {
                    MyApplication.isPurchased -> {
                        if (currentId == R.id.mainFragment) {
                            fragment.findNavController().navigate(R.id.action_mainFragment_to_exitAppFragment)
                        }
                    }

                    !show || !AppUtils.adLoading -> {
                        if (currentId == R.id.mainFragment) {
                            fragment.findNavController().navigate(R.id.action_mainFragment_to_exitAppFragment)
                        }
                    }

                    !AppUtils.bannerLoaded -> {
                        if (currentId == R.id.mainFragment) {
                            fragment.findNavController().navigate(R.id.action_mainFragment_to_exitAppFragment)
                        }
                    }
                    // This is the cooldown that code 5 sets. After a shown ad, lastSyncTime = now
                    // + exitCooldownMillis, so any back press before then exits without an ad.
                    AppUtils.lastSyncTime >= current -> {
                        if (currentId == R.id.mainFragment) {
                            fragment.findNavController().navigate(R.id.action_mainFragment_to_exitAppFragment)
                        }
                    }

                    else -> {
                        fragment.activity?.let {
                            val manager = InterstitialAdManager(it, "exit_screen")
                            // The callbacks map to outcomes by what they log: code 5 runs for a
                            // shown ad, code 6 when the ad fails to show, and code 7 when no ad is
                            // available.
                            manager.showDialogBeforeAd(
                                fragment.getString(R.string.interstitial_exit),
                                AppUtils.exitAdEnabled,
                                700L,
                                TaggedWrapper.inflateLayout(fragment.layoutInflater).root as ConstraintLayout,
                                { MainFragmentDeferredActions(fragment, 5).invoke() },
                                AdEventLogger(11),
                                { MainFragmentDeferredActions(fragment, 6).invoke() },
                                { MainFragmentDeferredActions(fragment, 7).invoke() },
                                adType
                            )
                        }
                    }
                }

            }
            3->{
                fragment.context?.let {
                    // Turns enable_notifications on; code 4 turns it off.
                    PreferenceReader.putBoolean(it, "enable_notifications", true)
                }
            }
            4->{
                    fragment.context?.let {
                        PreferenceReader.putBoolean(it, "enable_notifications", false)
                    }
            }
            5->{
                // Starts the exit-ad cooldown. For example, with exitCooldownMillis = 30000, back
                // presses during the next 30 s take the lastSyncTime branch of code 2.
                AppUtils.lastSyncTime =
                    System.currentTimeMillis() + AppUtils.exitCooldownMillis
                logItem("Exit_fullScreenAdShow", "Exit_Apps_fullScreenAdShow")
                AppUtils.splashShown = true
                // Clearing onboardingDone sends the next permission-manager click (handler code
                // 23) down its no-ad path, which sets the flag back to true.
                AppUtils.onboardingDone = false
                if (fragment.findNavController().currentDestination?.id == R.id.mainFragment) {
                    fragment.findNavController().navigate(R.id.action_mainFragment_to_exitAppFragment)
                }

            }
            6->{
                logItem("Exit_fullScreenAdFailedToShow", "Exit_Apps_fullScreenAdFailedToShow")
                // Codes 6 and 7 both clear splashShown and still exit, so a missing ad never
                // blocks leaving.
                AppUtils.splashShown = false
                if (fragment.findNavController().currentDestination?.id == R.id.mainFragment) {
                    fragment.findNavController().navigate(R.id.action_mainFragment_to_exitAppFragment)
                }

            }
            7->{
                logItem("Exit_fullScreenAdNotAvailable", "Exit_Apps_fullScreenAdNotAvailable")
                AppUtils.splashShown = false
                if (fragment.findNavController().currentDestination?.id == R.id.mainFragment) {
                    fragment.findNavController().navigate(R.id.action_mainFragment_to_exitAppFragment)
                }

            }
            8->{
                    fragment.activity?.let { context ->
                        // 1. Mark consent in SharedPreferences
                        PreferenceManager.getDefaultSharedPreferences(context)
                            .edit()
                            .putBoolean("allowConsent", true)
                            .apply()

                        // 2. Trigger next step in flow
                        fragment.runIfEligible(MainFragmentNavAction(fragment,5))
                    }
            }
            9->{
                // Runs after the permission-screen interstitial in handler code 23. The guard
                // avoids navigating once the user has already left mainFragment.
                if (fragment.findNavController().currentDestination?.id == R.id.mainFragment) {
                    fragment.findNavController().navigate(R.id.permissionManagerFragment)
                }

            }
            10->{
                // When purchases are disabled, the source and open-ad flag are recorded. The
                // dialog stored by handler code 11 is dismissed in every case.
                if(!AppUtils.purchaseEnabled){
                    ContextUtils.lastSource ="appUsage"
                    AdsUtils.openAdEnabled = true
                }
               fragment.adLoadingDialog?.dismiss()
            }
            else ->{
                    // Reached by code 11, the cancel button of the usage-access dialog, and by any
                    // other unlisted code. The pending flag is set before the settings screen
                    // opens.
                    fragment.usageAccessPromptPending = true
                    fragment.activity?.let { context ->
                        // Open usage access settings
                        val intent = Intent(android.provider.Settings.ACTION_USAGE_ACCESS_SETTINGS)
                        // Only on API level Q and above does the intent carry this app's package URI;
                        // older ones get the intent without data.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            intent.data = Uri.parse("package:${context.packageName}")
                        }
                        // An intent that does not resolve, ActivityNotFoundException and any other
                        // exception all show the same error toast, so none of these failures
                        // propagates out of invoke.
                        try {
                            if (intent.resolveActivity(context.packageManager) != null) {
                                fragment.startActivity(intent)
                            } else {
                                com.example.softupdate.utils.AppUtils.showToast(
                                    context,
                                    fragment.getString(R.string.errorWhileUsageAccess)
                                )
                            }
                        } catch (e: ActivityNotFoundException) {
                            com.example.softupdate.utils.AppUtils.showToast(
                                context,
                                fragment.getString(R.string.errorWhileUsageAccess)
                            )
                        } catch (e: Exception) {
                            com.example.softupdate.utils.AppUtils.showToast(
                                context,
                                fragment.getString(R.string.errorWhileUsageAccess)
                            )
                        }
                    }

                    // The screen name is recorded even when there is no activity and the settings
                    // screen did not open.
                    com.example.softupdate.utils.AppUtils.setScreenName("appUsage")
                    val activity = fragment.activity ?: return Unit
                    val appOps = activity.getSystemService(android.content.Context.APP_OPS_SERVICE) as AppOpsManager?
                    val hasPermission = appOps?.checkOpNoThrow(
                        AppOpsManager.OPSTR_GET_USAGE_STATS,
                        android.os.Process.myUid(),
                        activity.packageName
                    ) == AppOpsManager.MODE_ALLOWED

                    // The check runs right after startActivity returns, so it navigates only if
                    // access was already granted at that moment and every fragment and destination
                    // condition holds.
                    if (hasPermission && fragment.isAdded && !fragment.isDetached && fragment.isVisible &&
                        fragment.findNavController().currentDestination?.id == R.id.mainFragment
                    ) {
                        fragment.findNavController().navigate(R.id.action_global_appUsageFragment)
                        logItem("action_mainFragment_to_appUsageFragment", "action_mainFragment_to_appUsageFragment")
                    }
            }
        }
        // Every code except 0 ends here or at one of the early Unit returns.
        return Unit
    }
}
