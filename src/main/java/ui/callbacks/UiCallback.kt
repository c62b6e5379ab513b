/*
 * Implements a no-argument callback whose action is chosen by the integer kind and performed on a
 * target object, which each branch casts to the type it expects. A mismatched target throws
 * ClassCastException. Most kinds handle a back press on a particular fragment through its
 * NavController and log an analytics event. Others set ad container visibility, compute the stored
 * consent status, start Firebase and the remote config fetch, or build a list adapter or view
 * binding. Kinds 17, 14, 13, 5, 2 and 1 return a value; every other kind returns Unit.
 */
package ui.callbacks

import androidx.navigation.fragment.NavHostFragment
import android.app.Activity
import android.content.Context
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import app.sequence.ConfigCallback
import com.example.softupdate.R
import com.example.softupdate.app.MyApplication
import com.example.softupdate.ui.activities.FirstActivity
import com.example.softupdate.ui.fragments.android_version.AndroidVersionDetailFragment
import com.example.softupdate.ui.fragments.intro.IntroFragment
import com.example.softupdate.ui.fragments.offer_feature.FragmentOfferFeature
import com.example.softupdate.ui.fragments.permissionManager.screens.app_permissions.AppPermissionFragment
import com.example.softupdate.ui.fragments.permissionManager.screens.app_permissions.AppPrivacyDetailFragment
import com.example.softupdate.ui.fragments.permissionManager.screens.app_permissions.AppPrivacyListFragment
import com.example.softupdate.ui.fragments.premium.PremiumFragment
import com.example.softupdate.ui.fragments.privacy_manager.PrivacyDetailsFragment
import com.example.softupdate.ui.fragments.privacy_manager.PrivacyDetailsFragment as PrivacyManagerDetailsFragment
import com.example.softupdate.ui.fragments.scan_fragment.ScanFragment
import com.example.softupdate.ui.fragments.themes.ThemeSelectionFragment
import com.example.softupdate.utils.AppUtils
import androidx.viewbinding.ViewBindings
import com.google.android.material.button.MaterialButton
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.textview.MaterialTextView
import com.google.firebase.FirebaseApp
import com.google.firebase.installations.FirebaseInstallations
import com.brilaro.adssdk.advert.AnalyticsKt2
import com.brilaro.adssdk.consentform.AdConfiguration
import com.brilaro.adssdk.fcm.FCMService
import com.brilaro.adssdk.logger.Category
import com.brilaro.adssdk.logger.Level
import com.brilaro.adssdk.logger.Logger
import config.AppConfigFetcher
import app.ui.binding.ButtonAvatarBinding
import databinding.CollapsibleBannerBinding
import messaging.DispatchingHandler
import appstate.AppState
import ui.adapters.AppPrivacyListAdapter
import app.settings.AdViewHolder
import app.ui2.PrivacyListCallback
import util.DebugUtils

internal class UiCallback(
    private val kind: Int,
    private val target: Any,
) : () -> Any? {
    override fun invoke(): Any? {
        when(kind) {
            0 -> {
                val introFragment = target as IntroFragment
                // A second back press within 2000 ms of startTime closes every activity in the
                // task. For example, presses at 10000 and 11500 exit, but a second press at 12500
                // only shows the toast again.
                if (introFragment.startTime + 2000 > System.currentTimeMillis()) {
                    AnalyticsKt2.logItem(
                        "backPress_from_intro",
                        "backPress_from_intro"
                    )
                    // If the fragment is detached, the exit path returns without finishing
                    // anything and without updating startTime.
                    val currentActivity = introFragment.activity ?: return Unit
                    currentActivity.finishAffinity()
                    return Unit
                }
                // This runs only when not exiting, so each such press becomes the new reference
                // time.
                introFragment.startTime = System.currentTimeMillis()
                val activity = introFragment.activity
                if (activity != null) {
                    AppUtils.showToast(
                        activity,
                        introFragment.getString(R.string.back_press_msg)
                    )
                }
            }
            17 -> {
                val firstActivity = target as FirstActivity
                // The stored language tag is returned, or "en-us" when the key is absent.
                return firstActivity.sharedPreferences.getString("keyLanguage", "en-us")
            }
            16 -> {
                val bannerBinding = target as CollapsibleBannerBinding
                // The ad layout is hidden only when the collapsible frame received no child view.
                if (bannerBinding.frameLayoutCollapsable.childCount == 0) {
                    bannerBinding.adLayout.visibility = View.GONE
                }
            }
            15 -> {
                Log.e("App_uninstall_dialog", "showNaiveAd() -> adLoaded")
                AnalyticsKt2.logItem("permission_screen_NaiveAd_adLoaded", "permission_screen_NaiveAd_adLoaded")
                (target as View).visibility = View.GONE
            }
            14 -> {
                val service = target as FCMService
                // The result of the service's own handler is passed back as this callback's
                // result.
                return FCMService.runHandleIntentCallback(service)
            }
            13 -> {
                val activity = target as Activity
                // Reads the file named after the package with a "_preferences" suffix, which is
                // the name Android uses for an app's default shared preferences.
                val defaultSharedPreferences =
                    activity.getSharedPreferences(
                        "${activity.packageName}_preferences",
                        Context.MODE_PRIVATE
                    )
                val consentStatus =
                    defaultSharedPreferences.getString("IABTCF_PurposeConsents", "00000000000")
                val legitimateInterests =
                    defaultSharedPreferences.getString(
                        "IABTCF_PurposeLegitimateInterests",
                        "00000000000"
                    )

                Logger.log(
                    Level.DEBUG,
                    Category.ConsentForm,
                    "consent:$consentStatus interest:$legitimateInterests",
                    null
                )
                // consent is denied only when both stored strings exist and contain nothing but '0'
                if (consentStatus?.all { it == '0' } == true
                    && legitimateInterests?.all { it == '0' } == true
                ) {
                    // Kind 13 returns the AdConfiguration status instead of Unit.
                    return AdConfiguration.CONSENT_DENIED
                } else {
                    return AdConfiguration.CONSENT_ACCEPTED
                }
            }
            12 -> {
                val themeFragment = target as ThemeSelectionFragment
                if (themeFragment.fromSettings) {
                    AnalyticsKt2.logItem("action_theme_to_settings", "action_theme_to_settings")
                    NavHostFragment.findNavController(themeFragment).navigateUp()
                } else {
                    // colorIndex is used here as a back-press counter, so the first press passes 1
                    // to handleRetry and the second passes 2.
                    val backPressCount = themeFragment.colorIndex + 1
                    themeFragment.colorIndex = backPressCount
                    AnalyticsKt2.logItem("theme_backPress", "theme_backPress")
                    val activity = themeFragment.requireActivity()
                    AppUtils.handleRetry(activity, backPressCount)
                }
                return Unit
            }
            11 -> {
                val holder = target as AdViewHolder
                val frameLayout = holder.binding.frameLayout
                val binding = holder.binding
                // The frame is hidden when it has no ad view or when the app is purchased, and the
                // included layout is hidden in every case.
                if (!(frameLayout.childCount != 0)) {
                    binding.frameLayout.visibility = View.GONE
                } else if (MyApplication.isPurchased) {
                    binding.frameLayout.visibility = View.GONE
                }
                binding.includedBinding.root.visibility = View.GONE
                return Unit
            }
            10 -> {
                val scanFragment = target as ScanFragment
                if (!scanFragment.scanning) {
                    AnalyticsKt2.logItem("scanFragment_backPress", "scanFragment_backPress-->Click")
                    // Navigation happens only while the scan screen is the current destination, so
                    // a repeated press after leaving it does nothing.
                    if (NavHostFragment.findNavController(scanFragment).currentDestination?.id == R.id.scanFragment) {
                        NavHostFragment.findNavController(scanFragment).navigateUp()
                    }
                } else {
                    // While a scan is running, the back press shows the update dialog, if one
                    // exists, instead of leaving.
                    val dialog = scanFragment.updateDialog
                    dialog?.show()
                }
                return Unit
            }
            9 -> {
                val privacyFragment = target as PrivacyManagerDetailsFragment
                // The analytics event is logged only when the destination matches and navigation
                // takes place.
                if (NavHostFragment.findNavController(privacyFragment).currentDestination?.id == 2131362693) {
                    NavHostFragment.findNavController(privacyFragment).navigateUp()
                    AnalyticsKt2.logItem(
                        "privacy_details_backPress",
                        "privacy_details_backPress-->Click"
                    )
                }
            }
            8 -> {
                val activity = target as FragmentActivity
                // Firebase is initialised before the fetch, because the fetcher and the
                // installations call below depend on it.
                FirebaseApp.initializeApp(activity.applicationContext)
                try {
                    // ConfigCallback(5) receives the response and ConfigCallback(6) receives the
                    // failure.
                    AppConfigFetcher.fetch(AppConfigFetcher(activity), ConfigCallback(5), ConfigCallback(6))
                } catch (e: Exception) {
                    // a failed remote config fetch is ignored
                }
                if (DebugUtils.isDebugBuild()) {
                    // Only debug builds request a force-refreshed installation token, and
                    // DispatchingHandler passes the completed task's result to ConfigCallback(2).
                    FirebaseInstallations.getInstance().getToken(true)
                        .addOnCompleteListener(DispatchingHandler(ConfigCallback(2)))
                }
                return Unit
            }
            7 -> {
                val privacyDetailsFragment = target as PrivacyDetailsFragment
                // Unlike kind 9, this branch navigates up without checking the current
                // destination.
                NavHostFragment.findNavController(privacyDetailsFragment).navigateUp()
                AnalyticsKt2.logItem(
                    "privacy_details_backPress",
                    "privacy_details_backPress-->Click"
                )
            }
            6 -> {
                val premiumFragment = target as PremiumFragment
                AnalyticsKt2.logItem("premiumFragment_backPress", "premiumFragment_backPress")
                if (NavHostFragment.findNavController(premiumFragment).currentDestination?.id == R.id.premiumFragment) {
                    NavHostFragment.findNavController(premiumFragment).navigateUp()
                }
            }
            5 -> {
                val listFragment = target as AppPrivacyListFragment
                // The new adapter's item callback is tied to the same list fragment.
                return AppPrivacyListAdapter(PrivacyListCallback(listFragment, 0))
            }
            4 -> {
                val detailFragment = target as AppPrivacyDetailFragment
                AnalyticsKt2.logItem("app_privacy_detail_screen_back_click", "app_privacy_detail_screen_back_click")
                if (NavHostFragment.findNavController(detailFragment).currentDestination?.id == R.id.appPrivacyDetailFragment) {
                    NavHostFragment.findNavController(detailFragment).navigateUp()
                }
            }
            3 -> {
                val permissionFragment = target as AppPermissionFragment
                AnalyticsKt2.logItem("app_permission_screen_back_click", "app_permission_screen_back_click")
                NavHostFragment.findNavController(permissionFragment).navigateUp()
                // The flag is set after navigating up, so other code can tell the permission
                // screen was closed.
                AppState.permissionScreenClosed = true
            }
            2 -> {
                val view = (target as FragmentOfferFeature).layoutInflater.inflate(
                    R.layout.button_avatar, null, false)
                // each required child view is checked in turn; the last id tried names the missing one
                var missingId = 2131362186
                val button = ViewBindings.findChildViewById(view, 2131362186) as MaterialButton?
                if (button != null) {
                    missingId = 2131362534
                    val imageView = ViewBindings.findChildViewById(view, 2131362534) as ShapeableImageView?
                    if (imageView != null) {
                        missingId = 2131362885
                        if ((ViewBindings.findChildViewById(view, 2131362885) as MaterialTextView?) != null) {
                            missingId = 2131362954
                            if ((ViewBindings.findChildViewById(view, 2131362954) as MaterialTextView?) != null) {
                                missingId = 2131362969
                                // All five children must exist, but only the button and the image
                                // view are passed to the binding along with the root.
                                if ((ViewBindings.findChildViewById(view, 2131362969) as LinearLayout?) != null) {
                                    return ButtonAvatarBinding(view as ConstraintLayout, button, imageView)
                                }
                            }
                        }
                    }
                }
                // The id of the first missing child is turned into its resource name for the
                // exception message.
                val resourceName = view.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: $resourceName")
            }
            1 -> {
                // Kind 1 returns its target unchanged.
                return target
            }
            else -> {
                AnalyticsKt2.logItem("version_detail_back_btn_clicked", "version_detail_back_btn_clicked")
                // Every kind that is not matched above expects an AndroidVersionDetailFragment and
                // navigates up from it unconditionally.
                NavHostFragment.findNavController(target as AndroidVersionDetailFragment)
                    .navigateUp()
            }
        }
        return Unit
    }
}
