/*
 * Handles the subscription screen's clicks, picked by type: back, purchase, terms, privacy and a
 * plans dialog, while any other value opens the store's subscription management page. The purchase
 * path reads the plan that SubscriptionPlanListener stored in fragment.selectedPlan. It then
 * checks the store package and the network before launching billing. Every path logs an event, and
 * those needing a context or activity return quietly when the fragment has none.
 */
package app.premium.ui

import android.app.Dialog
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.util.Log
import android.view.Window
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import androidx.navigation.fragment.findNavController
import app.installed.ui.DispatchingClickListener
import app.ads.util.AdsUtils
import com.example.softupdate.R
import com.example.softupdate.app.MyApplication
import com.example.softupdate.core.funtions.openPrivacyPolicy
import com.example.softupdate.core.funtions.openTermsOfService
import com.example.softupdate.ui.fragments.premium.SubscriptionFragment
import com.example.softupdate.utils.AppUtils
import com.brilaro.adssdk.billing.Billing6Play
import com.brilaro.adssdk.advert.logItem

/**
 * setting Listeners over Purchase Button and Terms of purchase
 */
class SubscriptionClickListener(val fragment: SubscriptionFragment, val type: Int) :
    Function1<Any?, Unit> {
    /**
     * Types 0 to 4 map to fixed actions; any other value, negatives included, opens subscription
     * management.
     */
    override fun invoke(value: Any?) {
        when (type) {
            0 -> onBackClick()
            1 -> onPurchaseClick()
            2 -> onTermsClick()
            3 -> onPrivacyClick()
            4 -> onPlansClick()
            else -> onManageSubscriptionsClick()
        }
    }

    private fun onBackClick() {
        logItem("SubscriptionFragment", "pro_screen_to_backPress_click")
        fragment.findNavController().navigateUp()
    }

    private fun onPurchaseClick() {
        logItem("SubscriptionFragment", "pro_screen_purchase_button_clicked")
        // An unrecognized selectedPlan falls back to the weekly plan and its subscription flag.
        val (subscribed, plan) = when (fragment.selectedPlan) {
            "weekly_1" -> Pair(MyApplication.isWeeklySubscribed, "weekly_1")
            "monthly_2" -> Pair(MyApplication.isMonthlySubscribed, "monthly_2")
            "yearly_3" -> Pair(MyApplication.isYearlySubscribed, "yearly_3")
            else -> Pair(MyApplication.isWeeklySubscribed, "weekly_1")
        }
        // The subscribed flag is used only in the log line below.
        val isSubscribed = subscribed as Boolean
        val context = fragment.context ?: return
        // Purchases need an installed and enabled Play Store
        val playStoreEnabled = try {
            val applicationInfo = context.packageManager.getPackageInfo("com.android.vending", 0).applicationInfo
            // A missing package throws NameNotFoundException, caught below as not enabled; a null
            // applicationInfo also counts as not enabled.
            applicationInfo != null && applicationInfo.enabled
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
        if (!playStoreEnabled) {
            Toast.makeText(fragment.context, fragment.context?.getString(R.string.subscription_not_available), Toast.LENGTH_SHORT).show()
            return
        }
        // The network check runs only after the store check, so a device without the store sees
        // that message even when offline.
        if (!AdsUtils.isNetworkAvailable(fragment.context)) {
            Toast.makeText(fragment.context, fragment.context?.getString(R.string.check_your_internet), Toast.LENGTH_SHORT).show()
            return
        }
        Log.d("SubscriptionFragment", "handleClickListeners: $isSubscribed -> $plan")
        // The plan is always one of these three names here; with no billingManager the click does
        // nothing further.
        when (plan) {
            "weekly_1", "monthly_2", "yearly_3" -> fragment.billingManager?.let { Billing6Play.launchSubscription(it, plan) }
        }
    }

    private fun onTermsClick() {
        logItem("SubscriptionFragment", "pro_screen_terms_button_clicked")
        AppUtils.setScreenName("SubscriptionFragment")
        val context = fragment.context ?: return
        openTermsOfService(context as ContextWrapper)
    }

    private fun onPrivacyClick() {
        AppUtils.setScreenName("SubscriptionFragment")
        logItem("SubscriptionFragment", "pro_screen_privacy_button_clicked")
        val context = fragment.context ?: return
        openPrivacyPolicy(context as ContextWrapper)
    }

    private fun onPlansClick() {
        logItem("SubscriptionFragment", "pro_screen_subscription_plan_button_clicked")
        val context = fragment.context ?: return
        val dialog = Dialog(context)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(2131558685)
        // A ColorDrawable of 0 makes the window background fully transparent, so only the layout's
        // own shapes show.
        dialog.window?.setBackgroundDrawable(ColorDrawable(0))
        // The dialog can't be cancelled by the back key, so only the listener attached below can
        // close it.
        dialog.setCancelable(false)
        // The found view gets a DispatchingClickListener with type 6 that holds the dialog; if the
        // view is absent, no listener is set.
        dialog.findViewById<AppCompatImageView>(2131362085)?.setOnClickListener(DispatchingClickListener(dialog, 6))
        dialog.show()
    }

    private fun onManageSubscriptionsClick() {
        logItem("SubscriptionFragment", "pro_screen_google_play_button_clicked")
        val activity = fragment.activity ?: return
        try {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/account/subscriptions"))
            // The management page opens in a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            activity.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
