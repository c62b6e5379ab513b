/*
 * Shows details of one installed app, named by the "packageName" intent extra: its icon, label,
 * APK size in megabytes, install and last-update dates, and version. Ads are set up first; the
 * flag d_2.r picks a collapsible banner or a pre-cached native ad. The app lookup runs after the
 * ad setup, so any early return still leaves the ad loading. Any ad view in the adView field has
 * its pause, resume and destroy calls matched to the activity's lifecycle.
 */
package com.example.softupdate.ui.activities

import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.TextView

import androidx.activity.addCallback
import androidx.appcompat.widget.s1_2
import androidx.constraintlayout.utils.widget.ImageFilterView

import app.ads.banner.BannerAdLoader

import com.bumptech.glide.d_2
import com.example.softupdate.R
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.android.material.button.MaterialButton
import com.brilaro.adssdk.advert.logItem
import com.brilaro.adssdk.native_ad.NativeAdType

import compat.BaseActivity

import dagger.hilt.android.AndroidEntryPoint

import detailbinding.DetailBinding

import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import javax.inject.Inject

import nativeads.NativeAdLoader
import nativebinding.NativeAdBinding

import com.example.softupdate.utils.AppUtils

import h.s_2

@AndroidEntryPoint
class UpdateAndDetailActivity : BaseActivity() {


    /**
     * Inflated on first access, which is the setContentView call in onCreate, so every later
     * binding use sees the same views.
     */
    private val binding by lazy {
        DetailBinding.inflate(layoutInflater)
    }
    @Inject
    lateinit var preferences: SharedPreferences
    /**
     * This private property hides the inherited Context.packageName inside this class, so it holds
     * the inspected app's package, not this app's.
     */
    private var packageName: String? = null
    private val tag = "UpdateAndDetailFragment"
    private var adView: AdView? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs only on a fresh start, not when the activity is recreated with saved state.
        if (savedInstanceState == null) {
            s_2.j()
        }
        setContentView(binding.root)

        logItem("apps_detail_onCreate", "apps_detail_onCreate")

        // Back navigation simply finishes, the same as the toolbar back button.
        onBackPressedDispatcher.addCallback(this) {
            finish()
        }

        // In the banner case the loading placeholder and native frame are hidden at once; in the
        // native case the placeholder stays until the loaded callback swaps it out.
        if (d_2.r) {
            binding.adLoadingLayout.root.visibility = View.GONE
            binding.nativeAdFrame.visibility = View.GONE
            binding.frameLayoutCollapsable.visibility = View.VISIBLE
            binding.bannerContainer.root.visibility = View.VISIBLE
            Log.e("App_$tag", "showBannerAd() -> called")
            val mNativeAd = binding.bannerContainer.root
            BannerAdLoader(
                "SettingFragment",
                this,
                binding.frameLayoutCollapsable,
                this@UpdateAndDetailActivity.getString(R.string.APP_ID),
                "Collapse",
                d_2.r, // Show Ad
                mNativeAd
            ).loadBanner(
                s1_2(
                    {
                    },
                    {
                    },
                    {
                    },
                    {
                    },
                    {
                    },
                    {
                    },
                    null
                ),
                0
            )
        } else {
            // Show Ad
            val myPreCacheNativeAd = NativeAdBinding.inflate(this.layoutInflater)
            // Styling failures are only logged, so the native ad still loads with default button
            // styling.
            try {
                val button = myPreCacheNativeAd.adButton as MaterialButton

                button.cornerRadius =
                    d_2.L(this, d_2.v)
                button.backgroundTintList =
                    d_2.c(
                        this,
                        preferences.getInt("SET_COLOR", 0)

                    )

            } catch (e: Exception) {
                e.printStackTrace()
            }

            NativeAdLoader(application, tag).showNativeAd(
                this.getString(R.string.native_wave),
                d_2.l,
                binding.nativeAdFrame,
                myPreCacheNativeAd.nativeAdView as NativeAdView,
                myPreCacheNativeAd.adIcon as ImageFilterView,
                myPreCacheNativeAd.adHeadline as TextView,
                myPreCacheNativeAd.adBody as TextView,
                myPreCacheNativeAd.adButton as MaterialButton,
                myPreCacheNativeAd.adMedia as MediaView,
                {
                    // Runs once the native ad is ready; until then the loading layout stays
                    // visible.
                    binding.adLoadingLayout.root.visibility = View.GONE
                    binding.nativeAdFrame.visibility = View.VISIBLE
                },
                {
                },
                {
                },
                null,
                null,
                NativeAdType.PRE_CACHE_AD
            )
        }


        // Without the extra this is null, and the `?: return` below leaves onCreate with the
        // detail fields blank and no message.
        packageName = intent.extras?.getString("packageName")
        binding.toolbarTitle.isSelected = true
        binding.updateLabel.isSelected = true
        binding.installLabel.isSelected = true


        binding.backButton.setOnClickListener {
            finish()
        }

        try {
            val packageInfo = packageManager?.let {
                AppUtils.getPackageInfoCompat(
                    it,
                    packageName ?: return,
                    0
                )
            }
            if (packageInfo == null) {
                AppUtils.showMessage(this, "packageInfo is null")
                return
            }
            // The inner `?: return` exits onCreate when applicationInfo is null, before any field
            // is filled.
            val appName = packageManager?.let {
                it.getApplicationLabel(
                    packageInfo.applicationInfo ?: return
                )
            }.toString()
            val sizeInBytes = packageInfo.applicationInfo?.sourceDir?.let {
                File(it)
            }?.length()

            // Bytes are divided by 1,048,576, e.g. 5,242,880 bytes gives 5.0 and then "5.00"; with
            // no source path the size falls back to 1.0.
            val x = if (sizeInBytes != null) sizeInBytes.toDouble() / (1024 * 1024) else 1.0
            // Formats with the default locale, so the decimal separator depends on the device
            // language.
            val y = String.format("%.2f", x)
            // normalise the Arabic or comma decimal separator to a dot
            val mbString = if (y.contains("٫")) {
                y.replace("٫", ".")
            } else {
                y.replace(",", ".")
            }
            // The Arabic label is used only for an exact "ar"; the default "en-us" gives "MB".
            val mbLable = if (preferences.getString("keyLanguage", "en-us") == "ar") "ميغابايت" else "MB"
            // A missing version name shows as "0".
            val versionName = packageInfo.versionName ?: "0"
            val firstTime = packageInfo.firstInstallTime

            // split always returns at least one element, so versions[0] is safe; "2.3.1-beta"
            // shows as "2.3.1".
            val versions = versionName.split("-")

            val lastTime = packageInfo.lastUpdateTime
            // All text fields are filled inside this block, so they appear only when the icon can
            // be loaded.
            packageInfo.applicationInfo?.let {
                packageManager?.getApplicationIcon(it)
            }?.let { drawable ->
                binding.appIcon.setImageDrawable(drawable)
                binding.appNameText.text = appName
                binding.appSizeText.text = mbString.plus(" $mbLable")
                // Locale.US keeps English month abbreviations whatever the app language; the times
                // are epoch milliseconds.
                binding.lastUpdateText.text =
                    SimpleDateFormat("MMM dd, yyyy", Locale.US).format(Date(lastTime))
                binding.installDateText.text =
                    SimpleDateFormat("MMM dd, yyyy", Locale.US).format(Date(firstTime))
                binding.versionText.text = versions[0]
                binding.versionText.isSelected = true

            }
        } catch (e: PackageManager.NameNotFoundException) {
            // the package is not installed; the details stay empty
        }


    }


    override fun onDestroy() {
        // The ad view is released before the activity's own teardown.
        adView?.destroy()
        super.onDestroy()
    }

    override fun onPause() {
        // Ad activity is paused before the activity itself pauses, and resumed only after it has
        // resumed.
        adView?.pause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        adView?.resume()
        // The screen view is logged on every resume, not only on first creation.
        AppUtils.logScreen(this, "UpdateAndDetailActivity")
    }

}
