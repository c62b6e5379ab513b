/*
 * Runs the permission manager screen: on each resume it tints four icons from a stored color
 * index, and when the view is created it may request a native ad into a container and wires clicks
 * and back press. It observes the permission LiveData through a PermissionViewModel scoped to the
 * activity. navigateNext is the exit path: it navigates directly when updateRequired is set, and
 * otherwise passes the action id to DialogAction as the load callback of an interstitial ad.
 */
package com.example.softupdate.ui.fragments.permissionManager.screens

import android.content.SharedPreferences
import android.graphics.PorterDuff
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.core.content.edit
import androidx.core.view.isEmpty
import androidx.core.view.isGone
import androidx.core.view.isNotEmpty
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.example.softupdate.R
import com.example.softupdate.app.MyApplication
import com.example.softupdate.core.funtions.setClickAction
import com.example.softupdate.ui.fragments.permissionManager.PermissionViewModel
import com.example.softupdate.utils.logScreen
import com.google.android.material.button.MaterialButton
import com.brilaro.adssdk.advert.logItem
import com.brilaro.adssdk.intertesialAds.InterstitialAdManager
import com.brilaro.adssdk.intertesialAds.InterstitialAdManager.Companion.showInterstitial
import com.brilaro.adssdk.native_ad.NativeAdType
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import app.ui.AdEventLogger
import app.main.DialogAction
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.wrap.TaggedWrapper
import com.example.softupdate.utils.AppUtils
import com.example.softupdate.utils.AppUtils.Companion.adPreloadEnabled
import com.example.softupdate.utils.AppUtils.Companion.consentRequired
import com.example.softupdate.utils.AppUtils.Companion.dpToPx42
import com.example.softupdate.utils.AppUtils.Companion.rewardLoadTime
import com.example.softupdate.utils.AppUtils.Companion.updateRequired
import app.ui.binding.FrameAnimationBase
import app.installed.ui.DispatchingClickListener
import nativead.NativeAdBinding
import nativeads.UnifiedAdManager
import permissionmanager.PermissionAction
import permissionmanager.PermissionCallback

@AndroidEntryPoint
class PermissionManagerFragment :
    Hilt_PermissionManagerFragment<FrameAnimationBase>() {
    /**
     * Scoped to the activity, so AppPermissionFragment in the same activity receives this same
     * PermissionViewModel instance and the same LiveData.
     */
    private val viewModel: PermissionViewModel by activityViewModels()

    @Inject
    lateinit var pref: SharedPreferences

    /**
     * Used both as the log tag and as the native ad manager's tag.
     */
    private val TAG = "AppPermissionFragment"

    fun navigateNext(actionId: Int) {
        Log.d(TAG, "navigateNext: $updateRequired")
        if (updateRequired) {
            // Navigates only while this fragment is still the current destination, so a second
            // call after leaving does not try an action id the new destination may not define,
            // which would throw.
            if (findNavController().currentDestination?.id == R.id.permissionManagerFragment)
                findNavController().navigate(actionId)
        } else {
            // If the fragment is detached, activity is null and neither navigation nor the ad
            // happens.
            activity?.let {
                InterstitialAdManager(
                    it,
                    "PermissionManagerScreen"
                ).showInterstitial(
                    adsKey = getString(R.string.interstitial),
                    isRemoteAdEnable = adPreloadEnabled,
                    onLoadCallback = DialogAction(actionId, 1, this),
                    parentView = TaggedWrapper.inflate(layoutInflater).value as ConstraintLayout,
                    onShowCallback = { AdEventLogger(19).invoke() },
                    onDismissCallback = { AdEventLogger(20).invoke() },
                    onCloseCallback = { AdEventLogger(21).invoke() },
                    onSkipCallback = { AdEventLogger(22).invoke() }
                )
            }
        }
    }

    fun applyIconTint(colorRes: Int) {
        // If context is null, the elvis return leaves the whole method, so no later icon is
        // tinted. SRC_IN replaces each icon's color and keeps its alpha.
        binding?.iconC?.setColorFilter(context?.getColor(colorRes) ?: return, PorterDuff.Mode.SRC_IN)
        binding?.iconD?.setColorFilter(context?.getColor(colorRes) ?: return, PorterDuff.Mode.SRC_IN)
        binding?.iconA?.setColorFilter(context?.getColor(colorRes) ?: return, PorterDuff.Mode.SRC_IN)
        binding?.iconB?.setColorFilter(context?.getColor(colorRes) ?: return, PorterDuff.Mode.SRC_IN)
    }

    override fun onResume() {
        super.onResume()
        // The index stored under SET_COLOR picks the tint, for example 3 gives green. A missing
        // key reads as 0, and any value outside 0..5 also falls back to blue. Reapplying on every
        // resume shows a color changed on another screen.
        when (pref.getInt("SET_COLOR", 0)) {
            0 -> applyIconTint(R.color.blue)
            1 -> applyIconTint(R.color.red)
            2 -> applyIconTint(R.color.purple)
            3 -> applyIconTint(R.color.green)
            4 -> applyIconTint(R.color.orange)
            5 -> applyIconTint(R.color.pink)
            else -> applyIconTint(R.color.blue)
        }
        logScreen("PermissionManagerFragment")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        logItem("permission_manager_screen_opened", "permission_manager_screen_opened")

        // The animation view is hidden for purchased users.
        binding?.animationView?.isVisible = !MyApplication.isPurchased

        pref.edit {
            putBoolean("should_show_notification_dialog", true)
        }
        viewModel.permissionLiveData.observe(viewLifecycleOwner, PermissionCallback(this, 0))
        // When rewardLoadTime is later than the current time, no ad is requested: the shimmer is
        // hidden, and the container is hidden only if it has no children. Otherwise a container
        // that already holds a child is shown again. Only an empty container leads to a new ad
        // request.
        if (rewardLoadTime > System.currentTimeMillis()) {
            binding?.shimmerBinding?.rootView?.isGone = true
            if (binding?.containerLayout?.isEmpty() == true)
                binding?.containerLayout?.isGone = true
        } else if (binding?.containerLayout?.isNotEmpty() == true) {
            binding?.containerLayout?.isVisible = true
        } else {
            binding?.shimmerBinding?.rootView?.isVisible = true
            binding?.containerLayout?.isVisible = true
            logItem("langFrag_showNativeAd", "langFrag_showNativeAd")
            // A fresh ad layout is inflated for each request, and its call-to-action button takes
            // the rounded corners and theme tint.
            val adView = NativeAdBinding.inflate(layoutInflater)
            val outScreenButton: MaterialButton = adView.adCallToAction
            // A styling failure is only printed, so the ad request below still runs.
            try {
                outScreenButton.cornerRadius = dpToPx42(activity)
                outScreenButton.backgroundTintList = activity?.let {
                    AppUtils.themeTint(
                        it,
                        pref.getInt("SET_COLOR", 0)
                    )
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            activity?.let { activity ->
                Log.e("App_$TAG", "showNaiveAd() -> called")
                val adManager = UnifiedAdManager(
                    activity.application,
                    TAG
                )
                adManager.tag = TAG
                // Loaded, failed and impression results reach PermissionAction with codes 1, 2 and
                // 3, and the two AdEventLogger ids record ad and impression events.
                adManager.showNativeAd(
                    adUnitId = getString(R.string.ad_id_native),
                    isPurchased = consentRequired,
                    view = binding?.containerLayout,
                    adView = adView.root,
                    adIconView = adView.adIcon,
                    headlineView = adView.adHeadline,
                    bodyView = adView.adBody,
                    callToActionView = outScreenButton,
                    adMediaView = adView.adMedia,
                    adLoadedAction = PermissionAction(this@PermissionManagerFragment, 1),
                    adLoadFailedAction = PermissionAction(this@PermissionManagerFragment, 2),
                    adImpressionAction = PermissionAction(this@PermissionManagerFragment, 3),
                    adEventAction = AdEventLogger(23),
                    impressionEventAction = AdEventLogger(18),
                    nativeAdType = NativeAdType.PRE_CACHE_AD
                )
            }
        }
        // Each click target gets its own callback code: back 1, top 2, bottom 3, and the animation
        // 4 through DispatchingClickListener.
        binding?.apply {
            backImage.setClickAction(PermissionCallback(this@PermissionManagerFragment, 1))
            topView.setClickAction(PermissionCallback(this@PermissionManagerFragment, 2))
            bottomView.setClickAction(PermissionCallback(this@PermissionManagerFragment, 3))

            animationView.setOnClickListener(DispatchingClickListener(this@PermissionManagerFragment, 4))

        }

        // Back press is handled through PermissionAction code 0 rather than the default pop.
        this.registerBackPressAction(PermissionAction(this, 0))
    }
}
