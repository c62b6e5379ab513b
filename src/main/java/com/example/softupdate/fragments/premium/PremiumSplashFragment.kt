/*
 * Runs the same purchase screen and layout as PremiumFragment, with the same attach-time
 * injection, language setup, color tint and billing wiring, but hands clicks and purchase updates
 * to the Splash variants of the actions and tasks. onCreate also creates a SplashHelper for the
 * activity, and the screen's opening and closing are not reported. The companion holds static
 * entry points that take the fragment as an argument: one starts the product-observing task, the
 * other navigates to the language screen and then starts loading a fullscreen ad. pref is
 * lateinit, so onAttach must run before onCreate reads it.
 */
package com.example.softupdate.fragments.premium

import adcallbacks.AdCallbacks
import ads.FullscreenAdLoader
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
import com.google.android.gms.internal.play_billing.k0_2
import com.updateapps.updatesoftware.upgradephone.uptodate.R
import compat.ColorResources
import components.ComponentHolder
import concurrency.CoroutineHelpers
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.android.internal.managers.ViewComponentManager
import databinding.FragmentPremiumBinding
import helpers.navControllerOf
import injection.FragmentComponentImpl
import premiumlogic.PremiumSplashClickAction
import premiumlogic.PremiumSplashFragmentInjector
import premiumlogic.SplashProductsTask
import premiumlogic.SplashPurchasesUpdatedTask
import splash.SplashHelper
import support.FragmentSupport
import texts.TextStore
import utils.setActivityLanguage
import utils.setContextLanguage
import utils.setOnClickAction
import utils.trackScreen
import viewmodels.FactoryHelpers

class PremiumSplashFragment :
    BaseFragment<FragmentPremiumBinding>(R.layout.fragment_premium),
    BillingListener,
    ComponentHolder {

    /**
     * Hilt wrapper around the host context, created once in initComponentManager and returned by
     * getContext in place of the base context.
     */
    var componentContext: ContextWrapper? = null
    /**
     * Read together with componentContext; when true, getContext still returns the wrapper after
     * the base context is gone.
     */
    var disableGetContextFix: Boolean = false

    @Volatile
    var componentManager: FragmentComponentManager? = null
    val componentManagerLock: Any = Any()
    var injected: Boolean = false

    var billingManager: BillingManager? = null

    /**
     * Parallel lists given to BillingManager; onViewCreated adds one entry to each per call.
     */
    val productIds: ArrayList<String> = ArrayList()
    val productTypes: ArrayList<String> = ArrayList()

    lateinit var pref: SharedPreferences
    /**
     * Null until onCreate gets past both early returns; only then does it hold a SplashHelper for
     * the activity.
     */
    var splashHelper: SplashHelper? = null

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)

        // The condition below is true on a first attach or when the existing wrapper still belongs
        // to this activity, and false when the fragment is reattached to a different one.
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

                ((this.generatedComponent() as PremiumSplashFragmentInjector) as FragmentComponentImpl).singletonComponent.sharedPreferencesProvider.get() as SharedPreferences
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.initComponentManager()


        if (!this.injected) {
            this.injected = true
            this.pref =

                ((this.generatedComponent() as PremiumSplashFragmentInjector) as FragmentComponentImpl).singletonComponent.sharedPreferencesProvider.get() as SharedPreferences
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        logEvent("premiumFragment_onCreate", "premiumFragment_onCreate")
        // With no activity or context the method returns before the language is applied, and
        // splashHelper stays null.
        val activity = this.activity ?: return
        setActivityLanguage(activity, pref.getString("keyLanguage", "en-us"))
        val context = context ?: return
        setContextLanguage(context, pref.getString("keyLanguage", "en-us"))

        val activity2 = this.activity ?: return
        splashHelper = SplashHelper(activity2, 1)
    }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val inflater = super.onGetLayoutInflater(savedInstanceState)
        // Inflated views get the Hilt fragment wrapper as their context instead of the host's.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this))
    }

    override fun onResume() {
        super.onResume()

        val context = context ?: return
        // Casting to the Hilt fragment wrapper throws ClassCastException if getContext returned
        // any other Context.
        trackScreen(context as ViewComponentManager.FragmentContextWrapper, "PremiumSplashFragment")
        // Index to tint: 0 blue, 1 yellow, 2 purple_700, 3 off_red, 4 off_green; other values, or
        // a missing binding, leave the tint as it was.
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


        val translation = TextStore(context, 0).getText()
        // True for null or empty text, so infoText is made visible only when some text exists.
        val isTranslationAvailable = translation.isNullOrEmpty()
        if (!isTranslationAvailable) {
            this.binding?.infoText?.visibility = View.VISIBLE
            this.binding?.infoText?.text = translation
        }

        // Each onViewCreated adds another buy_updater entry, so a recreated view on the same
        // instance passes duplicates to the new BillingManager.
        productIds.add("buy_updater")
        productTypes.add("")

        // No activity means no billing manager, marquee selection or click handlers for this view.
        val activity = this.activity ?: return

        billingManager = BillingManager(
            activity,
            productIds,
            productTypes,
            this
        )


        this.binding?.firstMarqueeText?.isSelected = true
        this.binding?.secondMarqueeText?.isSelected = true
        this.binding?.thirdMarqueeText?.isSelected = true
        this.binding?.fourthMarqueeText?.isSelected = true
        this.binding?.fifthMarqueeText?.isSelected = true


        // Indices 0 to 3 give primaryLink, iconImage, actionButton and secondaryLink each a
        // distinct PremiumSplashClickAction bound to this fragment.
        this.binding?.primaryLink?.setOnClickAction(PremiumSplashClickAction(this, DEFAULT_FLAG))
        this.binding?.iconImage?.setOnClickAction(PremiumSplashClickAction(this, 1))
        this.binding?.actionButton?.setOnClickAction(PremiumSplashClickAction(this, 2))
        this.addCallback(FragmentCallback(12, this))
        this.binding?.secondaryLink?.setOnClickAction(PremiumSplashClickAction(this, 3))
    }

    /**
     * Double-checked locking: one FragmentComponentManager is created even if several threads
     * arrive at once; later calls skip the lock.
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

    fun initComponentManager() {
        // The body runs only before a wrapper exists, so the flag keeps the value read with the
        // first base context.
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this)
            disableGetContextFix = FragmentSupport.isContextFixDisabled(super.getContext())
        }
    }

    /**
     * Null while detached unless the fix is disabled; otherwise it lazily creates the wrapper and
     * returns it.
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
        // runOnUiThread runs the action immediately on the main thread or posts it there; when
        // detached, nothing runs.
        activity?.runOnUiThread(androidx.activity.d_2(18, this))
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = FactoryHelpers.fragmentFactory(this, super.defaultViewModelProviderFactory)

    override fun onPurchasesUpdated(purchasesList: ArrayList<*>) {
        Log.d(
            "devTesting",
            "purchasesList size: ${purchasesList.size}"
        )
        // Only the list size is logged; SplashPurchasesUpdatedTask gets the list itself in this
        // fragment's lifecycle scope.
        CoroutineHelpers.launch(FragmentSupport.lifecycleScope(this), null, SplashPurchasesUpdatedTask(purchasesList, this, null), 3)
    }

    companion object {

        const val DEFAULT_FLAG: Int = 0


        /**
         * Static so it can be called with the fragment as an argument; the SplashProductsTask runs
         * in that fragment's lifecycle scope.
         */
        @JvmStatic
        fun observeProducts(fragment: PremiumSplashFragment) {
            CoroutineHelpers.launch(FragmentSupport.lifecycleScope(fragment), null, SplashProductsTask(fragment, null), 3)
        }

        @JvmStatic
        fun openLanguageScreen(fragment: PremiumSplashFragment) {
            k0_2.f("premium", "languageFragment")
            // Navigation happens before the ad load, and the activity is read only afterwards; if
            // the fragment is no longer attached by then, no ad is loaded.
            navControllerOf(fragment).navigate(R.id.languageFragment, null)

            val activity = fragment.activity
            if (activity != null) {
                // load gets the fullscreen_splash_l string resource, true, and the shared
                // AdCallbacks handlers for loaded, failed, shown and closed.
                FullscreenAdLoader(
                    activity,
                    "PremiumSplashFragment"
                ).load(
                    fragment.getString(R.string.fullscreen_splash_l),
                    true,
                    AdCallbacks.onLoaded,
                    AdCallbacks.onFailed,
                    AdCallbacks.onShown,
                    AdCallbacks.onClosed
                )
            }
        }


    }
}
