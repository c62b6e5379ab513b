/*
 * Shows a subscription screen with weekly, monthly and yearly plans, fills in their prices and
 * records a completed purchase. onViewCreated first shows the prices and trial badge saved
 * earlier, then builds a Billing6Play with the three product ids and this fragment as its
 * PurchaseListener. The billing side calls back into subList with product details, which updates
 * the labels and saved prices through updateSubscriptionPrice, and into handlePurchase after a
 * purchase. The plan buttons set the shared selectedPlan string, which both the purchase button
 * and handlePurchase read, so the tapped plan decides what is bought and which flags are saved.
 */
package com.example.softupdate.ui.fragments.premium

import nativead.NativeAdLoader
import app.premium.ui.SubscriptionClickListener
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import billing.PurchaseListener
import com.android.billingclient.api.ProductDetails
import com.example.softupdate.R
import com.example.softupdate.app.MyApplication
import com.example.softupdate.core.funtions.setClickAction
import com.example.softupdate.utils.AppUtils
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.brilaro.adssdk.AdsSdk
import com.brilaro.adssdk.billing.Billing6Play
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.BaseDetailBinding2
import kotlinx.coroutines.Dispatchers.IO
import kotlinx.coroutines.Dispatchers.Main
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.prefs.PreferenceReader

@AndroidEntryPoint
class SubscriptionFragment : Hilt_SubscriptionFragment<BaseDetailBinding2>(),
    PurchaseListener {

    /**
     * Runs as a coroutine tied to the fragment's lifecycle. The three cached ad objects are
     * destroyed and their holders cleared before any preference is written, so the ads are gone
     * even when a missing context makes the block return early without saving flags or recreating
     * the activity.
     */
    override fun handlePurchase() {
        lifecycleScope.launch {
            val ref = AppUtils.secondaryAdConfig
            if (ref != null) {
                ref.destroy()
            }
            val scanHandle = AppUtils.primaryAdConfig
            if (scanHandle != null) {
                scanHandle.destroy()
            }
            val load = NativeAdLoader.cachedAd
            if (load != null) {
                load.destroy()
            }
            AppUtils.secondaryAdConfig = null
            AppUtils.primaryAdConfig = null
            NativeAdLoader.cachedAd = null

            // selectedPlan holds the plan last tapped, or weekly_1 if none was. Each branch sets
            // its plan flag and the shared "inApp" flag and marks the app and AdsSdk as purchased.
            // A value outside the three ids writes nothing, but the activity is still recreated.
            when (selectedPlan) {
                "weekly_1" -> {
                    PreferenceReader.putBoolean(context ?: return@launch, "weekly_sub_key", true)
                    PreferenceReader.putBoolean(context ?: return@launch, "inApp", true)
                    MyApplication.isPurchased = true
                    AdsSdk.setPurchased(true)
                    MyApplication.Companion.isWeeklySubscribed = true
                }

                "monthly_2" -> {
                    PreferenceReader.putBoolean(context ?: return@launch, "monthly_sub_key", true)
                    PreferenceReader.putBoolean(context ?: return@launch, "inApp", true)
                    MyApplication.isPurchased = true
                    AdsSdk.setPurchased(true)
                    MyApplication.Companion.isMonthlySubscribed = true
                }

                "yearly_3" -> {
                    PreferenceReader.putBoolean(context ?: return@launch, "yearly_sub_key", true)
                    PreferenceReader.putBoolean(context ?: return@launch, "inApp", true)
                    MyApplication.isPurchased = true
                    AdsSdk.setPurchased(true)
                    MyApplication.Companion.isYearlySubscribed = true
                }
            }

            // Recreate the activity
            activity?.recreate()
        }
    }

    /**
     * Product ids passed to Billing6Play; they are the same strings matched in subList,
     * handlePurchase and the plan buttons.
     */
    private val productIds = arrayListOf<String>("weekly_1", "monthly_2", "yearly_3")

    private val pendingProductIds = arrayListOf<String>("")
    /**
     * Set in onViewCreated; while it is null the purchase button does nothing.
     */
    var billingManager: Billing6Play? = null
    /**
     * Works on the IO dispatcher and switches to Main only for view changes. Products are matched
     * by id, but each price is read from a fixed position in lst. The label text therefore depends
     * on the list order as well as on which ids are present.
     */
    override fun subList(lst: ArrayList<ProductDetails>?) {
        runCatching {
            lifecycleScope.launch {
                if (lst != null) {
                    withContext(IO) {
                        lst.forEachIndexed { index, subscriptionDetails ->
                            when (subscriptionDetails.productId.toString()) {
                                "weekly_1" -> {
                                    // The weekly price comes from lst[1], not from
                                    // subscriptionDetails, so with a one-item list the weekly
                                    // branch sets nothing.
                                    if (lst.size > 1) {
                                        updateSubscriptionPrice(
                                            this@SubscriptionFragment,
                                            lst[1],
                                            "weekly_sub_price",
                                            binding?.label7
                                        )
                                    }
                                }

                                "monthly_2" -> {
                                    // Monthly uses lst[0]; this size check always passes, because
                                    // the loop is visiting an element.
                                    if (lst.size > 0) {
                                        updateSubscriptionPrice(
                                            this@SubscriptionFragment,
                                            lst[0],
                                            "monthly_sub_price",
                                            binding?.label6
                                        )
                                    }
                                }

                                "yearly_3" -> {
                                    // The trial check uses the matched yearly entry, while the
                                    // price uses lst[2]; both are skipped unless the list holds at
                                    // least three items.
                                    if (lst.size > 2) {
                                        // A trial is any pricing phase that is free and lasts at
                                        // least one cycle. A phase with priceAmountMicros 0 and
                                        // billingCycleCount 1 counts, while a free phase with
                                        // billingCycleCount 0 does not. A null offer list gives
                                        // false.
                                        val hasFreeTrial =
                                            subscriptionDetails.subscriptionOfferDetails?.any { offer ->
                                                offer.pricingPhases.pricingPhaseList.any { phase ->
                                                    phase.priceAmountMicros == 0L && phase.billingCycleCount > 0
                                                }
                                            } == true
                                        // Without a context, the return leaves the whole IO block,
                                        // so any products after this one in lst are not processed
                                        // either.
                                        context?.let {
                                            PreferenceReader.putBoolean(
                                                it,
                                                "free_trail_enable",
                                                hasFreeTrial
                                            )
                                        } ?: return@withContext
                                        // View visibility is changed on the main thread, hence the
                                        // switch away from IO.
                                        withContext(Main) {
                                            binding?.tvYearlyOffer?.visibility =
                                                if (hasFreeTrial) View.VISIBLE else View.GONE
                                        }
                                        Log.d(
                                            "SubscriptionFragment",
                                            "subList: ${hasFreeTrial}"
                                        )
                                        updateSubscriptionPrice(
                                            this@SubscriptionFragment,
                                            lst[2],
                                            "yearly_sub_price",
                                            binding?.label8
                                        )
                                    }
                                }
                            }
                            Log.d(
                                "SubscriptionFragment", "Processed subscription at index $index: " +
                                        "$subscriptionDetails"
                            )
                        }
                    }
                } else {
                    Log.w("SubscriptionFragment", "Subscription details list is null")
                }
            }
        }.onFailure { e ->
            Log.e(
                "SubscriptionFragment",
                "Error processing subscription list: ${e.message}",
                e
            )
            // Failures are reported to Crashlytics, and the screen is closed by navigating back.
            FirebaseCrashlytics.getInstance().recordException(e)
            findNavController().navigateUp()
        }
    }

    /**
     * Marks the tapped plan as selected and the others as unselected by tinting only. The chosen
     * plan gets an orange_home background tint and white text. The rest get a white tint and the
     * white_opc_717183 text colour.
     */
    fun updatePlanSelection(
        selectedPlanView: View,
        selectedPlanText: TextView,
        unselectedPlanViews: List<View>,
        unselectedPlanTexts: List<TextView>
    ) {
        // Like a custom selector, we're just changing the tint of the views
        context?.let { context ->
            selectedPlanView.setBackgroundTintList(
                ContextCompat.getColorStateList(
                    context,
                    R.color.orange_home
                )
            )
            // Each "this.context ?: return" leaves the whole function, so a fragment detached
            // partway through keeps a partly restyled set of plans.
            unselectedPlanViews.forEach { it ->
                it.setBackgroundTintList(
                    ContextCompat.getColorStateList(
                        this.context ?: return,
                        R.color.white
                    )
                )
            }
            selectedPlanText.setTextColor((this.context ?: return).getColor(R.color.white))
            selectedPlanText.setBackgroundTintList(
                ContextCompat.getColorStateList(
                    this.context ?: return,
                    R.color.orange_home
                )
            )
            unselectedPlanTexts.forEach { it ->
                it.setTextColor((this.context ?: return).getColor(R.color.white_opc_717183))
            }

            unselectedPlanTexts.forEach { it ->
                it.setBackgroundTintList(
                    ContextCompat.getColorStateList(
                        this.context ?: return,
                        R.color.white
                    )
                )
            }
        }
    }

    override fun onPurchasesUpdated(list: ArrayList<ProductDetails>?) {

    }

    /**
     * Defaults to the weekly plan, so buying without tapping a plan subscribes to weekly_1 and
     * handlePurchase saves the weekly flags.
     */
    var selectedPlan: String = "weekly_1"

    // The views of fragment_subscription under the names this screen gives them (the binding keeps
    // them as numbered labels and containers).
    private val BaseDetailBinding2.close: AppCompatImageView get() = icon
    /**
     * The monthly, weekly and yearly containers pair with price labels label6, label7 and label8.
     * subList and the plan buttons use the same pairing.
     */
    private val BaseDetailBinding2.btnMonthly: ConstraintLayout get() = container1
    private val BaseDetailBinding2.btnWeekly: ConstraintLayout get() = container2
    private val BaseDetailBinding2.btnYearly: ConstraintLayout get() = container3
    private val BaseDetailBinding2.btnGooglePlay: AppCompatTextView get() = label1
    private val BaseDetailBinding2.btnPrivacy: AppCompatTextView get() = label2
    private val BaseDetailBinding2.btnPurchase: AppCompatTextView get() = label3
    private val BaseDetailBinding2.btnSubPlan: AppCompatTextView get() = label4
    private val BaseDetailBinding2.btnTerms: AppCompatTextView get() = label5
    /**
     * Visible only when a yearly free trial was found; it is restored from the saved flag in
     * onViewCreated and refreshed by subList.
     */
    private val BaseDetailBinding2.tvYearlyOffer: AppCompatTextView get() = label9
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        AppUtils.setScreenName("SubscriptionFragment")

        // This fragment is the listener, so the billing side delivers subList, onPurchasesUpdated
        // and handlePurchase back to it.
        billingManager =
            Billing6Play(
                activity,
                pendingProductIds,
                productIds,
                this@SubscriptionFragment
            )

        // Shows the prices and trial badge from an earlier visit, so the labels are filled before
        // billing answers; a missing price becomes an empty label. Without a context the let
        // returns early, leaving the later labels unset and the Google Play button unselected.
        binding?.let { binding ->
            binding.label6.text =
                PreferenceReader.getString(context ?: return@let, "monthly_sub_price") ?: ""
            binding.label7.text =
                PreferenceReader.getString(context ?: return@let, "weekly_sub_price") ?: ""
            binding.label8.text =
                PreferenceReader.getString(context ?: return@let, "yearly_sub_price") ?: ""
            binding.tvYearlyOffer.visibility =
                if (PreferenceReader.getBoolean(context ?: return@let, "free_trail_enable"))
                    View.VISIBLE
                else
                    View.GONE
            binding.btnGooglePlay.isSelected = true
        }
        binding?.let { SubscriptionBinding ->
            // Setting up the click listeners for the plans to toggle their color
            SubscriptionBinding.apply {
                close.setClickAction {
                    findNavController().navigateUp()
                }
                // Each plan button restyles all three plans and then updates selectedPlan, which
                // the purchase button and handlePurchase read.
                btnWeekly.setClickAction {
                    updatePlanSelection(
                        btnWeekly,
                        label7,
                        listOf(btnYearly, btnMonthly),
                        listOf(label8, label6)
                    )
                    selectedPlan = "weekly_1"
                }
                btnMonthly.setClickAction {
                    updatePlanSelection(
                        btnMonthly,
                        label6,
                        listOf(btnWeekly, btnYearly),
                        listOf(label7, label8)
                    )
                    selectedPlan = "monthly_2"

                }
                btnYearly.setClickAction {
                    updatePlanSelection(
                        btnYearly,
                        label8,
                        listOf(btnWeekly, btnMonthly),
                        listOf(label7, label6)
                    )
                    selectedPlan = "yearly_3"
                }

                // Starts the Play subscription flow for the plan currently in selectedPlan.
                btnPurchase.setClickAction {
                    billingManager?.let { Billing6Play.launchSubscription(it, selectedPlan) }
                }

                // Terms, privacy, plan details and the Play subscriptions page open through
                // SubscriptionClickListener (2, 3, 4 and 5).
                btnTerms.setClickAction(SubscriptionClickListener(this@SubscriptionFragment, 2))

                btnPrivacy.setClickAction(SubscriptionClickListener(this@SubscriptionFragment, 3))

                btnSubPlan.setClickAction(SubscriptionClickListener(this@SubscriptionFragment, 4))

                btnGooglePlay.setClickAction(SubscriptionClickListener(this@SubscriptionFragment, 5))


            }
        }
    }

    /**
     * updateSubscriptionPrice takes the fragment as a parameter and reads its context afresh for
     * each phase. A detached fragment therefore only skips the preference write; the label is
     * still set.
     */
    companion object {
        // Function to update the subscription price
        private suspend fun updateSubscriptionPrice(
            fragment: SubscriptionFragment,
            listItem: ProductDetails,
            key: String,
            binding: AppCompatTextView?
        ) {
            // A product with no subscription offers leaves the label and the saved price
            // untouched.
            val offers = listItem.subscriptionOfferDetails ?: return
            // Every phase of every offer is visited, and each one overwrites the label and, if
            // changed, the saved price. The result is the last phase of the last offer: for an
            // offer with a free first phase and a paid second phase, the paid price stays shown
            // and stored.
            for (offer in offers) {
                for (phase in offer.pricingPhases.pricingPhaseList) {
                    // Each phase switches to Main, because the label is a view and this function
                    // is called from the IO dispatcher.
                    withContext(Main) {
                        binding?.text = phase.getFormattedPrice()
                        fragment.context?.let {
                            val sharedPreferences = it.getSharedPreferences(
                                "my_prefs",
                                Context.MODE_PRIVATE
                            )
                            val savedPrice = sharedPreferences.getString(key, "")
                            // The write happens only when the new formatted price differs from the
                            // saved one in an exact, case-sensitive comparison, so an unchanged
                            // price causes no edit; apply() saves without blocking.
                            if (!savedPrice.equals(
                                    phase.getFormattedPrice(),
                                    ignoreCase = false
                                )
                            ) {
                                // Update the shared preference if the price has changed
                                fragment.context?.let {
                                    it.getSharedPreferences("my_prefs", Context.MODE_PRIVATE)
                                        .edit()
                                        .putString(key, phase.getFormattedPrice()) // Save price
                                        .apply()
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
