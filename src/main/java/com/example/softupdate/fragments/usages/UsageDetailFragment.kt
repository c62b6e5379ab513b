/*
 * Shows usage detail for one app in a two-page pager with Daily and Weekly tabs, taking the
 * package name, app name, time used and interval from its arguments. Both onAttach overloads build
 * a FragmentContextWrapper through injectIfNeeded and, guarded by the injected flag, fetch
 * SharedPreferences from the generated component exactly once. onViewCreated depends on that
 * injection having happened: it builds the tabs and adapter, applies the stored language, saves
 * packageName and timeUsed to preferences, and opens the weekly page when interval is 2.
 * getContext and onGetLayoutInflater hand out the wrapper instead of the base context.
 */
package com.example.softupdate.fragments.usages

import adapters.UsagePagerAdapter
import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.adapter.c_2
import base.BaseFragment
import com.google.android.gms.internal.measurement.v4_2
import com.updateapps.updatesoftware.upgradephone.uptodate.R
import components.ComponentProvider
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper
import databinding.FragmentUsageDetailBinding
import extensions.onScreenDetached
import extensions.setAppLocale
import extensions.setContextLocale
import extensions.setUpClickListener
import injection.EntryPoint
import pages.DailyUsageFragment
import pages.WeeklyUsageFragment
import usagedetail.FragmentComponent
import usagedetail.TabListener
import utils.ContextUtils
import viewmodels.ViewModelUtils

class UsageDetailFragment :
    BaseFragment<FragmentUsageDetailBinding>(R.layout.fragment_usage_detail), ComponentProvider {
    /**
     * Created by injectIfNeeded on first attach; getContext returns this wrapper rather than the
     * base context.
     */
    private var fragmentContextWrapper: FragmentContextWrapper? = null
    /**
     * Recorded only when the wrapper is first created; getContext returns null only while the base
     * context is null and this is false.
     */
    private var hiltContextReady = false
    /**
     * Volatile together with componentLock lets generatedComponent use double-checked locking, so
     * only one manager is ever built.
     */
    @Volatile
    private var componentManager: FragmentComponentManager? = null
    private val componentLock = Any()
    /**
     * Both onAttach overloads can run for one attach, so this flag keeps sharedPref from being
     * fetched twice.
     */
    private var injected = false
    private var timeUsed: String? = null
    private var interval: Int? = null
    /**
     * Reading this before onAttach has injected it throws UninitializedPropertyAccessException.
     */
    private lateinit var sharedPref: SharedPreferences
    private var packageName: String? = null

    /**
     * The order must match the tabs: index 0 is daily and index 1 is weekly, the page chosen when
     * interval is 2.
     */
    private val fragmentList = arrayListOf(
        DailyUsageFragment(),
        WeeklyUsageFragment(),
    )

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        val contextWrapper = fragmentContextWrapper
        var sameContextWrapper: Boolean
        // On the first attach there is no wrapper yet, so the check passes; a later attach passes
        // only if the wrapper's activity is this same activity.
        if (contextWrapper != null) {
            sameContextWrapper =
                FragmentComponentManager.findActivity(contextWrapper) === activity
        } else {
            sameContextWrapper = true
        }
        v4_2.j(
            sameContextWrapper,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        )
        injectIfNeeded()
        if (!injected) {
            injected = true
            // Field injection through the generated component
            val fragmentComponent = generatedComponent() as FragmentComponent
            val entryPoint: EntryPoint = fragmentComponent as EntryPoint
            val sessionComponent = entryPoint.singletonComponent
            sharedPref = sessionComponent.sharedPreferencesProvider.get() as SharedPreferences
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        injectIfNeeded()
        if (!injected) {
            injected = true
            // Field injection through the generated component
            val fragmentComponent = generatedComponent() as FragmentComponent
            val entryPoint: EntryPoint = fragmentComponent as EntryPoint
            val sessionComponent = entryPoint.singletonComponent
            sharedPref = sessionComponent.sharedPreferencesProvider.get() as SharedPreferences
        }
    }

    /**
     * Views inflated through this inflater receive the FragmentContextWrapper as their context.
     */
    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val contextAwareInflater = super.onGetLayoutInflater(savedInstanceState)
        return contextAwareInflater.cloneInContext(
            FragmentContextWrapper(
                contextAwareInflater,
                this
            )
        )
    }

    override fun onDetach() {
        super.onDetach()
        context?.let {
            // The cast holds because getContext returns the wrapper whenever it is non-null.
            onScreenDetached(it as FragmentContextWrapper, "UsageDetailFragment")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.tabLayout?.let { tabLayout ->
            tabLayout.newTab().apply {
                text = "Daily"

            }.also { tabLayout.addTab(it) }
        }
        binding?.tabLayout?.let { tabLayout ->
            tabLayout.newTab().apply {
                text = "Weekly"

            }.also { tabLayout.addTab(it) }
        }
        // The indicator is hidden, so the selected tab is marked by a background drawable instead,
        // starting with tab 0.
        binding?.tabLayout?.setSelectedTabIndicatorHeight(0)
        binding?.tabLayout?.setSelectedTabIndicatorColor(Color.TRANSPARENT)
        val tab1 = binding?.tabLayout?.getTabAt(DEFAULT_INDEX)?.view
        tab1?.background = ContextCompat.getDrawable(
            requireContext(),
            R.drawable.selected_tab_bg
        )
        binding?.let {
            binding?.tabLayout?.addOnTabSelectedListener(TabListener(this))
        }
        binding?.viewPager?.registerOnPageChangeCallback(c_2(2, this))
        binding?.viewPager?.adapter = UsagePagerAdapter(
            fragmentList,
            childFragmentManager,
            lifecycle
        )

        // If the activity or the context is null, the method returns here and the title,
        // arguments, preferences and back button are never set up; the language falls back to
        // "en-us".
        activity?.let {
            setAppLocale(
                it,
                sharedPref.getString("keyLanguage", "en-us")
            )
        } ?: return
        context?.let {
            setContextLocale(it, sharedPref.getString("keyLanguage", "en-us"))
        } ?: return


        packageName = arguments?.getString("packageName")
        val appName = arguments?.getString("appName")
        timeUsed = arguments?.getString("timeUsed")
        // getInt returns 0 for a missing key, so interval is null only when there are no arguments
        // at all.
        interval = arguments?.getInt("interval")
        binding?.titleView?.text = appName

        // Each edit is a separate apply, and apply writes to disk asynchronously.
        sharedPref.edit().putString("packageName", packageName).apply()
        sharedPref.edit().putString("timeUsed", timeUsed).apply()

        binding?.backButton?.let { icon ->
            icon.setUpClickListener {
                findNavController().navigateUp()
            }
        }

        if (interval == 2) {
            // Posting defers the page change until the pager has processed its new adapter;
            // passing false jumps straight to the weekly page without animating.
            binding?.viewPager?.post {
                binding?.viewPager?.setCurrentItem(
                    1, false
                )
            }
        }

    }

    override fun generatedComponent(): Any {
        if (componentManager == null) {
            synchronized(componentLock) {
                if (componentManager == null) {
                    componentManager = FragmentComponentManager(this)
                }
            }
        }
        return componentManager!!.generatedComponent()
    }

    /**
     * super.getContext is called directly to avoid recursing into the overridden getContext.
     */
    protected fun injectIfNeeded() {
        if (fragmentContextWrapper == null) {
            fragmentContextWrapper = FragmentContextWrapper(super.getContext(), this)
            hiltContextReady = ContextUtils.isHiltContextReady(super.getContext())
        }
    }

    /**
     * Before attach, with no base context and hiltContextReady false, this returns null; otherwise
     * it makes sure the wrapper exists and returns it.
     */
    override fun getContext(): Context? {
        return if (super.getContext() == null && !hiltContextReady) {
            null
        } else injectIfNeeded().run { fragmentContextWrapper }
    }

    /**
     * Wraps the default factory so that ViewModels use the factory from ViewModelUtils.
     */
    override fun getDefaultViewModelProviderFactory(): ViewModelProvider.Factory {
        return ViewModelUtils.fragmentFactory(this, super.getDefaultViewModelProviderFactory())
    }

    companion object {
        /**
         * Index of the tab whose background is set to the selected style when the view is created.
         */
        const val DEFAULT_INDEX = 0
    }
}
