/*
 * Runs a premium purchase screen for the single product "buy_updater". onViewCreated underlines
 * the two contact texts, shows any price cached in the default shared preferences, builds a
 * Billing6Play client with this fragment as its BillingListener, and wires the click handlers. A
 * header tap checks that the Play Store package is installed and enabled, then starts a one-time
 * purchase on the IO dispatcher. purchasesList shows the offer price returned by billing and
 * caches it for later visits. onStart turns AdsUtils.openAdEnabled off and onDestroy turns it back
 * on, with ContextUtils.toggledByClass updated in both.
 */
package com.example.softupdate.ui.fragments.premium

import android.content.ContextWrapper
import android.content.SharedPreferences
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.os.Bundle
import android.preference.PreferenceManager
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.util.Log
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import app.ads.util.AdsUtils
import app.core.DeferredAction
import app.dialog2.DialogViewModel
import app.premium.ui.PremiumClickHandler
import com.android.billingclient.api.ProductDetails
import app.sequence.ConfigCallback
import app.ui.binding.BaseProfileBinding
import billing.BillingListener
import com.example.softupdate.R
import com.example.softupdate.core.funtions.logScreenView
import com.example.softupdate.core.funtions.setClickAction
import com.example.softupdate.core.funtions.showToast
import com.example.softupdate.utils.AppUtils
import com.brilaro.adssdk.advert.logItem
import com.brilaro.adssdk.billing.Billing6Play
import androidx.core.content.ContextCompat
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import common.ContextUtils
import ui.callbacks.UiCallback
import java.util.ConcurrentModificationException

@AndroidEntryPoint
class PremiumFragment : Hilt_PremiumFragment<BaseProfileBinding>(), BillingListener {
    private val dialogViewModel by activityViewModels<DialogViewModel>()
    @Inject
    lateinit var sharedPreferences: SharedPreferences
    val pref: SharedPreferences get() = sharedPreferences
    /**
     * Stays null until onViewCreated runs with an attached activity, so purchaseOneTime uses a
     * safe call and does nothing before then.
     */
    private var billingClient: Billing6Play? = null
    /**
     * productIds and productTypes are passed together to Billing6Play and are filled in step, one
     * entry each per product.
     */
    val productIds = ArrayList<String>()
    val productTypes = ArrayList<String>()


    /**
     * Becomes null when the fragment has no arguments bundle and -1 when the bundle lacks
     * "option"; onViewCreated treats both cases the same.
     */
    private var option: Int? = null
    var comingFrom: String? = null


    /**
     * Posts DeferredAction(1, this) to the UI thread; if the fragment is no longer attached,
     * activity is null and nothing is posted.
     */
    override fun onBillingDisconnected() {
        activity?.runOnUiThread(DeferredAction(1, this))
    }

    /**
     * Prefixes the analytics event names logged in onCreate.
     */
    private val userVersion: String
        get() = if (AppUtils.bannerRefreshEnabled) "new" else "old"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        logItem("premiumFragment_onCreate", "premiumFragment_onCreate")
        AppUtils.setScreenName("PremiumFragment")
        option = arguments?.getInt("option", -1)
        // With no "comingFrom" argument the event logged below reads, for example,
        // "old_user_coming_from_icon_create".
        comingFrom = arguments?.getString("comingFrom", "icon")

        Log.d("samTesting", "$userVersion" + "_user_coming_from_" + comingFrom + "_create")
        logItem(
            "${userVersion}_user_coming_from_$comingFrom" + "_create",
            "$userVersion" + "_user_coming_from_" + comingFrom + "_create"
        )
    }

    override fun onDestroy() {
        ContextUtils.toggledByClass = "PremiumFragment"
        AdsUtils.openAdEnabled = true
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        context?.let { screenContext ->
            logScreenView(screenContext as ContextWrapper, "PremiumFragment")

            activity?.let { activity ->
                val colorCheck = AppUtils.getThemeColor(activity, pref.getInt("SET_COLOR", 0))
                binding?.headerView?.let { headerView ->
                    val tintContext = context ?: return
                    headerView.backgroundTintList = ContextCompat.getColorStateList(tintContext, colorCheck)
                }
                binding?.headerView?.let { headerView ->
                    context?.let { headerView.backgroundTintList = ContextCompat.getColorStateList(it, colorCheck) }
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        ContextUtils.toggledByClass = "premium"
        AdsUtils.openAdEnabled = false

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each span runs from 0 to the full text length, so the whole email and phone text is
        // underlined.
        binding?.apply {
            emailText.let {
                val content = emailText.text
                val contentString = SpannableString(content)
                contentString.setSpan(UnderlineSpan(), 0, emailText.text.length, 0)
                emailText.text = contentString
            }

            phoneText.let {
                val content = phoneText.text
                val contentString = SpannableString(content)
                contentString.setSpan(UnderlineSpan(), 0, phoneText.text.length, 0)
                phoneText.text = contentString
            }
        }

        logItem("premiumFragment_onViewCreated", "premiumFragment_onViewCreated")
        // soundEnabled ends up true only when no option was passed, and false otherwise. With
        // option 2 and soundEnabled true, the condition holds and the flag becomes false. With
        // option 2 and soundEnabled already false, the block is skipped and the flag stays false.
        if (option == null || option == -1 || AppUtils.soundEnabled) {
            AppUtils.soundEnabled = option == null || option == -1
        }

        // The cache is written by purchasesList, so the price shows at once on visits after
        // billing has reported it.
        val result = PreferenceManager.getDefaultSharedPreferences(context).getString("formattedPrice", "")

        if (!result.isNullOrEmpty()) {
            binding?.nameText?.visibility = View.VISIBLE
            binding?.nameText?.text =
                getString(R.string.purchase_success, result)
        }
        productIds.add("buy_updater")
        productTypes.add("")
        activity?.let {
            // Passes this fragment as the listener, so billing results arrive in purchasesList,
            // onPurchaseCancelled and onBillingDisconnected.
            billingClient = Billing6Play(it, productIds, productTypes, this)
            binding?.addressText?.isSelected = true
            binding?.statusText?.isSelected = true
            binding?.dateText?.isSelected = true
            binding?.countText?.isSelected = true

            binding?.avatarImage?.setClickAction(PremiumClickHandler(this, 0))
            binding?.headerView?.setClickAction { v: View? ->
                lifecycleScope.launch {
                    checkPlayStoreAndPurchase()
                }
            }

            // Back presses on this screen run UiCallback(6, this).
            this.registerBackPressAction { UiCallback(6, this).invoke() }

            binding?.emailText?.setClickAction(PremiumClickHandler(this, 1))
            binding?.phoneText?.setClickAction(PremiumClickHandler(this, 2))
        }
    }

    fun showPurchaseErrorToast() {
        activity?.let { AppUtils.showMessage(it, getString(R.string.purchase_unavailable)) }
    }

    /**
     * An uninstalled Play Store throws NameNotFoundException and a user-disabled one reports
     * enabled as false. Either case shows the play_not toast instead of starting a purchase.
     */
    private suspend fun checkPlayStoreAndPurchase() {
        context?.let {
            val isPlayStoreEnabled = try {
                val packageName = "com.android.vending"
                val applicationInfo: ApplicationInfo =
                    it.packageManager.getApplicationInfo(packageName, 0)
                applicationInfo.enabled // Check if it's enabled
            } catch (e: PackageManager.NameNotFoundException) {
                false
            }
            if (isPlayStoreEnabled) {
                // The caller suspends until purchaseOneTime returns on the IO dispatcher.
                withContext(Dispatchers.IO) {
                    purchaseOneTime()
                }
            } else {
                context?.let { toastContext ->
                    showToast(toastContext as ContextWrapper, getString(R.string.play_not))
                }
            }
        }
    }

    private fun purchaseOneTime() {
        // Any exception from the billing call is printed and swallowed, so a failed launch leaves
        // the screen unchanged.
        try {
            // PremiumLaunchAction shows the purchase-unavailable toast in lifecycleScope.
            billingClient?.purchaseOneTimeProduct(ConfigCallback(1), PremiumLaunchAction(this))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * A cancelled purchase triggers no UI change here.
     */
    override fun onPurchaseCancelled(purchaseList: ArrayList<*>?) {
    }


    override fun purchasesList(purchaseList: ArrayList<ProductDetails>?) {
        Log.d("samTesting", "purchasesList: $purchaseList")

        // lifecycleScope runs this block on the main thread after the 500 ms delay, so the binding
        // can be touched directly. The binding may already be null if the view is gone, which is
        // why it is accessed with safe calls.
        lifecycleScope.launch {
            delay(500)
            try {
                purchaseList?.forEach { purchases: ProductDetails ->
                    logItem("premiumFragmentPurchaseList_try", "purchaseList-->")

                    // Stop once the stored price already matches this purchase
                    val formattedPrice = purchases.oneTimePurchaseOfferDetails?.formattedPrice
                    // If "$1.99" is already stored and billing reports "$1.99", the coroutine
                    // returns before updating the view or preferences. A null price skips this
                    // check and falls through to the update.
                    if (formattedPrice != null && formattedPrice == PreferenceManager.getDefaultSharedPreferences(context)
                            .getString("formattedPrice", "")
                    ) {
                        return@launch
                    }
                    binding?.nameText?.visibility = View.VISIBLE
                    binding?.nameText?.text = getString(R.string.purchase_success, purchases.oneTimePurchaseOfferDetails?.formattedPrice)
                    // apply writes the new price in the background without blocking the main
                    // thread.
                    PreferenceManager.getDefaultSharedPreferences(context).edit()
                        .putString("formattedPrice", purchases.oneTimePurchaseOfferDetails?.formattedPrice).apply()
                }
            } catch (e: ConcurrentModificationException) {
                e.printStackTrace()
                logItem("premiumFragmentPurchaseList_exception", "purchaseList-->")
            }
        }
    }

}
