/*
 * Shows the details of one installed app, named by the "packageName" argument: its icon, label,
 * APK size, install and update dates and version, beside a native ad laid out in a separately
 * inflated DetailBinding. Hilt wiring runs first: onAttach builds the context wrapper through
 * ensureComponentManager, then pulls SharedPreferences once from generatedComponent. onResume and
 * onViewCreated both read "keyLanguage" from those preferences, so they rely on attach having run.
 * Both the on-screen back button and the system back callback registered in onCreate navigate to
 * the updated-apps list; only the system path also posts an "update_btn" result.
 */
package com.example.softupdate.fragments.install_apps

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.r_2
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.ViewModelProvider
import com.example.softupdate.data.AppDatabase
import com.google.android.gms.internal.play_billing.k0_2
import com.google.android.material.button.MaterialButton
import com.updateapps.updatesoftware.upgradephone.uptodate.R
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.android.internal.managers.FragmentContextWrapper
import hilt.ComponentProvider
import utils.AppUtils
import databinding.DetailBinding
import databinding.UpdateAndDetailBinding
import base.BaseFragment
import injector.UpdateAndDetailFragmentInjector
import analytics.Analytics
import contextfix.FragmentContextCheck
import ads.AdLoadMode
import viewmodel.ViewModelFactories
import di.SharedPreferencesEntryPoint
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class UpdateAndDetailFragment :
    BaseFragment<UpdateAndDetailBinding>(R.layout.fragment_update_and_detail),
    ComponentProvider {
    /**
     * Set once in ensureComponentManager; when true, getContext still returns the wrapper even if
     * the base context is null.
     */
    private var contextAvailable = false
    private var packageManager: PackageManager? = null
    private var packageName: String? = null
    private lateinit var preferences: SharedPreferences
    private val logTag = "UpdateAndDetailFragment"
    private var fragmentContextWrapper: FragmentContextWrapper? = null
    /**
     * Volatile so the double-checked creation in generatedComponent publishes a fully built
     * manager to other threads.
     */
    @Volatile
    private var componentManager: FragmentComponentManager? = null
    private val componentLock = Any()
    /**
     * Guards preferences injection so it runs once, even though both onAttach overloads can fire.
     */
    private var injected = false

    companion object {
        /**
         * Passed as the flags argument to AppUtils.getPackageInfo.
         */
        const val DEFAULT_ZERO = 0
    }


    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        // Proceeds when no wrapper exists yet, or when the existing wrapper belongs to this same
        // activity.
        if (fragmentContextWrapper == null || FragmentComponentManager.findActivity(
                fragmentContextWrapper
            ) === activity
        ) {
            ensureComponentManager()
        } else {
            // Here the wrapper is non-null, so this check always throws IllegalStateException,
            // refusing to reattach to a different activity.
            check(fragmentContextWrapper == null) {
                "onAttach called multiple times with different Context! " +
                        "Hilt Fragments should not be retained."
            }
            ensureComponentManager()
        }
        if (!injected) {
            injected = true
            preferences =
                ((generatedComponent() as UpdateAndDetailFragmentInjector) as SharedPreferencesEntryPoint)
                    .singletonComponent.sharedPreferencesProvider.get() as SharedPreferences
        }
    }

    /**
     * Same injection as the Activity overload, without the activity comparison.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        ensureComponentManager()
        if (!injected) {
            injected = true
            preferences =
                ((generatedComponent() as UpdateAndDetailFragmentInjector) as SharedPreferencesEntryPoint)
                    .singletonComponent.sharedPreferencesProvider.get() as SharedPreferences
        }
    }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val inflater = super.onGetLayoutInflater(savedInstanceState)
        // Cloning with the wrapper makes views inflated by this fragment see the Hilt context.
        return inflater.cloneInContext(FragmentContextWrapper(inflater, this))
    }

    override fun onResume() {
        super.onResume()
        val context = context ?: return
        // The cast holds because the overridden getContext returns fragmentContextWrapper.
        AppUtils.setupFragment(context as FragmentContextWrapper?, "UpdateAndDetailFragment")

        val activity = activity ?: return
        // Falls back to "en-us" when no language is stored; it is applied to the activity, then to
        // the fragment context.
        val languageCode = preferences.getString("keyLanguage", "en-us")
        AppUtils.applyLanguage(activity, languageCode)

        val context1 = this.context ?: return
        AppUtils.applyLanguageToContext(
            context1,
            preferences.getString("keyLanguage", "en-us")
        )
        Handler(Looper.getMainLooper()).postDelayed({

            Log.e("App_$logTag", "showNativeAd() -> called")
        }, 1000)


    }

    @SuppressLint("SetTextI18n", "UseKtx")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Inflated without a parent, separate from the fragment's own binding; its views are
        // handed to the ad loader below.
        val detailBinding = DetailBinding.inflate(layoutInflater)

        Log.e("App_$logTag", "showNativeAd() -> called")
        val adButton: MaterialButton = detailBinding.adButton
        adButton.apply {
            cornerRadius = k0_2.c0
            backgroundTintList = ColorStateList.valueOf(Color.parseColor("#${k0_2.X}"))
        }

        // The loader is built only while an activity is attached; its three callbacks (loaded,
        // failed, clicked) only log.
        this.activity?.let {
            val nativeAdLoader = r_2(
                it.application,
                "UpdateAndDetailFragment"
            )
            nativeAdLoader.j(logTag)
            nativeAdLoader.g(
                getString(R.string.native_inside_all_l),
                k0_2.P,
                binding?.layoutLoadingInclude, detailBinding.nativeAdView,
                detailBinding.adIcon, detailBinding.adHeadline, detailBinding.adCallToAction,
                adButton, detailBinding.adMedia, {
                    /*Ad Loaded*/
                    Log.e(logTag, "Ad Loaded")

                }, {
                    /*Ad Failed*/
                    Log.e(logTag, "Ad Failed")

                },
                {
                    /*Ad Clicked*/
                    Log.e(logTag, "Ad Clicked")

                }, AdLoadMode.PRE_CACHE_AD
            )
        }
        // Every later lookup uses this manager; if it is null, packageInfo and appName stay null.
        packageManager = context?.packageManager

        // Database for Updated Apps
        val context1 = context ?: return
        AppDatabase.getInstance(context1)

        // Extract arguments from the fragment
        packageName = requireArguments().getString("packageName")

        // Ensure views are selected for marquee effect
        binding?.txtTitle?.isSelected = true
        binding?.txtSubtitle?.isSelected = true
        binding?.txtPackageName?.isSelected = true

        // Navigate back to the list of updated apps
        binding?.back?.setOnClickListener {
            safeNavigate(R.id.action_updateAndDetailFragment_to_allUpdatedAppsFragment)
        }

        // Get the package info using the package name
        try {
            // The return inside let exits onViewCreated when packageName is absent, leaving all
            // detail views unset.
            val packageInfo: PackageInfo? =
                packageManager?.let {
                    val pkgName = packageName ?: return
                    AppUtils.getPackageInfo(it, pkgName, DEFAULT_ZERO)
                }
            // A missing applicationInfo also returns early, before any view is filled.
            val appName =
                packageManager?.getApplicationLabel(packageInfo?.applicationInfo ?: return)
                    .toString()

            // Calculate APK size
            val apkFile = if (packageInfo != null && packageInfo.applicationInfo?.sourceDir != null) {
                packageInfo.applicationInfo?.sourceDir?.let { File(it) }
            } else {
                null
            }
            val apkSizeInBytes = apkFile?.length()
            // Bytes to megabytes, e.g. 12582912 / 1048576 = 12.0; a missing file gives 1.0.
            val apkSizeinMB = apkSizeInBytes?.let { it / (1024.0 * 1024.0) } ?: 1.0
            // Formatting uses the default locale, so the separator may be ".", "," or the Arabic
            // "٫".
            val formattedApkSize = "%.2f".format(apkSizeinMB)

// Normalize the decimal separator (Arabic or comma) to a dot
            val fSameSize: String = if (!formattedApkSize.contains("٫")) "," else "٫"
            val fSize: String = formattedApkSize.replace(fSameSize, ".")
            val language = preferences.getString("keyLanguage", "en-us")
            // Only the exact code "ar" gets the Arabic unit; every other value shows MB.
            val measurement =
                if (language == "ar") "ميغابايت" else "MB"

// Keep only the part of the version name before the first dash, e.g. 13.4-6 -> 13.4
            val organizeVersion: List<String> = (packageInfo?.versionName ?: "0").split("-")

// Get Date and Time installation
            val firstInstalledTime = packageInfo?.firstInstallTime
            // A missing update time becomes 0L, which formats as the epoch date.
            val lastUpdatedTime = packageInfo?.lastUpdateTime ?: 0L

// Let's get the logo
            val logo =
                packageInfo?.applicationInfo?.let { packageManager?.getApplicationIcon(it) }
            // All text fields are filled only when an icon was found.
            if (logo != null) {
                binding?.imgLogo?.setImageDrawable(logo)
                binding?.txtName?.text = appName
                binding?.txtSize?.text =
                    "$fSize $measurement"

                binding?.txtDate?.text = SimpleDateFormat(
                    "MMM dd, yyyy",
                    Locale.US
                ).format(
                    Date(lastUpdatedTime)
                )

                // A null firstInstallTime returns here, after name, size and update date are set
                // but before the version is shown.
                binding?.txtInstallated?.text = SimpleDateFormat(
                    "MMM dd, yyyy",
                    Locale.US
                ).format(
                    Date(firstInstalledTime ?: return)
                )

                binding?.txtVersion?.text = organizeVersion[0]
                binding?.txtVersion?.isSelected = true

            }
        } catch (e: PackageManager.NameNotFoundException) {
            // The package is not installed; the details stay empty
        }
    }


    /**
     * Lazily creates the component manager with double-checked locking on componentLock, then asks
     * it for the component cast in onAttach.
     */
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
     * Builds the wrapper only once, around the base context, and records whether that context is
     * available.
     */
    private fun ensureComponentManager() {
        if (fragmentContextWrapper == null) {
            fragmentContextWrapper = FragmentContextWrapper(super.getContext(), this)
            contextAvailable = FragmentContextCheck.isAvailable(super.getContext())
        }
    }

    /**
     * Returns the Hilt wrapper instead of the base context; null only when the base context is
     * null and was not recorded as available.
     */
    override fun getContext(): Context? {
        return if (super.getContext() == null && !contextAvailable) {
            null
        } else {
            ensureComponentManager()
            fragmentContextWrapper
        }
    }

    /**
     * Wraps the default factory so view models created for this fragment go through
     * ViewModelFactories.
     */
    override fun getDefaultViewModelProviderFactory(): ViewModelProvider.Factory {
        return ViewModelFactories.fragmentFactory(
            this, super.getDefaultViewModelProviderFactory()
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Analytics.log("apps_detail_onCreate", "apps_detail_onCreate")

        // Registered with this fragment as lifecycle owner, so the callback is active only while
        // the fragment is alive.
        if (activity is ComponentActivity) {
            (activity as ComponentActivity).onBackPressedDispatcher.addCallback(
                this,
                object : OnBackPressedCallback(true) {
                    override fun handleOnBackPressed() {
                        safeNavigate(R.id.action_updateAndDetailFragment_to_allUpdatedAppsFragment)
                        // Sent after navigating, with key and boolean both named "update_btn".
                        setFragmentResult(
                            "update_btn",
                            Bundle().apply {
                                putBoolean("update_btn", true)
                            }
                        )
                    }
                })
        }
    }
}
