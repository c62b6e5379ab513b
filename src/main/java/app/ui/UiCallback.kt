/*
 * Routes callbacks from several screens, dialogs and services through one function object, where
 * the integer kind fixed at construction picks a single branch of the when and target is cast to
 * the object that branch acts on. The invoke argument carries the per-event value, such as a
 * loaded banner ad, a risk list, update info, a success flag or a countdown. Branches share no
 * state with each other; they act only on their target and on shared objects such as AppUtils,
 * CacheTimeouts and CompatHelper. A target or argument of the wrong type for its kind throws
 * ClassCastException at the cast.
 */
package app.ui

import android.app.Dialog
import android.app.NotificationManager
import android.content.ContextWrapper
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import androidx.appcompat.widget.s1_2
import androidx.core.content.edit
import androidx.fragment.app.FragmentActivity
import app.ads.banner.BannerAd
import app.ads.dialog.AdDialog
import app.ads.util.CacheTimeouts
import androidx.core.app.NotificationCompat
import binding.AdHolderBinding
import component.ActivityComponentBuilderImpl
import app.dialog.MessageDialog
import app.dialogs.AppDialog
import app.dialogs2.UnInstallResultDialog
import app.dialogs2.UpdateDialog
import app.languages.ads.LanguageAdCallback
import app.main.DialogAction
import app.riskcheck.RiskModel
import app.prefs.PreferenceReader
import app.ui.binding.ImageTextListBase
import app.update2.CompatHelper
import app.ui.wrap.TaggedWrapper
import androidx.constraintlayout.widget.ConstraintLayout
import com.example.softupdate.utils.AppUtils
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import androidx.navigation.fragment.NavHostFragment
import com.example.softupdate.R
import com.example.softupdate.core.funtions.updateLocale
import com.example.softupdate.core.funtions.setAppLanguage
import com.example.softupdate.ui.fragments.android_version.AndroidVersionDetailFragment
import com.example.softupdate.ui.fragments.device_info.DeviceInfoFragmentNew
import com.example.softupdate.ui.fragments.install_apps.UpdateAndDetailFragment
import com.example.softupdate.ui.fragments.languages.LanguageFragment
import com.example.softupdate.ui.fragments.permissionManager.screens.app_permissions.AppPrivacyDetailFragment
import com.example.softupdate.ui.fragments.permissionManager.screens.app_permissions.PrivacyPagerFragment
import com.example.softupdate.ui.fragments.privacy_manager.HighPrivacyFragment
import com.example.softupdate.ui.fragments.privacy_manager.LowPrivacyFragment
import com.example.softupdate.ui.fragments.privacy_manager.MediumPrivacyFragment
import com.example.softupdate.ui.fragments.privacy_manager.NoPrivacyFragment
import com.example.softupdate.ui.fragments.themes.ThemeSelectionFragment
import com.brilaro.adssdk.advert.logItem
import java.util.Random
import com.brilaro.adssdk.intertesialAds.InterstitialAdManager
import com.brilaro.adssdk.intertesialAds.InterstitialAdManager.Companion.showDialogBeforeAd
import com.brilaro.adssdk.intertesialAds.InterstitialAdType
import com.brilaro.adssdk.logger.Category
import com.brilaro.adssdk.logger.Level
import com.brilaro.adssdk.logger.Logger

// ------------------------------------------------------------------------------------------------
// Callbacks for several screens and dialogs. `kind` selects the handler, `target` is the object
// the handler acts on.
// ------------------------------------------------------------------------------------------------
class UiCallback(val kind: Int, val target: Any?) : (Any?) -> Any? {
    /**
     * Every kind returns Unit except 3 and 19, which return their computed value.
     */
    override fun invoke(p1: Any?): Any? {
        // Every branch except 3 and 19 falls through to the final return Unit, so a value computed
        // inside a run block is discarded.
        when (kind) {
            0 -> NavHostFragment.findNavController(target as DeviceInfoFragmentNew).navigateUp()
            1 -> run {
                // A null ad is stored as-is, but the placeholder is still hidden and the container
                // still shown; a null binding leaves both views untouched.
                val ad = p1 as BannerAd?
                val fragment = target as UpdateAndDetailFragment
                Log.e("App_UpdateAndDetailFragment", "showBannerAd() -> onAdLoaded")
                fragment.adManager = ad
                fragment.binding?.includedBinding?.root?.visibility = View.GONE
                fragment.binding?.rightContainer?.visibility = View.VISIBLE
            }
            2 -> run {
                val fragment = target as LanguageFragment
                // A null or empty selection only shows a toast and returns, so no preference,
                // locale or navigation change happens.
                if (fragment.selectedLanguage.isNullOrEmpty()) {
                    Toast.makeText(fragment.context, "Please select a language to continue", Toast.LENGTH_SHORT)
                        .show()
                    return@run
                }
                logItem("languagesFragment_continueButton", "languagesFragment_continueButton-->Click")
                // Resets the shared last-shown time to zero before the language screen moves on.
                CacheTimeouts.lastShownTime = 0L
                // Read before the edit below so it still holds the old value for the comparison
                // further down, for example "en" stored and "fr" selected.
                val previousLanguage = fragment.getPreferences().getString("keyLanguage", "")
                fragment.getPreferences().edit {
                    putBoolean("IS_FIRST_TIME", true)
                    putString("keyLanguage", fragment.selectedLanguage)
                    putBoolean("IS_LANGUAGE_SELECTED", true)
                    putInt("selectedPosition", fragment.selectedPosition)
                }
                // The locale is updated on the activity first, then the app language is set from
                // the non-null selection inside let.
                updateLocale(fragment.requireActivity(), fragment.selectedLanguage)
                val context = fragment.requireContext()
                fragment.selectedLanguage?.let { language ->
                    setAppLanguage(context, language)
                    // With "en" stored and "fr" selected this is true and the notifications flag
                    // is cleared; picking the same language again keeps it.
                    val languageChanged = previousLanguage != fragment.selectedLanguage
                    if (languageChanged) {
                        AppUtils.notificationsEnabled = false
                    }
                    // Coming from settings pops straight back and marks the rate dialog as shown;
                    // any other entry shows the interstitial flow instead, and nothing happens if
                    // the fragment has no activity.
                    if (fragment.isFromSettings) {
                        AppUtils.rateDialogShown = true
                        NavHostFragment.findNavController(fragment).navigateUp()
                    } else {
                        // The four LanguageAdCallback lambdas are built with codes 8, 1, 2 and 3,
                        // in that argument order, and each creates a fresh callback on the same
                        // fragment.
                        fragment.activity?.let { activity ->
                            InterstitialAdManager(activity, "LanguageScreen").showDialogBeforeAd(
                                fragment.getString(2131951951),
                                true,
                                500L,
                                TaggedWrapper.inflate(fragment.layoutInflater).root as ConstraintLayout,
                                { LanguageAdCallback(fragment, 8).invoke() },
                                { LanguageAdCallback(fragment, 1).invoke() },
                                { LanguageAdCallback(fragment, 2).invoke() },
                                { LanguageAdCallback(fragment, 3).invoke() },
                                InterstitialAdType.DEFAULT_AD
                            )
                        }
                    }
                }
            }
            // The target must itself be a no-argument function; p1 is ignored and the function's
            // result becomes the return value.
            3 -> return (target as () -> Any?).invoke()
            4 -> run {
                val navController = NavHostFragment.findNavController(target as AppPrivacyDetailFragment)
                // Navigates up only while the nav controller still reports this screen as current,
                // so a repeated call after it has already left does not pop a different
                // destination.
                if (navController.currentDestination?.id == R.id.appPrivacyDetailFragment) {
                    NavHostFragment.findNavController(target as AppPrivacyDetailFragment).navigateUp()
                }
            }
            // Forwards to the pager fragment; p1 is ignored.
            5 -> (target as PrivacyPagerFragment).navigateNext()
            6 -> (target as ImageTextListBase).searchField.requestFocus()
            7 -> run {
                // Kinds 7 to 10 share this logic for four fragment types. A null p1 throws at the
                // non-null assertion, and an empty list leaves the progress bar visible and the
                // adapter unchanged; toList() gives the adapter a new List instead of the caller's
                // ArrayList.
                val highRiskAppList = p1 as ArrayList<RiskModel>?
                if (highRiskAppList!!.isNotEmpty()) {
                    Log.d("checkHighRiskApps", "onViewCreated: " + highRiskAppList.size)
                    Log.d("checkHighRiskApps", "onViewCreated: list ----> " + highRiskAppList)
                    AppUtils.hideView((target as HighPrivacyFragment).binding?.progressBar)
                    (target as HighPrivacyFragment).adapter?.submitList(highRiskAppList.toList())
                }
            }
            8 -> run {
                val highRiskAppList = p1 as ArrayList<RiskModel>?
                if (highRiskAppList!!.isNotEmpty()) {
                    Log.d("checkHighRiskApps", "onViewCreated: " + highRiskAppList.size)
                    Log.d("checkHighRiskApps", "onViewCreated: list ----> " + highRiskAppList)
                    AppUtils.hideView((target as LowPrivacyFragment).binding?.progressBar)
                    (target as LowPrivacyFragment).adapter?.submitList(highRiskAppList.toList())
                }
            }
            9 -> run {
                val highRiskAppList = p1 as ArrayList<RiskModel>?
                if (highRiskAppList!!.isNotEmpty()) {
                    Log.d("checkHighRiskApps", "onViewCreated: " + highRiskAppList.size)
                    Log.d("checkHighRiskApps", "onViewCreated: list ----> " + highRiskAppList)
                    AppUtils.hideView((target as MediumPrivacyFragment).binding?.progressBar)
                    (target as MediumPrivacyFragment).adapter?.submitList(highRiskAppList.toList())
                }
            }
            10 -> run {
                val highRiskAppList = p1 as ArrayList<RiskModel>?
                if (highRiskAppList!!.isNotEmpty()) {
                    Log.d("checkHighRiskApps", "onViewCreated: " + highRiskAppList.size)
                    Log.d("checkHighRiskApps", "onViewCreated: list ----> " + highRiskAppList)
                    AppUtils.hideView((target as NoPrivacyFragment).binding?.progressBar)
                    (target as NoPrivacyFragment).adapter?.submitList(highRiskAppList.toList())
                }
            }
            11 -> run {
                // p1 must be non-null update info, since it is asserted non-null below.
                val result = p1 as AppUpdateInfo?
                Logger.log(Level.DEBUG, Category.IAU, "Update info fetched successfully", null)
                logItem("IAU_info_fetch_success", "IAU_info_fetch_success")
                val updateInfo = result!!
                val helper = target as s1_2
                // Mode is 1 when the update is not flexible and 0 when it is (the remote config's
                // flexible flag); the same value is passed to the dialog builders below.
                val updateMode = if (!CompatHelper.enabled) 1 else 0
                // Stops unless availability equals 2 and the chosen mode is allowed; with
                // CompatHelper.enabled false the mode is 1, so both checks must pass for mode 1.
                if (updateInfo.updateAvailability() != 2 || !updateInfo.isUpdateTypeAllowed(AppUpdateOptions.defaultOptions(updateMode))) {
                    logItem("IAU_no_update_available", "IAU_no_update_available")
                    Logger.log(Level.ERROR, Category.IAU, "No Update available", null)
                    return@run
                }
                // The activity comes from the helper, not the callback argument, and a null,
                // finishing or destroyed activity ends the flow before any dialog work.
                val activity = helper.y as FragmentActivity?
                if (activity == null) {
                    Logger.log(Level.ERROR, Category.IAU, "Provided Activity is null", null)
                    return@run
                }
                if (activity.isFinishing || activity.isDestroyed) {
                    Logger.log(Level.ERROR, Category.IAU, "Provided Activity is finishing or destroyed", null)
                    return@run
                }
                // The info is stored on the helper before either path, and the first path reads it
                // back from there.
                helper.C = updateInfo
                Logger.log(Level.DEBUG, Category.IAU, "Update available", null)
                // A zero lastUpdateTime selects the first path, calling helper.a with the stored
                // info and mode; any other value builds and shows the helper's own dialog.
                if (CompatHelper.lastUpdateTime == 0L) {
                    logItem("IAU_show_google_dialog", "IAU_show_google_dialog")
                    Logger.log(Level.DEBUG, Category.IAU, "remote default show google app update dialog", null)
                    helper.a(helper.C as AppUpdateInfo, updateMode)
                } else {
                    Logger.log(Level.DEBUG, Category.IAU, "remote: show custom app update dialog design->" + CompatHelper.lastUpdateTime, null)
                    // An already-showing dialog is dismissed before DialogAction runs, so a second
                    // callback does not leave the earlier instance on screen.
                    if ((helper.D as Dialog?)?.isShowing == true) {
                        (helper.D as Dialog?)?.dismiss()
                    }
                    logItem("IAU_show_custom_dialog_${CompatHelper.lastUpdateTime}", "IAU_show_custom_dialog_${CompatHelper.lastUpdateTime}")
                    // DialogAction receives the same mode, the code 2 and the helper; an exception
                    // from it is swallowed and the flow still reaches the show step.
                    try {
                        DialogAction(updateMode, 2, helper).invoke()
                    } catch (e: Exception) {
                        // errors while building the dialog are ignored
                    }
                    // Checked again because the activity can start finishing between the earlier
                    // check and this point, and showing a dialog on it would fail.
                    if (activity.isFinishing || activity.isDestroyed) {
                        Logger.log(Level.DEBUG, Category.IAU, "can't show app update dialog activity finishing or destroyed", null)
                    } else {
                        (helper.D as Dialog?)?.show()
                        Logger.log(Level.DEBUG, Category.IAU, "app update dialog should show", null)
                    }
                }
            }
            12 -> run {
                // p1 must be a non-null Boolean; true loads check_circle and false loads error
                // into the binding's first view with center crop.
                val iconRes = if (p1 as Boolean) R.drawable.check_circle else R.drawable.error
                ((target as AppDialog).binding as ActivityComponentBuilderImpl?)?.firstView?.let { imageView ->
                    (Glide.with(imageView as ImageView).load(iconRes).centerCrop() as RequestBuilder<*>).into(imageView)
                }
            }
            // Same icon choice as kind 12, but firstView is cast without a null check, so only a
            // null binding skips the load.
            13 -> run {
                val iconRes = if (p1 as Boolean) R.drawable.check_circle else R.drawable.error
                ((target as AppDialog).binding as ActivityComponentBuilderImpl?)?.let { settingsBinding ->
                    val imageView = settingsBinding.firstView as ImageView
                    (Glide.with(imageView).load(iconRes).centerCrop() as RequestBuilder<*>).into(imageView)
                }
            }
            // Stores the loaded banner, null included, on the theme fragment and logs the load
            // event.
            14 -> run {
                (target as ThemeSelectionFragment).adHelper = p1 as BannerAd?
                logItem("theme_banner_ad_loaded", "theme_banner_ad_loaded")
            }
            // Writes false under "enable_notifications" through the given context; kind 21 does
            // the same with the uninstall dialog's context.
            15 -> PreferenceReader.setBoolean(target as ContextWrapper, "enable_notifications", false)
            // Each call picks a random notification id, so posts usually sit side by side; if two
            // ids collide, the later post replaces the earlier one.
            16 -> (target as NotificationManager).notify(Random().nextInt(), (p1 as NotificationCompat.Builder).build()) // FCMService: post the built notification
            17 -> run {
                // The two resource ids are chosen by the Boolean in p1 and loaded without center
                // crop, unlike kinds 12 and 13.
                val iconRes = if (p1 as Boolean) 2131231018 else 2131231017
                ((target as MessageDialog).binding as AdHolderBinding?)?.let { holder ->
                    val imageView = holder.primaryView as ImageView
                    Glide.with(imageView).load(iconRes).into(imageView)
                }
            }
            18 -> run {
                // p1 is a remaining time in milliseconds shown as whole seconds: 4500 shows "4",
                // 999 shows "0".
                val s = p1 as Long
                val dialog = target as AdDialog
                dialog.tvCountdown?.let { textView ->
                    textView.text = buildString {
                        // At exactly zero the countdown view is hidden and its text becomes the
                        // empty string built here.
                        if (s == 0L) {
                            dialog.tvCountdown?.visibility = View.GONE
                        } else {
                            append(s / 1000)
                        }
                    }
                }
            }
            // Returns a placeholder when p1 is the target itself, so a collection that contains
            // itself does not recurse while printing; a null p1 becomes "null".
            19 -> return if (p1 === target) "(this Collection)" else p1.toString()
            20 -> run {
                logItem("check_update_dialog_cancel_btn_clicked", "check_update_dialog_cancel_btn_clicked")
                (target as MessageDialog).dismiss()
            }
            21 -> PreferenceReader.setBoolean((target as UnInstallResultDialog).context, "enable_notifications", false)
            22 -> run {
                val dialog = target as UpdateDialog
                // The confirm callback receives the dialog and runs before dismiss, so it can
                // still read the dialog's state.
                dialog.onConfirm.invoke(dialog)
                dialog.dismiss()
            }
            else -> run {
                // Any kind not listed above, negative values included, is treated as the version
                // detail back button.
                logItem("version_detail_back_btn_clicked", "version_detail_back_btn_clicked")
                NavHostFragment.findNavController(target as AndroidVersionDetailFragment).navigateUp()
            }
        }
        return Unit
    }
}
