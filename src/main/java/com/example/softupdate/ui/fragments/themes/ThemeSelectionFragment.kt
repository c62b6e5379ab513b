/*
 * Lets the user pick a color theme, either on first launch or when opened from settings, and saves
 * the choice to SharedPreferences. onViewCreated reads the "isFromSettingFragment" argument into
 * fromSettings, and that flag decides which header views show, what back press does and where
 * applySelectedTheme navigates afterwards. applySelectedTheme takes pendingColor when
 * hasPendingColor is set and otherwise the stored "SET_COLOR" value. A banner is loaded into
 * frameContainer, and its BannerAd is kept in adHelper so that pause, resume and destroy follow
 * the view lifecycle.
 */
package com.example.softupdate.ui.fragments.themes

import app.ui.adapter2.ThemeAdapter
import app.ads.util.AdsUtils
import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import androidx.core.content.edit
import androidx.navigation.fragment.findNavController
import banner.BannerAd
import app.ui.binding.BaseItemDetailBinding
import com.example.softupdate.R
import com.example.softupdate.utils.AppUtils
import com.brilaro.adssdk.advert.AnalyticsUtils
import com.brilaro.adssdk.logger.Category
import com.brilaro.adssdk.logger.Level
import com.brilaro.adssdk.logger.Logger
import dagger.hilt.android.AndroidEntryPoint
import app.installed.ui.ClickHandler
import com.example.softupdate.utils.AppUtils.Companion.reloadOpenAppAd
import javax.inject.Inject
import kotlin.collections.mapOf
import loader.BannerAdListener
import app.ads.banner.BannerAdLoader
import common.ContextUtils
import theme.ThemeItem
import theme.ThemeStore

@AndroidEntryPoint
class ThemeSelectionFragment : Hilt_ThemeSelectionFragment<BaseItemDetailBinding>() {
    @Inject
    lateinit var sharedPreferences: SharedPreferences
    /**
     * Reads the lateinit injected field, so touching it before Hilt injects the fragment throws
     * UninitializedPropertyAccessException.
     */
    val pref: SharedPreferences get() = sharedPreferences

    var colorIndex = 0
    /**
     * Set through onBannerCreated once the loader builds the banner; stays null if loading was
     * skipped.
     */
    var adHelper: BannerAd? = null
    var fromSettings = false
    var pendingColor: Int = 0
    /**
     * Only when this is true does applySelectedTheme use pendingColor instead of the saved
     * preference.
     */
    var hasPendingColor = false

    override fun onCreate(savedInstanceState: Bundle?) {
        // The six entries line up with indexes 0 to 5 in colorEventNames, and the list is replaced
        // on every onCreate before the adapter reads it.
        super.onCreate(savedInstanceState)
        // Fill the theme list shown by the adapter
        ThemeStore.themes = listOf(
            ThemeItem(),
            ThemeItem(),
            ThemeItem(),
            ThemeItem(),
            ThemeItem(),
            ThemeItem()
        )
        AnalyticsUtils.logItem("theme_onCreate", "theme_onCreate")
    }

    override fun onDestroyView() {
        // Releasing and nulling the banner here stops a later onPause or onResume from touching an
        // ad whose view is gone.
        adHelper?.destroy()
        adHelper = null
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        adHelper?.pause()
    }

    override fun onResume() {
        super.onResume()
        AppUtils.logScreen("theme_selection")
        adHelper?.resume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AnalyticsUtils.logItem("theme_onViewCreated", "theme_onViewCreated")
        // Missing arguments or a missing key both count as the first-launch path.
        fromSettings = arguments?.getBoolean("isFromSettingFragment", false) ?: false
        // The settings path shows valueView, iconView and subtitleView, and it keeps the footer's
        // space by making it INVISIBLE rather than GONE.
        if (fromSettings) {
            binding?.apply {
                ContextUtils.toggledByClass = "theme_selection"
                AdsUtils.openAdEnabled = true
                subtitleView.isSelected = true
                titleView.isSelected = true
                labelView.visibility = View.GONE
                valueView.visibility = View.VISIBLE
                iconView.visibility = View.VISIBLE
                subtitleView.visibility = View.VISIBLE
                titleView.visibility = View.GONE
                footerView.visibility = View.INVISIBLE
            }
        } else {
            binding?.apply {
                footerView.isSelected = true
                subtitleView.isSelected = false
                titleView.isSelected = false
                labelView.visibility = View.VISIBLE
                valueView.visibility = View.GONE
                iconView.visibility = View.GONE
                subtitleView.visibility = View.GONE
                titleView.visibility = View.VISIBLE
                footerView.visibility = View.VISIBLE
            }
        }
        // From settings, back returns to the previous screen; on first launch, finishAffinity
        // closes this activity and the ones below it with the same affinity.
        registerBackPressAction {
            if (fromSettings) {
                findNavController().navigateUp()
            } else {
                requireActivity().finishAffinity()
            }
        }

        // All three views call applySelectedTheme, but the mode above decides which are visible:
        // iconView and valueView from settings, labelView otherwise.
        val b = binding
        if (b != null) {
            b.iconView.setOnClickListener {
                applySelectedTheme()
            }
        }
        val b2 = binding
        if (b2 != null) {
            b2.labelView.setOnClickListener {
                applySelectedTheme()
            }
        }
        val b3 = binding
        if (b3 != null) {
            b3.valueView.setOnClickListener {
                applySelectedTheme()
            }
        }
        // Set adapter with initial selected color index
        val adapter = ThemeAdapter(
            requireActivity(),
            ThemeStore.themes,
            pref,
            // Stores the selected color index in pendingColor until a theme is applied
            ClickHandler(10, this)
        )

        binding?.listView?.adapter = adapter

        binding?.let { safeBinding ->
            val frameLayout = safeBinding.frameContainer
            // Load the banner only once per container
            if (frameLayout.childCount == 0) {
                // activity is null once the fragment is detached, so no banner is requested then.
                val currentActivity = activity
                if (currentActivity != null) {
                    val bannerId = resources.getString(R.string.banner_ad_unit_id)
                    val bannerEnabled = AppUtils.bannerAdEnabled
                    val constraintLayout = safeBinding.includedBinding.root
                    val bannerCreated: (BannerAd) -> Unit = { adHelper = it }
                    // The isAdded checks stop these late callbacks from touching views after the
                    // fragment leaves its activity. On success the included placeholder layout is
                    // hidden; on failure the whole container is.
                    val adLoaded: () -> Unit = {
                        if (isAdded) {
                            safeBinding.includedBinding.root.visibility = View.GONE
                        }
                    }
                    val adFailed: () -> Unit = {
                        if (isAdded) {
                            safeBinding.frameContainer.visibility = View.GONE
                        }
                    }
                    val adClicked: () -> Unit = {}
                    val adImpression: () -> Unit = {}
                    // Loading into a finishing or destroyed activity is skipped; the container is
                    // only made visible when a load actually starts.
                    if (!currentActivity.isDestroyed && !currentActivity.isFinishing) {
                        frameLayout.visibility = View.VISIBLE
                        Logger.log(
                            Level.INFO,
                            Category.BannerAd,
                            "Ad validation screen Name theme_selection",
                            null
                        )
                        BannerAdLoader(
                            "theme_selection",
                            currentActivity,
                            frameLayout,
                            bannerId,
                            "BANNER",
                            bannerEnabled,
                            constraintLayout
                        ).load(
                            object : BannerAdListener {
                                override fun onAdClicked() = adClicked()
                                override fun onAdLoaded() = adLoaded()
                                override fun onAdFailed() = adFailed()
                                override fun onAdImpression() = adImpression()
                                override fun onBannerCreated(bannerAd: BannerAd) = bannerCreated(bannerAd)
                            },
                            0
                        )
                    }
                }
            }
        }
    }

    /**
     * Maps a color index to its analytics event. For example, index 3 logs "theme_purple_apply",
     * and any index outside 0 to 5 falls back to "theme_default_apply".
     */
    private val colorEventNames = mapOf(
        0 to "theme_blue_apply",
        1 to "theme_green_apply",
        2 to "theme_yellow_apply",
        3 to "theme_purple_apply",
        4 to "theme_red_apply",
        5 to "theme_purple_new_apply"
    )

    private fun applySelectedTheme() {
        // If the user never picked a theme, fall back to the saved color
        val selected = if (!hasPendingColor) pref.getInt("SET_COLOR", 0) else pendingColor
        // With no pending pick and no saved "SET_COLOR", selected is 0, so "theme_blue_apply" is
        // logged and 0 is stored.
        val themeTag = colorEventNames[selected] ?: "theme_default_apply"
        AnalyticsUtils.logItem(themeTag, themeTag)
        // The same index is saved twice, as a string under "theme" and as an int under
        // "SET_COLOR". edit with no commit flag applies asynchronously.
        pref.edit {
            putString("theme", selected.toString())
            putInt("SET_COLOR", selected)
        }

        if (!fromSettings) {
            pref.edit {
                putBoolean("IS_FIRST_TIME", true)
                putBoolean("IS_THEME_SELECTED", true)
            }
            val destination = findNavController().currentDestination
            // Navigating only while this fragment is still the current destination guards against
            // a second tap. By then the destination has already changed, and navigate would throw
            // because the action is not defined there.
            if (destination?.id == R.id.themeSelectionFragment) {
                val fragmentManager = this@ThemeSelectionFragment
                if (fragmentManager.isAdded && !fragmentManager.isDetached) {
                    ContextUtils.toggledByClass = "theme_selection"
                    AdsUtils.openAdEnabled = true
                    activity?.let { it.reloadOpenAppAd(true) }
                    val actionId = R.id.action_themeSelectionFragment_to_homeFragmentDash
                    AnalyticsUtils.logItem("new_user_theme_to_main", "new_user_theme_to_main")
                    // This action is used only on the first-launch path, after both onboarding
                    // flags above have been written.
                    findNavController().navigate(actionId)
                }
            }
        } else {
            val destination = findNavController().currentDestination
            if (destination?.id == R.id.themeSelectionFragment) {
                if (isAdded && !isDetached) {
                    // Navigation is the same either way; autoRefreshEnabled only picks which event
                    // is logged.
                    if (AppUtils.autoRefreshEnabled) {
                        AnalyticsUtils.logItem("action_theme_to_main_Up", "action_theme_to_main_Up")
                    } else {
                        AnalyticsUtils.logItem("action_theme_to_settings", "action_theme_to_settings")
                    }
                    findNavController().navigateUp()
                }
            }
        }
    }
}
