/*
 * Shows the launcher-visible apps split into high, average and low privacy risk, with a
 * percentage, a risk label and a list of apps for the chosen level. Hilt provides the
 * SharedPreferences in onAttach, and onCreate reads the language from them, so attach must happen
 * before create. onCreate builds the PrivacyVM, queries launcher activities and creates the
 * PrivacyAppsAdapter. onViewCreated binds the recycler, banner ad and click actions, then observes
 * the view model's three risk LiveData streams. The three sensitivity lists are created in
 * onViewCreated, so the show methods and selectRiskLevel must run after that point.
 */
package com.example.softupdate.fragments.privacy

import adview.BannerView

import ads.BannerAdHelper
import ads.InterstitialAdHelper

import analytics.EventLogger

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.ResolveInfo
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View

import androidx.activity.k_2
import androidx.core.content.ContextCompat
import androidx.fragment.app.n0_2
import androidx.lifecycle.ViewModelProvider

import base.BaseFragment

import com.example.softupdate.fragments.available_updates.WrapContentLinearLayoutManager
import com.example.softupdate.fragments.privacy.privacy_detail.PrivacyVM
import com.google.android.gms.internal.measurement.v4_2
import com.google.android.gms.internal.play_billing.k0_2
import com.updateapps.updatesoftware.upgradephone.uptodate.R

import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.android.internal.managers.ViewComponentManager
import dagger.hilt.internal.GeneratedComponentManager

import databinding.FragmentPrivacyManagerBinding

import di.FragmentComponentImpl

import dialogs.LoadingDialog

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import observers.LiveDataObserver

import privacyui.AdCallback
import privacyui.PrivacyAction
import privacyui.PrivacyAppsAdapter
import privacyui.PrivacyCallback
import privacyui.PrivacyManagerFragmentInjector

import sorting.AppComparator

import utils.AppUtils

/**
 * Implements GeneratedComponentManager so Hilt can reach this fragment's component through
 * generatedComponent().
 */
class PrivacyManagerFragment : BaseFragment(R.layout.fragment_privacy_manager), GeneratedComponentManager<Any> {

    /**
     * Hilt context wrapper that getContext() returns; null until injectIfNeeded first runs.
     */
    private var componentManager: ContextWrapper? = null
    /**
     * When false, getContext() returns null once the base context is gone; when true, it keeps
     * returning the wrapper.
     */
    private var hiltContextChecked = false
    /**
     * Volatile, together with componentManagerLock, supports the double-checked creation in
     * generatedComponent().
     */
    @Volatile
    private var generatedComponentManager: FragmentComponentManager? = null
    private val componentManagerLock = Any()
    /**
     * Makes the preferences lookup run only once, whichever onAttach overload runs first.
     */
    private var injected = false

    /**
     * Set in onAttach; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var preferences: SharedPreferences

    /**
     * Created empty in onViewCreated; each list's size feeds viewModel.toPercent, and its contents
     * fill the adapter in selectRiskLevel.
     */
    lateinit var highSensitive: ArrayList<AppInfoF>
    lateinit var avgSensitive: ArrayList<AppInfoF>
    lateinit var lowSensitive: ArrayList<AppInfoF>

    /**
     * Built in onCreate and dismissed in onDestroyView only if it is showing.
     */
    var progressDialog: LoadingDialog? = null
    lateinit var viewModel: PrivacyVM

    var privacyAdapter: PrivacyAppsAdapter? = null
    /**
     * Holds R.array.duration1; onViewCreated reads index 2, so the array needs at least three
     * entries or it throws ArrayIndexOutOfBoundsException.
     */
    lateinit var myList: Array<String>

    /**
     * pause, resume and destroy are forwarded through safe calls, so nothing happens while this is
     * null.
     */
    var adManager: BannerView? = null
    /**
     * Prefixed with "App_" in the ad log tags.
     */
    val logTag = "PrivacyManagerFragment"


    override fun onAttach(context: Activity) {
        super.onAttach(context)
        val contextInternal: Context? = componentManager
        // The condition holds on first attach, when no wrapper exists, or when the existing
        // wrapper's activity is the same one being attached.
        v4_2.j(
            contextInternal == null || FragmentComponentManager.findActivity(contextInternal) === context,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        )
        // The wrapper is built before the component is fetched, so getContext() already has a
        // value during injection.
        injectIfNeeded()
        if (!injected) {
            injected = true
            // Cast first to the injector type, then to the implementation, to reach
            // singletonComponent's provider.
            val component = (generatedComponent() as PrivacyManagerFragmentInjector) as FragmentComponentImpl
            preferences = component.singletonComponent.sharedPreferencesProvider.get()
        }
    }

    /**
     * Same injection without the activity check; the injected flag stops a second lookup if both
     * overloads run.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        injectIfNeeded()
        if (!injected) {
            injected = true
            val component = (generatedComponent() as PrivacyManagerFragmentInjector) as FragmentComponentImpl
            preferences = component.singletonComponent.sharedPreferencesProvider.get()

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Each `?: return` ends onCreate early when detached, which skips all later setup,
        // including the view model and adapter.
        progressDialog = LoadingDialog(activity ?: return, 2)
        // Uses "en-us" when no language is stored; the locale is set and then applied to the
        // activity.
        AppUtils.setLocale(activity ?: return, preferences.getString("keyLanguage", "en-us"))
        AppUtils.applyLocale(activity ?: return, preferences.getString("keyLanguage", "en-us"))
        EventLogger.logEvent(
            "privacy_managerFragment_onCreate",
            "privacy_managerFragment_onCreate"
        )

        // ViewModelProvider(this) uses the overridden defaultViewModelProviderFactory, so
        // PrivacyVM is created through Hilt's fragment factory.
        viewModel = ViewModelProvider(this).get(PrivacyVM::class.java)
        val durations = resources.getStringArray(R.array.duration1)
        myList = durations

        val loadingModel = viewModel
        val context = this.context ?: return

        Log.d("vieMode", "retrieveAppList: ")

        val pm = loadingModel.getApplication<Application>().packageManager
        // MAIN plus LAUNCHER matches each launcher activity, so an app with two launcher
        // activities gives two ResolveInfo entries.
        val mainIntent = Intent(Intent.ACTION_MAIN, null)
        mainIntent.addCategory(Intent.CATEGORY_LAUNCHER)

        // From API 33 the flags-object overload is used, with k_2.e(); older levels use the
        // deprecated int overload with 0.
        val apps: MutableList<ResolveInfo> = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            pm.queryIntentActivities(mainIntent, k_2.e())
        } else {
            @Suppress("DEPRECATION")
            pm.queryIntentActivities(mainIntent, 0)
        }

        // Package details load on the IO dispatcher; this scope is created here and none of the
        // shown lifecycle callbacks cancel it.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val appItems = mutableListOf<AppInfoF>()

                apps.forEach { resInfo ->
                    val appInfo = resInfo.activityInfo.applicationInfo
                    val isSystemApp =
                        (appInfo.flags and android.content.pm.ApplicationInfo.FLAG_SYSTEM) != 0
                    val isSystemUpdate =
                        (appInfo.flags and android.content.pm.ApplicationInfo.FLAG_SYSTEM) != 0

                    // Entries with FLAG_SYSTEM set are skipped; for example, flags of 1 has that
                    // bit set, so the app is left out.
                    if (!isSystemApp && !isSystemUpdate) {
                        val label = resInfo.loadLabel(pm).toString()
                        val packageName = appInfo.packageName

                        // If icon loading throws, the installerpackage drawable is used instead.
                        val icon = try {
                            resInfo.loadIcon(pm)
                        } catch (e: Exception) {
                            ContextCompat.getDrawable(context, R.drawable.installerpackage)
                        }

                        // getPackageInfo throws NameNotFoundException for a missing package, and
                        // the outer catch then ends the whole loop.
                        val packageInfo = pm.getPackageInfo(packageName, 16777216)
                        val spwMode = "ENABLED"
                        // Every item gets the same literal "ENABLED" in this slot.
                        val signatureSHA = spwMode

                        appItems.add(
                            AppInfoF(
                                label,
                                packageName,
                                icon,
                                signatureSHA,
                                false,
                                packageInfo.packageName,
                                packageInfo.versionCode.toLong(),
                                packageInfo.versionName ?: "",
                                false,
                                packageInfo.lastUpdateTime,
                                false,
                                logo = 0
                            )
                        )
                    }
                }
                // Case-insensitive order, so "apple" comes before "Banana".
                appItems.sortWith { obj, obj2 -> obj.name.compareTo(obj2.name, ignoreCase = true) }
            } catch (exception: Exception) {
                // Any failure stops the loop and is only printed.
                exception.printStackTrace()
            }
        }

        activity?.onBackPressedDispatcher?.apply {
            // Registered with this fragment as lifecycle owner, so the callback is only active
            // while the fragment is at least started.
            this.addCallback(this@PrivacyManagerFragment, n0_2(7, this@PrivacyManagerFragment))
        }

        val context2 = this.context ?: return
        val checkAppCategory = PrivacyCallback(this@PrivacyManagerFragment, 0)

        // Casts the context to FragmentContextWrapper, which holds only because getContext()
        // returns the Hilt wrapper; any other context type would throw ClassCastException.
        privacyAdapter =
            PrivacyAppsAdapter(context2 as ViewComponentManager.FragmentContextWrapper, checkAppCategory)


    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Runs before the dialog is dismissed, so the banner is released even when no dialog
        // exists.
        adManager?.destroy()
        progressDialog?.let {
            if (it.isShowing) it.dismiss()
        }
    }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val cloneInContext = super.onGetLayoutInflater(savedInstanceState)
        // Clones the inflater with a Hilt wrapper, so views inflated for this fragment get a
        // Hilt-aware context.
        return cloneInContext.cloneInContext(FragmentComponentManager.createContextWrapper(cloneInContext, this))

    }

    override fun onPause() {
        super.onPause()
        adManager?.pause()
    }

    override fun onResume() {
        super.onResume()
        val context = this.context ?: return
        // Same wrapper cast as in onCreate, so it also depends on getContext() returning the Hilt
        // wrapper.
        AppUtils.logScreen(context as ViewComponentManager.FragmentContextWrapper, "PrivacyManagerFragment")
        adManager?.resume()

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        EventLogger.logEvent(
            "privacy_managerFragment_onViewCreated",
            "privacy_managerFragment_onViewCreated"
        )
        // Called before the binding setup below; showBannerAd reads the binding itself.
        showBannerAd()


        (bindinG as FragmentPrivacyManagerBinding?)?.let {
            // Selection is what lets TextViews with marquee ellipsizing scroll.
            it.titleText.isSelected = true
            it.subtitleText.isSelected = true
            it.infoText.isSelected = true
        }

        (bindinG as FragmentPrivacyManagerBinding?)?.emptyView?.visibility = View.GONE
        (bindinG as FragmentPrivacyManagerBinding?)?.summaryView?.visibility = View.VISIBLE
        (bindinG as FragmentPrivacyManagerBinding?)?.headerImage?.visibility = View.VISIBLE

        (bindinG as FragmentPrivacyManagerBinding?)?.appsRecycler?.apply {
            // This return leaves onViewCreated entirely, skipping the adapter, the list creation
            // and the observers.
            if (this@PrivacyManagerFragment.context == null) return
            layoutManager = WrapContentLinearLayoutManager()
        }


        (bindinG as FragmentPrivacyManagerBinding?)?.appsRecycler?.adapter = privacyAdapter
        // Recreated empty each time the view is created, so the counts start at zero for every new
        // view.
        highSensitive = ArrayList()
        avgSensitive = ArrayList()
        lowSensitive = ArrayList()
        (bindinG as FragmentPrivacyManagerBinding?)?.actionIcon?.let {
            // The action icon and the duration button get PrivacyAction indices 0 and 1.
            AppUtils.setClickAction(it, PrivacyAction(this, 0))
        }
        (bindinG as FragmentPrivacyManagerBinding?)?.durationText?.text = myList[2]

        (bindinG as FragmentPrivacyManagerBinding?)?.durationButton?.let {
            AppUtils.setClickAction(it, PrivacyAction(this, 1))
        }

        // Observers are bound to viewLifecycleOwner, so they stop when the view is destroyed; each
        // one wraps a PrivacyAction numbered 2 to 4.
        viewModel.highRisk.observe(
            viewLifecycleOwner,
            LiveDataObserver(
                5,
                PrivacyAction(this, 2)
            )
        )
        viewModel.averageRisk.observe(
            viewLifecycleOwner,
            LiveDataObserver(
                5,
                PrivacyAction(this, 3)
            )
        )
        viewModel.lowRisk.observe(
            viewLifecycleOwner,
            LiveDataObserver(
                5,
                PrivacyAction(this, 4)
            )
        )


    }

    // LOADS THE BANNER AD INTO THE BOTTOM CONTAINER
    private fun showBannerAd() {
        Log.e("App_$logTag", "showBannerAd() -> called")

        activity?.let {
            // The helper is created with the activity and a screen name used for this banner.
            val qad = BannerAdHelper(
                it, "PrivacyMangerFragment")
            val bannerId = getString(R.string.banner_privacy_uninstall_l)
            // k0_2.R is passed through unchanged as the second loadBanner argument.
            val adEnabled = k0_2.R
            val binding = bindinG as FragmentPrivacyManagerBinding?
            val layout = binding?.bannerContainer

            // The banner loads only when the binding and its container exist; the loading layout
            // may still be null.
            if (layout != null) {
                qad.loadBanner(bannerId, adEnabled, layout,
                    binding?.bannerLoading?.loadingLayout,
                    AdCallback(this, 0),
                    PrivacyCallback(this, 1),
                    AdCallback(this, 1),
                    PrivacyCallback(this, 2),
                    AdCallback(this, 2),
                    AdCallback(this, 3)
                )
            }

        }
    }




    // SHOW RISK LEVELS
    fun showAverageRisk() {
        (bindinG as FragmentPrivacyManagerBinding?)?.percentText?.text = "${viewModel.toPercent(avgSensitive.size).toInt()}%"
        (bindinG as FragmentPrivacyManagerBinding?)?.riskText?.text = getString(R.string.privacy_avg_risk)
        (bindinG as FragmentPrivacyManagerBinding?)?.riskText?.isSelected = true
    }

    /**
     * toInt truncates, so a percentage of 66.7 shows as 66%; each show method uses its own list's
     * size and its own label string.
     */
    fun showHighRisk() {
        (bindinG as FragmentPrivacyManagerBinding?)?.percentText?.text = "${viewModel.toPercent(highSensitive.size).toInt()}%"
        (bindinG as FragmentPrivacyManagerBinding?)?.riskText?.text = getString(R.string.privacy_risk)
        (bindinG as FragmentPrivacyManagerBinding?)?.riskText?.isSelected = true
    }

    fun showLowRisk() {
        (bindinG as FragmentPrivacyManagerBinding?)?.percentText?.text = "${viewModel.toPercent(lowSensitive.size).toInt()}%"
        (bindinG as FragmentPrivacyManagerBinding?)?.riskText?.text = getString(R.string.privacy_low_risk)
        (bindinG as FragmentPrivacyManagerBinding?)?.riskText?.isSelected = true

    }

    // 0 = LOW, 1 = AVERAGE, 2 = HIGH RISK
    fun selectRiskLevel(pos: Int) {

        // Each branch sorts a copy with its own AppComparator code, so the source list stays
        // unchanged; a value outside 0 to 2 changes no items.
        when (pos) {
            0 -> {
                // This early check can show the empty view, but the adapter check below decides
                // the final visibility.
                if (lowSensitive.isEmpty()) {
                    (bindinG as FragmentPrivacyManagerBinding?)?.emptyView?.visibility= View.VISIBLE
                }

                Log.e("jordan", "setPos: 0")
                val list = lowSensitive.sortedWith(AppComparator(6)).toMutableList()
                privacyAdapter?.setItems(list)
            }

            1 -> {
                if (avgSensitive.isEmpty()) {
                    (bindinG as FragmentPrivacyManagerBinding?)?.emptyView?.visibility= View.VISIBLE
                }

                Log.e("jordan", "setPos: 1")

                val list = avgSensitive.sortedWith(AppComparator(7)).toMutableList()
                privacyAdapter?.setItems(list)
            }

            2 -> {
                Log.e("jordan", "setPos:2 ")
                if (highSensitive.isEmpty()) {
                    (bindinG as FragmentPrivacyManagerBinding?)?.emptyView?.visibility= View.VISIBLE
                }
                val list = highSensitive.sortedWith(AppComparator(8)).toMutableList()
                privacyAdapter?.setItems(list)
            }
        }
        // Final visibility follows the adapter: an empty low list goes through setItems, and if
        // the adapter then reports zero rows the empty view shows. With no binding, nothing
        // changes.
        val adapter = (bindinG as FragmentPrivacyManagerBinding?)?.appsRecycler?.adapter
        if (adapter != null && adapter.itemCount == 0) {
            (bindinG as FragmentPrivacyManagerBinding?)?.emptyView?.visibility= View.VISIBLE
        } else {
            (bindinG as FragmentPrivacyManagerBinding?)?.emptyView?.visibility= View.GONE

        }

    }


    override fun generatedComponent(): Any {
        // Double-checked locking: the lock is taken only while the manager is unset, and the
        // second check stops two threads from both creating it.
        if (generatedComponentManager == null) {
            synchronized(componentManagerLock) {
                if (generatedComponentManager == null) {
                    generatedComponentManager = FragmentComponentManager(this)
                }
            }
        }
        // The field is set by this point, because the block above always assigns it when it was
        // null.
        return generatedComponentManager!!.generatedComponent()
    }

    // CREATES THE HILT CONTEXT WRAPPER ONCE
    private fun injectIfNeeded() {
        // The wrapper and the flag are both derived from the base context on the first call only.
        if (componentManager == null) {
            componentManager = FragmentComponentManager.createContextWrapper(super.getContext(), this)
            hiltContextChecked = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext())
        }
    }

    override fun getContext(): Context? {
        // Returns null only when the fragment has no base context and the flag is false; otherwise
        // it makes sure the wrapper exists and returns it.
        return if (super.getContext() == null && !hiltContextChecked) {
            null
        } else {
            injectIfNeeded()
            componentManager
        }
    }

    override fun onDestroy() {
        super.onDestroy()

    }

    /**
     * Hilt's fragment factory wraps the default factory, so Hilt view models resolve through
     * ViewModelProvider(this).
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)


    // APPLIES THE THEME COLOR SAVED IN PREFERENCES AS BACKGROUND TINT
    fun applyTintFromPrefs(cardView: View?) {

        // A missing SET_COLOR reads as 0, which gives blue; values 0 to 4 pick a color, and any
        // other value also falls back to blue.
        val setColor = preferences.getInt("SET_COLOR", 0)
        // A null view returns before any tint is set, as does a missing context in each branch.
        if (cardView == null) return
        when (setColor) {
            0 -> cardView.backgroundTintList =
                ContextCompat.getColorStateList(
                    context ?: return,
                    R.color.blue
                )

            1 -> cardView.backgroundTintList =
                ContextCompat.getColorStateList(
                    context ?: return,
                    R.color.yellow
                )

            2 -> cardView.backgroundTintList =
                ContextCompat.getColorStateList(
                    context ?: return,
                    R.color.purple_700
                )

            3 -> cardView.backgroundTintList =
                ContextCompat.getColorStateList(
                    context ?: return,
                    R.color.off_red
                )

            4 -> cardView.backgroundTintList =
                ContextCompat.getColorStateList(
                    context ?: return,
                    R.color.off_green
                )

            else -> cardView.backgroundTintList =
                ContextCompat.getColorStateList(
                    context ?: return,
                    R.color.blue
                )
        }

    }


    companion object {
        /**
         * Equals the position selectRiskLevel treats as low risk.
         */
        const val DEFAULT_POSITION = 0

        // SHOWS THE FULLSCREEN MAIN-FEATURE AD
        @JvmStatic
        @SuppressLint("LongLogTag")
        fun showMainFeatureAd5(ctx: PrivacyManagerFragment) {


            // Nothing is shown when the fragment has no activity.
            ctx.activity?.let {
                val logTag = ctx.logTag
                Log.e("App_$logTag", "showMainFeatureAd() -> called")


                // Tag and screen name are both set to logTag before show is called.
                val qad = InterstitialAdHelper(it, "PrivacyMangerFragment")
                qad.setTag(logTag)
                qad.setScreenName(logTag)

                // Passes the main-features unit id, the k0_2.L value and four AdCallback instances
                // numbered 4 to 7.
                qad.show(
                    ctx.getString(R.string.fullscreen_main_features_l),
                    k0_2.L,
                    AdCallback(ctx, 4),
                    AdCallback(ctx, 5),
                    AdCallback(ctx, 6),
                    AdCallback(ctx, 7)
                )
            }


        }
    }
}
