/*
 * Hosts a four-page tab screen in a ViewPager2 that opens on the page given by the navigation
 * arguments, and gives each tab a Lottie icon chosen by matching its title. A page-change callback
 * is registered when the view is created and unregistered when it is destroyed. Destroying the
 * view also sets shared colour and screen fields in AppUtils to -1. The close icon, the animation
 * view and the back press all go through navigateNext. Depending on AppConfig.privacyAccepted,
 * navigateNext either pops back at once or first shows an interstitial and pops once the ad has
 * loaded.
 */
package com.example.softupdate.ui.fragments.permissionManager.screens.app_permissions

import android.content.SharedPreferences
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.edit
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.viewpager2.widget.ViewPager2
import app.permissions.adapters.PrivacyPagerAdapter
import app.ui.binding.LottieTabBindingBase
import app.ui.wrap.TaggedWrapper
import app.ui2.PrivacyPagerFragmentArgs
import com.example.softupdate.utils.AppUtils as AppConfig
import com.example.softupdate.R
import com.example.softupdate.app.MyApplication
import com.example.softupdate.core.funtions.clickEvent
import com.example.softupdate.utils.AppUtils
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.brilaro.adssdk.advert.logItem
import com.brilaro.adssdk.intertesialAds.InterstitialAdManager
import com.brilaro.adssdk.intertesialAds.InterstitialAdManager.Companion.showInterstitial
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import ui.callbacks.PageChangeCallback

@AndroidEntryPoint
class PrivacyPagerFragment : Hilt_PrivacyPagerFragment<LottieTabBindingBase>(){

    /**
     * Supplies position, the page index the pager jumps to once the tabs are attached.
     */
    private val navArgs: PrivacyPagerFragmentArgs by navArgs()

    @Inject
    lateinit var preferences: SharedPreferences
    private val TAG = this::class.java.simpleName

    /**
     * Kept in a field so that the instance registered in onViewCreated is the same one
     * unregistered in onDestroyView.
     */
    private val pageChangeCallback = PageChangeCallback(3,this)

    override fun onDestroyView() {
        super.onDestroyView()
        // Every time this view goes away, the shared colour and screen fields are set to -1, so
        // any screen that reads AppUtils afterwards sees -1.
        AppUtils.colorA = -1
        AppUtils.currentScreenName = -1
        AppUtils.colorB = -1
        AppUtils.colorC = -1
        // Unregisters only when the pager really is a ViewPager2, which is the same cast used when
        // the callback was registered.
        binding?.let { mainBinding ->
            (mainBinding.pager as? ViewPager2)?.unregisterOnPageChangeCallback(
                pageChangeCallback
            )
        }
    }

    override fun onResume() {
        super.onResume()
        AppUtils.logScreen(TAG)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Written on every view creation, so the flag is true again each time this screen is
        // shown, whatever other code set it to before.
        preferences.edit { putBoolean("should_show_notification_dialog", true) }

        logItem("privacy_pager_screen_opened", "privacy_pager_screen_opened")
        // For purchased users the animation is hidden, which also removes its click path into
        // navigateNext.
        binding?.animation?.isVisible = !MyApplication.isPurchased
        binding?.animation?.setOnClickListener {
            navigateNext()
        }
        (binding?.pager as? ViewPager2)?.registerOnPageChangeCallback(pageChangeCallback)
        // Registering the callback does not report the page already showing, so onPageSelected is
        // called by hand; a null pager falls back to page 0.
        pageChangeCallback.onPageSelected(binding?.pager?.currentItem ?: 0)
        val titles = listOf(
            getString(R.string.utils),
            getString(R.string.manage_app_permissions),
            getString(R.string.permission_request),
            getString(R.string.cookies)
        )
        activity?.let {
            // The page count comes from titles, so adding a title adds a page; when the fragment
            // has no host activity, none of the pager and tab setup below runs.
            val adapter = PrivacyPagerAdapter(it, titles.size)
            binding?.apply {
                icon.clickEvent {
                    navigateNext()
                }
                registerBackPressAction {
                    navigateNext()
                }
                pager.adapter = adapter
                // Icons are chosen by comparing title text, not position; if two titles had the
                // same text, the first matching branch would win, and a title with no match gets
                // the fallback animation.
                val mediator = TabLayoutMediator(tabs, pager) { tab, position ->
                    when (titles[position]) {
                        getString(R.string.utils) -> setTabItemIcon(tab, R.raw.tutorial)
                        getString(R.string.manage_app_permissions) -> setTabItemIcon(tab, R.raw.ic_utils)
                        getString(R.string.permission_request) -> setTabItemIcon(tab,R.raw.ic_tut_settings)
                        getString(R.string.cookies) -> setTabItemIcon(tab, R.raw.ic_permission_security)
                        else -> setTabItemIcon(tab,R.raw.ic_tut_one)
                    }
                    tab.text = titles[position]
                }
                mediator.attach()
                // Runs after attach so that the tabs already exist; false makes the jump without a
                // scroll animation, and the callback registered above sees the page change.
                pager.setCurrentItem(navArgs.position,false)

            }
        }
    }



    /** Gives [tab] a looping Lottie icon from the raw resource [animationRes] above its text. */
    private fun setTabItemIcon(tab: TabLayout.Tab, animationRes: Int) {
        // Inflated without a parent because the tab takes the view as its own custom view.
        val tabView = layoutInflater.inflate(R.layout.item_privacy_tab, null, false)
        // If the layout has no animation view, the tab still gets the layout, just without an
        // icon.
        tabView.findViewById<LottieAnimationView>(R.id.privacyTabAnimation)?.setAnimation(animationRes)
        tab.customView = tabView
    }

    fun navigateNext() {
        Log.d(TAG, "navigateNext: ${AppConfig.privacyAccepted}")
        logItem("permission_manager_screen_back_click", "permission_manager_screen_back_click")
        // Without privacy acceptance the screen closes at once and no ad is shown.
        if(!AppConfig.privacyAccepted) {
            // The destination check stops a repeated call, such as a double tap, from popping a
            // screen other than this one.
            if(findNavController().currentDestination?.id == R.id.privacyPagerFragment) findNavController().navigateUp()
        } else {
            // The pop happens in onLoadCallback behind the same destination check, and the other
            // callbacks only log; if the fragment has no activity, nothing happens beyond the
            // logging above.
            activity?.let {act ->
                InterstitialAdManager(act,"PermissionManagerScreen").showInterstitial(
                    getString(R.string.PermissionManagerScreen_backPress),
                    isRemoteAdEnable = AppConfig.adPreloadEnabled,
                    onLoadCallback = {
                        if(findNavController().currentDestination?.id == R.id.privacyPagerFragment) findNavController().navigateUp()
                    },
                    parentView = TaggedWrapper.inflate(layoutInflater).value as ConstraintLayout,
                    onShowCallback = {
                        logItem("PermissionManagerScreen_InterstitialAdTag", "AD_SHOW")
                    }, onDismissCallback = {
                        logItem("PermissionManagerScreen_InterstitialAdTag", "AD_IMPRESSION")
                    }, onSkipCallback = {
                        logItem("PermissionManagerScreen_InterstitialAdTag", "AD_CLICK")
                    }, onCloseCallback = {
                        logItem("PermissionManagerScreen_InterstitialAdTag", "AD_DISMISS")
                    }
                )
            }


        }


    }
}
