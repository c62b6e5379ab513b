/*
 * Drives a purchase screen: when attached it injects SharedPreferences through its Hilt component,
 * onCreate applies the saved language, and onResume tints the action button from the saved color
 * index. Once the view exists it shows optional text, builds a BillingManager for one product with
 * itself as listener, and binds click actions to four views. Purchase updates arrive through the
 * BillingListener methods and are passed to a coroutine task. pref is lateinit, so onAttach must
 * run before onCreate or onResume read it.
 */
package com.example.softupdate.fragments.premium

import analytics.logEvent
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.SharedPreferences
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.ViewModelProvider
import base.BaseFragment
import billing.BillingListener
import billing.BillingManager
import callbacks.FragmentCallback
import com.google.android.gms.internal.measurement.v4_2
import com.updateapps.updatesoftware.upgradephone.uptodate.R
import compat.ColorResources
import components.ComponentHolder
import concurrency.CoroutineHelpers
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.android.internal.managers.ViewComponentManager
import databinding.FragmentPremiumBinding
import helpers.screenClosed
import helpers.screenOpened
import injection.FragmentComponentImpl
import premiumlogic.PremiumClickAction
import premiumlogic.PremiumFragmentInjector
import premiumlogic.PurchasesUpdatedTask
import support.FragmentSupport
import texts.TextStore
import utils.setActivityLanguage
import utils.setContextLanguage
import utils.setOnClickAction
import utils.trackScreen
import viewmodels.FactoryHelpers

class PremiumFragment :
    BaseFragment<FragmentPremiumBinding>(R.layout.fragment_premium),
    BillingListener,
    ComponentHolder {

    companion object {
        const val DEFAULT_FLAG: Int = 0
    }

    /**
     * Hilt context wrapper around the host context; created once by initComponentManager and
     * handed out by getContext.
     */
    var componentContext: ContextWrapper? = null
    /**
     * Set together with componentContext; when true, getContext keeps returning the wrapper even
     * after the base context is gone.
     */
    var disableGetContextFix: Boolean = false

    @Volatile
    var componentManager: FragmentComponentManager? = null
    val componentManagerLock: Any = Any()
    var injected: Boolean = false

    var billingManager: BillingManager? = null

    /**
     * Handed to BillingManager with productTypes; onViewCreated appends one entry to each, keeping
     * them the same length.
     */
    val productIds: ArrayList<String> = ArrayList()
    val productTypes: ArrayList<String> = ArrayList()

    lateinit var pref: SharedPreferences

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)

        // The condition below holds on a first attach, when no wrapper exists yet, or when the
        // existing wrapper belongs to this same activity; reattaching a retained fragment to a new
        // activity makes it false.
        val contextWrapper = this.componentContext
        v4_2.j(
            contextWrapper == null ||
                    FragmentComponentManager.findActivity(contextWrapper) === activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        )
        this.initComponentManager()


        if (!this.injected) {
            this.injected = true
            this.pref =

                ((this.generatedComponent() as PremiumFragmentInjector) as FragmentComponentImpl).singletonComponent.sharedPreferencesProvider.get() as SharedPreferences
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.initComponentManager()


        if (!this.injected) {
            this.injected = true
            this.pref =

                ((this.generatedComponent() as PremiumFragmentInjector) as FragmentComponentImpl).singletonComponent.sharedPreferencesProvider.get() as SharedPreferences
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        logEvent("premiumFragment_onCreate", "premiumFragment_onCreate")
        // Returns early when detached, and then screenOpened is not called, while onDestroy still
        // calls screenClosed.
        val activity = this.activity ?: return
        setActivityLanguage(activity, pref.getString("keyLanguage", "en-us"))
        val context = context ?: return
        setContextLanguage(context, pref.getString("keyLanguage", "en-us"))
        screenOpened("PremiumFragment")
    }

    override fun onDestroy() {
        screenClosed("PremiumFragment")
        super.onDestroy()
    }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val inflater = super.onGetLayoutInflater(savedInstanceState)
        // Views inflated for this fragment get the Hilt context wrapper rather than the plain host
        // context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this))
    }

    override fun onResume() {
        super.onResume()

        val context = context ?: return
        // The cast expects getContext to have returned the Hilt fragment wrapper; any other
        // Context type throws ClassCastException.
        trackScreen(context as ViewComponentManager.FragmentContextWrapper, "PremiumFragment")
        // Saved index to tint: 0 blue, 1 yellow, 2 purple_700, 3 off_red, 4 off_green; any other
        // value keeps the current tint, and with no binding nothing changes.
        when (pref.getInt("SET_COLOR", DEFAULT_FLAG)) {
            DEFAULT_FLAG -> {
                this.binding?.actionButton?.backgroundTintList =
                    ColorResources.getColorStateList(
                        context,
                        R.color.blue
                    )
                this.binding?.actionButton?.backgroundTintList =
                    ColorResources.getColorStateList(
                        context,
                        R.color.blue
                    )

            }

            1 -> {
                this.binding?.actionButton?.backgroundTintList =
                    ColorResources.getColorStateList(
                        context,
                        R.color.yellow
                    )

                this.binding?.actionButton?.backgroundTintList =
                    ColorResources.getColorStateList(
                        context,
                        R.color.yellow
                    )
            }

            2 -> {
                this.binding?.actionButton?.backgroundTintList =
                    ColorResources.getColorStateList(
                        context,
                        R.color.purple_700
                    )
                this.binding?.actionButton?.backgroundTintList =
                    ColorResources.getColorStateList(
                        context,
                        R.color.purple_700
                    )
            }

            3 -> {
                this.binding?.actionButton?.backgroundTintList =
                    ColorResources.getColorStateList(
                        context,
                        R.color.off_red
                    )
                this.binding?.actionButton?.backgroundTintList =
                    ColorResources.getColorStateList(
                        context,
                        R.color.off_red
                    )
            }

            4 -> {
                this.binding?.actionButton?.backgroundTintList =
                    ColorResources.getColorStateList(
                        context,
                        R.color.off_green
                    )
                this.binding?.actionButton?.backgroundTintList =
                    ColorResources.getColorStateList(
                        context,
                        R.color.off_green
                    )
            }
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        logEvent("premiumFragment_onViewCreated", "premiumFragment_onViewCreated")

        val translation = TextStore(context, 0).getText()
        // This is true for null or empty text, so infoText is shown only when there is text;
        // otherwise the layout's visibility stays.
        val isTranslationAvailable = translation.isNullOrEmpty()
        if (!isTranslationAvailable) {
            this.binding?.infoText?.visibility = View.VISIBLE
            this.binding?.infoText?.text = translation
        }

        // Appended on every onViewCreated, so if the view is recreated while this instance lives,
        // the lists hold buy_updater more than once.
        productIds.add("buy_updater")

        productTypes.add("")

        // Without an activity nothing below runs: no billing manager, marquee selection or click
        // actions.
        val activity = this.activity ?: return

        billingManager = BillingManager(
            activity,
            productIds,
            productTypes,
            this
        )


        // A TextView marquee scrolls only while the view is selected or focused, so each label is
        // marked selected.
        this.binding?.firstMarqueeText?.isSelected = true
        this.binding?.secondMarqueeText?.isSelected = true
        this.binding?.thirdMarqueeText?.isSelected = true
        this.binding?.fourthMarqueeText?.isSelected = true
        this.binding?.fifthMarqueeText?.isSelected = true


        // Each view gets its own PremiumClickAction on this fragment with a distinct index: 0
        // primaryLink, 1 iconImage, 2 actionButton, 3 secondaryLink.
        this.binding?.primaryLink?.setOnClickAction(PremiumClickAction(this, DEFAULT_FLAG))
        this.binding?.iconImage?.setOnClickAction(PremiumClickAction(this, 1))
        this.binding?.actionButton?.setOnClickAction(PremiumClickAction(this, 2))
        this.addCallback(FragmentCallback(11, this))
        this.binding?.secondaryLink?.setOnClickAction(PremiumClickAction(this, 3))
    }

    /**
     * Double-checked locking: the outer check skips the lock once the manager exists, the inner
     * one keeps two threads from both creating it.
     */
    override fun generatedComponent(): Any {
        if (componentManager == null) {
            synchronized(componentManagerLock) {
                if (componentManager == null) {
                    componentManager = FragmentComponentManager(this)
                }
            }
        }
        return componentManager!!.generatedComponent()
    }

    /**
     * Runs its body only while no wrapper exists, so later attaches keep the first wrapper and the
     * flag read with it.
     */
    fun initComponentManager() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this)
            disableGetContextFix = FragmentSupport.isContextFixDisabled(super.getContext())
        }
    }

    /**
     * While detached it returns null unless the fix is disabled; otherwise it ensures the wrapper
     * exists and returns it instead of the base context.
     */
    override fun getContext(): Context? {
        if (super.getContext() == null && !disableGetContextFix) {
            return null
        }
        initComponentManager()
        return componentContext
    }

    override fun onBillingServiceDisconnected() {
    }

    override fun onBillingError() {
        // runOnUiThread runs the action at once on the main thread or posts it there; with no
        // activity attached nothing runs.
        activity?.runOnUiThread(androidx.activity.d_2(17, this))
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = FactoryHelpers.fragmentFactory(this, super.defaultViewModelProviderFactory)

    override fun onPurchasesUpdated(purchasesList: ArrayList<*>) {
        Log.d(
            "devTesting",
            "purchasesList size: ${purchasesList.size}"
        )
        CoroutineHelpers.launch(FragmentSupport.lifecycleScope(this), null, PurchasesUpdatedTask(purchasesList, this, null), 3)
    }
}
