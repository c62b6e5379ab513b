/*
 * Serves clicks for many screens and dialogs through one listener class. The kind given at
 * construction picks a branch, and that branch casts target to the fragment, dialog or activity it
 * expects. Fragment branches mostly check the NavController's current destination id before
 * navigating or going up, and some log an analytics event. Dialog branches run the dialog's
 * callback or action, then dismiss it. A few branches leave the app, either by opening an external
 * link and finishing the activities, or by ending the process.
 */
package app.installed.ui

import androidx.navigation.fragment.NavHostFragment
import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import app.ads.dialog.AdDialog
import app.ads.util.AdsUtils
import app.update2.CompatHelper
import app.dialog.MessageDialog
import app.dialog.PromptDialog
import app.dialogs.config.DialogConfig
import app.dialog2.LoadingDialog
import app.dialogs.AppDialog
import app.dialogs2.AppPickerDialog
import app.dialogs2.UpdateDialog
import com.example.softupdate.utils.AppUtils
import app.util.LinkUtils
import com.example.softupdate.ui.fragments.install_apps.InstalledFragment
import com.example.softupdate.ui.fragments.install_apps.UpdateAndDetailFragment
import com.example.softupdate.ui.fragments.languages.LanguageFragment
import com.example.softupdate.ui.fragments.offer_feature.FragmentOfferFeature
import com.example.softupdate.ui.fragments.permissionManager.screens.PermissionManagerFragment
import com.example.softupdate.ui.fragments.permissionManager.screens.app_permissions.PrivacyPagerFragment
import androidx.fragment.app.Fragment
import com.example.softupdate.ui.fragments.privacy_manager.PrivacyManagerFragment
import com.example.softupdate.ui.fragments.scan_fragment.ScanFragment
import com.dradenor.grizzly.ReportActivity
import com.google.android.material.datepicker.MaterialDatePicker
import com.brilaro.adssdk.advert.AnalyticsKt2
import common.EventState

/**
 * target is typed only as View.OnCreateContextMenuListener, which fragments, dialogs and
 * activities all implement. A kind paired with a target of another type throws ClassCastException
 * at the first click, not at construction.
 */
class DispatchingClickListener(val target: View.OnCreateContextMenuListener, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        val target = this.target
        when (kind) {
            0 -> {
                val fragment = target as InstalledFragment
                val destination = NavHostFragment.findNavController(fragment).currentDestination
                // Navigation runs only when the current destination is non-null and its id equals
                // 2131362411, so a second tap after the destination has changed does nothing.
                if (destination != null && destination.id == 2131362411) {
                    NavHostFragment.findNavController(fragment).navigate(2131361882, null, null)
                }
            }
            // Unlike kind 0, there is no destination check, so each tap calls navigateUp and
            // repeated taps can go up more than one level.
            1 -> {
                AnalyticsKt2.logEvent("appsDetail_fragment_backButton", "appsDetail_fragment_backButton-->Click")
                NavHostFragment.findNavController(target as UpdateAndDetailFragment).navigateUp()
            }
            2 -> (target as LanguageFragment).handleBackPress()
            3 -> {
                // The offer-flow flag is cleared and the event logged on every tap, even when the
                // guard below skips navigation.
                AdsUtils.isOfferFlowActive = false
                AnalyticsKt2.logEvent("offer_featureFragment_continueBtn", "offer_featureFragment_continueBtn")
                val fragment = target as FragmentOfferFeature
                val destination = NavHostFragment.findNavController(fragment).currentDestination
                if (destination != null && destination.id == 2131362299) {
                    // These flags and the event name are set before navigate() runs. Ads are
                    // preloaded only while the fragment has an activity; otherwise that step is
                    // skipped and the rest still runs.
                    EventState.lastEvent = "offer_featureFragment_continueBtn"
                    AppUtils.isFromOffer = true
                    val activity = fragment.activity
                    if (activity != null) {
                        AppUtils.preloadAds(activity)
                    }
                    AdsUtils.fromOfferToMain = true
                    AnalyticsKt2.logEvent("old_user_offer_features_to_main", "old_user_offer_features_to_main")
                    NavHostFragment.findNavController(fragment).navigate(2131361877, null, null)
                }
            }
            4 -> {
                val fragment = target as PermissionManagerFragment
                val destination = NavHostFragment.findNavController(fragment).currentDestination
                // Same guard as kind 0, checked against this screen's destination id.
                if (destination != null && destination.id == 2131362670) {
                    NavHostFragment.findNavController(fragment).navigate(2131361918, null, null)
                }
            }
            5 -> {
                val fragment = target as PrivacyPagerFragment
                val destination = NavHostFragment.findNavController(fragment).currentDestination
                if (destination != null && destination.id == 2131362696) {
                    NavHostFragment.findNavController(fragment).navigate(2131361931, null, null)
                }
            }
            // Closes whatever Dialog is the target, with no callback or logging.
            6 -> (target as Dialog).dismiss()
            7 -> {
                // No destination check, so every tap logs and goes up.
                AnalyticsKt2.logEvent("privacy_details_backButton", "privacy_details_backButton-->Click")
                // The older privacy details screen (privacy.privacy_detail.PrivacyDetailsFragment) uses this kind.
                NavHostFragment.findNavController(target as Fragment).navigateUp()
            }
            8 -> {
                val fragment = target as com.example.softupdate.ui.fragments.privacy_manager.PrivacyDetailsFragment
                val destination = NavHostFragment.findNavController(fragment).currentDestination
                // The event is logged only when the guard passes, and it is logged before
                // navigateUp.
                if (destination != null && destination.id == 2131362693) {
                    AnalyticsKt2.logEvent("privacy_details_backButton", "privacy_details_backButton_Click")
                    NavHostFragment.findNavController(fragment).navigateUp()
                }
            }
            9 -> {
                val fragment = target as PrivacyManagerFragment
                val destination = NavHostFragment.findNavController(fragment).currentDestination
                if (destination != null && destination.id == 2131362695) {
                    // navigateUp() is called before logging, the reverse of kind 8's order.
                    NavHostFragment.findNavController(fragment).navigateUp()
                    AnalyticsKt2.logEvent("privacy_details_backPress", "privacy_details_backPress_Click")
                }
            }
            10 -> {
                val fragment = target as ScanFragment
                // While scanning, the tap shows the exit dialog instead of navigating. If
                // `updateDialog` is null, the tap does nothing.
                if (fragment.scanning) {
                    val dialog = fragment.updateDialog
                    if (dialog != null) {
                        dialog.show()
                    }
                } else {
                    // When not scanning, navigation up is guarded by the destination id, as in
                    // kind 0.
                    val destination = NavHostFragment.findNavController(fragment).currentDestination
                    if (destination != null && destination.id == 2131362774) {
                        NavHostFragment.findNavController(fragment).navigateUp()
                    }
                }
            }
            11 -> {
                val dialog = target as AppDialog
                // The new listing's address (remote config) is read on each click.
                val link = CompatHelper.installSource
                // The cast throws if the dialog has no activity, or has one that is not a
                // FragmentActivity.
                val activity = dialog.activity as FragmentActivity
                LinkUtils.openLink(activity, link)
                dialog.dismiss()
                // Runs after the link has been handed off and the dialog closed. It finishes this
                // activity and those below it in the task that share its affinity.
                activity.finishAffinity()
            }
            // Same steps as kind 11: open the link, dismiss, finish the affinity.
            12 -> {
                val dialog = target as AppDialog
                val link = CompatHelper.installSource
                val activity = dialog.activity as FragmentActivity
                LinkUtils.openLink(activity, link)
                dialog.dismiss()
                activity.finishAffinity()
            }
            13 -> {
                val reportActivity = target as ReportActivity
                // The task is removed first, then System.exit ends the process. The exception
                // below is reached only if exit returns.
                reportActivity.finishAndRemoveTask()
                System.exit(0)
                val stringBuilder = StringBuilder()
                stringBuilder.append("System.exit returned normally, ")
                stringBuilder.append("while it was supposed to halt JVM.")
                throw RuntimeException(stringBuilder.toString())
            }
            14 -> {
                val dialog = target as PromptDialog
                // The callback receives true before the dialog closes. Kinds 15 and 16 do exactly
                // the same.
                dialog.config.callback.invoke(true)
                dialog.dismiss()
            }
            15 -> {
                val dialog = target as PromptDialog
                dialog.config.callback.invoke(true)
                dialog.dismiss()
            }
            16 -> {
                val dialog = target as PromptDialog
                dialog.config.callback.invoke(true)
                dialog.dismiss()
            }
            17 -> {
                // Same confirm-then-dismiss as kind 14, but the config is read from the dialog's
                // arguments cast to DialogConfig. The cast throws if they hold anything else,
                // including null.
                val dialog = target as MessageDialog
                (dialog.arguments as DialogConfig).callback.invoke(true)
                dialog.dismiss()
            }
            18 -> {
                // The picker's confirm button: its positive-button listeners are private to the
                // library, so the confirmation only closes the picker here.
                (target as MaterialDatePicker<*>).dismiss()
            }
            19 -> {
                val dialog = target as LoadingDialog
                // With showAction set, the host activity is recreated before the dialog is
                // dismissed. Otherwise the dialog just closes.
                if (dialog.showAction) {
                    dialog.activity.recreate()
                }
                dialog.dismiss()
            }
            20 -> {
                val dialog = target as AdDialog
                // onConfirm runs before the dismiss, so it still sees the dialog open.
                dialog.onConfirm.invoke()
                dialog.dismiss()
            }
            21 -> {
                AnalyticsKt2.logEvent("check_update_dialog_check_btn_clicked", "check_update_dialog_check_btn_clicked")
                val dialog = target as MessageDialog
                val context = dialog.context
                // Without a network the link is not tried, and a different toast string is shown
                // instead.
                if (AppUtils.isNetworkAvailable(context)) {
                    val intent = Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=com.updateapps.updatesoftware.upgradephone.uptodate")
                    )
                    // NEW_TASK lets startActivity run from the dialog's context even when that
                    // context is not an Activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    // A SecurityException or any other Exception from starting the activity shows
                    // the same toast as a missing handler, so a failed start does not propagate
                    // out of the click.
                    try {
                        // resolveActivity returns null when no installed app handles the intent.
                        // In that case the start is not attempted.
                        if (intent.resolveActivity(context.packageManager) != null) {
                            context.startActivity(intent)
                        } else {
                            Toast.makeText(context, context.getString(2131952218), Toast.LENGTH_SHORT).show()
                        }
                    } catch (e: SecurityException) {
                        Toast.makeText(context, context.getString(2131952218), Toast.LENGTH_SHORT).show()
                    } catch (e: Exception) {
                        Toast.makeText(context, context.getString(2131952218), Toast.LENGTH_SHORT).show()
                    }
                } else {
                    Toast.makeText(context, context.getString(2131951804), Toast.LENGTH_SHORT).show()
                }
                // The dialog closes after every outcome above, with or without a network.
                dialog.dismiss()
            }
            22 -> (target as AppPickerDialog).dismiss()
            else -> {
                // Every kind not listed above lands here, including 23 and above or negative
                // values. onAction receives the dialog itself, and the dialog is then dismissed.
                val dialog = target as UpdateDialog
                dialog.onAction.invoke(dialog)
                dialog.dismiss()
            }
        }
    }
}
