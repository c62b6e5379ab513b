/*
 * Shows details of one installed package, read from PackageManager using the "packageName"
 * argument, and fills an ad slot with a collapsible banner or a native ad depending on
 * AppUtils.testMode. onViewCreated sets the public packageManager and packageName fields before
 * onResume runs. Each resume then posts a PackageCheckTask to the main-thread handler after one
 * second. That task reads those fields and, if the package is gone, calls deleteAppByPackageName
 * and may navigate up. onPause clears the handler, so the check only fires while the fragment
 * stays resumed.
 */
package com.example.softupdate.ui.fragments.install_apps

import android.content.ContextWrapper
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.fragment.findNavController
import bannerads.BannerAd
import app.ads.banner.BannerAdLoader
import app.ui.binding.BaseDetailBinding
import com.example.softupdate.R
import com.example.softupdate.core.funtions.getPackageInfoSafe
import com.example.softupdate.core.funtions.logScreenView
import com.example.softupdate.core.funtions.showToast
import com.example.softupdate.data.AppDatabase
import com.brilaro.adssdk.advert.logItem
import com.brilaro.adssdk.logger.Category
import com.brilaro.adssdk.logger.Level
import com.brilaro.adssdk.logger.Logger
import com.brilaro.adssdk.native_ad.NativeAdType
import dagger.hilt.android.AndroidEntryPoint
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import nativeads.AdManager
import nativeads.NativeAdBinding
import com.example.softupdate.utils.AppUtils

/**
 * Hilt injection supplies sharedPreferences, which is read for the "SET_COLOR" button tint and the
 * "keyLanguage" size unit.
 */
@AndroidEntryPoint
class UpdateAndDetailFragment : Hilt_UpdateAndDetailFragment<BaseDetailBinding>() {

    /**
     * Used as the "App_" log tag suffix and as the tag passed to AdManager.
     */
    @JvmField
    val logTag = "UpdateAndDetailFragment"

    var adManager: BannerAd? = null

    @Inject
    lateinit var sharedPreferences: SharedPreferences

    /**
     * Public because PackageCheckTask reads it; it stays null until onViewCreated assigns it.
     */
    var packageManager: PackageManager? = null
    var packageName: String? = null

    /**
     * Main-looper handler, so the posted check runs on the UI thread where navigateUp is called.
     */
    private val packageCheckHandler = Handler(Looper.getMainLooper())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        logItem("apps_detail_onCreate", "apps_detail_onCreate")

        // Registered with this fragment as lifecycle owner, so back presses go to navigateUp only
        // while the fragment is alive.
        val onBackPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                findNavController().navigateUp()
            }
        }
        activity?.onBackPressedDispatcher?.addCallback(this, onBackPressedCallback)
    }

    override fun onDestroy() {
        super.onDestroy()
        adManager?.destroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Nulling after destroy makes the later onDestroy call a no-op through the safe call.
        adManager?.destroy()
        adManager = null
    }

    override fun onPause() {
        super.onPause()
        adManager?.pause()
        // Passing null removes every pending callback, including a PackageCheckTask posted by
        // onResume that has not run yet.
        packageCheckHandler.removeCallbacksAndMessages(null)
    }

    override fun onResume() {
        super.onResume()
        adManager?.resume()
        // Without a context the screen view is not logged and no package check is scheduled.
        val context = context ?: return
        logScreenView(context as ContextWrapper, "UpdateAndDetailFragment")
        // A new task is posted on every resume, so returning from the system uninstall screen
        // re-checks the package after 1000 ms.
        packageCheckHandler.postDelayed(PackageCheckTask(this), 1000)
    }

    fun deleteAppByPackageName(packageName: String) {
        CoroutineScope(Dispatchers.IO).launch {
            // Context is read inside the IO coroutine, so if the fragment has detached by then the
            // database row is left untouched.
            val context = context ?: return@launch
            AppDatabase.getDatabase(context).appModelDao().deleteAppByPackageName(packageName)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // testMode picks the ad slot: banner in rightContainer when true, native ad in
        // leftContainer otherwise; the other container is hidden.
        if (AppUtils.testMode) {
            // A container that already holds child views is just shown, and no new ad is loaded
            // into it.
            if ((binding?.rightContainer?.childCount ?: 0) != 0) {
                binding?.rightContainer?.visibility = View.VISIBLE
            } else {
                binding?.rightContainer?.visibility = View.VISIBLE
                binding?.leftContainer?.visibility = View.GONE

                Log.e("App_$logTag", "showBannerAd() -> called")

                // The run block lets each return@run abandon only the banner setup, so the package
                // details below are still filled in.
                run {
                    val activity = activity ?: return@run

                    val rootConstraintLayout =
                        binding?.includedBinding?.rootView as ConstraintLayout? ?: return@run

                    val collapsibleGravity = "Collapse"
                    val adId = getString(R.string.admob_collapsible_banner)

                    val bannerContainer = binding?.rightContainer ?: return@run

                    // Loading is skipped while the activity is finishing or destroyed, which
                    // avoids attaching an ad to a dying window.
                    if (!activity.isDestroyed && !activity.isFinishing) {
                        bannerContainer.visibility = View.VISIBLE

                        // The name "SettingFragment" is what both the log line and BannerAdLoader
                        // receive for this screen.
                        val screenName = "SettingFragment"
                        Logger.log(
                            Level.INFO,
                            Category.BannerAd,
                            "Ad validation screen Name ".plus(screenName),
                            null
                        )
                        BannerAdLoader(
                            screenName,
                            activity,
                            bannerContainer,
                            adId,
                            collapsibleGravity,
                            AppUtils.testMode,
                            rootConstraintLayout
                        ).loadBanner(
                            onBannerAdLoaded = { _, _ ->

                            },
                            onAdImpression = {

                            },
                            onAdClicked = {

                            },
                            onAdFailed = {

                            },
                            onPaid = {

                            },
                            onBannerHide = {

                            }
                        )
                    }
                }
            }
        } else {
            if ((binding?.leftContainer?.childCount ?: 0) != 0) {
                binding?.leftContainer?.visibility = View.VISIBLE
            } else {
                binding?.leftContainer?.visibility = View.VISIBLE
                binding?.rightContainer?.visibility = View.GONE
                // Fresh native views are inflated and passed to AdManager, which places them in
                // leftContainer.
                val nativeAdBinding = NativeAdBinding.inflate(layoutInflater)
                val nativeAdView = nativeAdBinding.nativeAdView
                val mediaView = nativeAdBinding.mediaView
                val headlineView = nativeAdBinding.headlineView
                val bodyView = nativeAdBinding.bodyView
                val callToActionButton = nativeAdBinding.callToActionButton
                val iconView = nativeAdBinding.iconView

                Log.e("App_$logTag", "showNativeAd() -> called")

                // Styling failures are caught here so they cannot stop the native ad load that
                // follows.
                try {
                    callToActionButton.cornerRadius = AppUtils.dpToPx42(activity)
                    callToActionButton.backgroundTintList = activity?.let {
                        // With no "SET_COLOR" saved, 0 is passed to themeTint.
                        val color = sharedPreferences.getInt("SET_COLOR", 0)
                        AppUtils.themeTint(it, color)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                activity?.let { activity ->
                    activity.application.let {
                        AdManager(
                            it,
                            logTag
                        ).loadNativeAd(
                            getString(R.string.full_native_ad_id),
                            AppUtils.splashEnabled,
                            binding?.leftContainer,
                            nativeAdView = nativeAdView,
                            nativeAdIconView = iconView,
                            nativeAdHeadline = headlineView,
                            nativeAdBody = bodyView,
                            nativeAdCallToAction = callToActionButton,
                            nativeAdMedia = mediaView,
                            onNativeAdsLoaded = {

                            },
                            onNativeFailed = {

                            },
                            onAdImpression = {

                            },
                            onAdClick = null,
                            onPaid = null,
                            nativeAdType = NativeAdType.PRE_CACHE_AD
                        )
                    }
                }
            }
        }
        // Both fields must be set here because the PackageCheckTask posted in onResume reads them,
        // and packageName with a non-null assertion.
        packageManager = context?.packageManager
        packageName = requireArguments().getString("packageName")
        binding?.titleView?.isSelected = true
        binding?.dateView?.isSelected = true
        binding?.priceView?.isSelected = true
        binding?.imageView?.setOnClickListener {
            findNavController().navigate(R.id.nav_web_view)
        }
        try {
            // A missing argument returns from onViewCreated, leaving every detail view empty.
            val packageInfo = packageManager?.getPackageInfoSafe(packageName ?: return, 0)

            if (packageInfo == null) {
                context?.let { showToast(it as ContextWrapper, "packageInfo is null") }
                return
            }
            val appName = packageManager?.getApplicationLabel(packageInfo.applicationInfo ?: return)
                .toString()
            val f =
                packageInfo.applicationInfo?.sourceDir?.let { File(it) } // getting the size
            val fileSize = f?.length()
            // Size in MB to two decimals: a 5,242,880-byte APK gives 5.00, and when sourceDir is
            // null the text falls back to 1.00.
            var readableFileSize =
                String.format("%.2f", fileSize?.let { it / (1024.0 * 1024.0) } ?: 1.0)
            if (readableFileSize.contains("\u066b", ignoreCase = false)) {
                readableFileSize = readableFileSize.replace("\u066b", ".")
            } else {
                readableFileSize = readableFileSize.replace(",", ".")
            }
            // The unit label depends on the stored "keyLanguage", which defaults to "en-us" and
            // gives "MB"; only "ar" selects the other label.
            val fileType = if (sharedPreferences.getString("keyLanguage", "en-us") == "ar") "\u0645\u064a\u063a\u0627\u0628\u0627\u064a\u062a" else "MB"

            val versionName = packageInfo.versionName ?: "0"
            // Only the text before the first hyphen is shown, so "2.3.1-beta" displays as "2.3.1";
            // a null versionName shows "0".
            val versionArray = versionName.split("-")
            // firstInstallTime and lastUpdateTime are epoch milliseconds, which is what Date
            // expects.
            val installDate = packageInfo.firstInstallTime
            val versionNumber = versionArray[0]
            val updateDate = packageInfo.lastUpdateTime

            val applicationInfo =
                packageInfo.applicationInfo ?: return // Null check for ApplicationInfo
            val drawable =
                packageManager?.getApplicationIcon(applicationInfo)
                    ?: return // Null check for image

            binding?.iconView?.setImageDrawable(drawable)
            binding?.titleView?.text = appName
            binding?.subtitleView?.text = "$readableFileSize $fileType"
            // A fixed US locale keeps English month abbreviations in the "MMM dd, yyyy" pattern
            // whatever the device language.
            val sdf = SimpleDateFormat("MMM dd, yyyy", Locale.US)
            // countView holds the last update date and ratingView holds the first install date.
            binding?.countView?.text = sdf.format(Date(updateDate))
            val sdf2 = SimpleDateFormat("MMM dd, yyyy", Locale.US)
            binding?.ratingView?.text = sdf2.format(Date(installDate))
            binding?.descriptionView?.text = versionNumber
            // Setting selected lets the text scroll when the view is set up for marquee
            // ellipsizing, as with the title, date and price views above.
            binding?.descriptionView?.isSelected = true
        } catch (e: PackageManager.NameNotFoundException) {
        }

    }


}
