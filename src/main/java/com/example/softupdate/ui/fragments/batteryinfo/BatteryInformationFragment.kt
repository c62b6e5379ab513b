/*
 * Battery information screen. When its view is created, it attaches the view model to the saved
 * preferences, wires a click action and a LiveData observer, and tints the header with the theme
 * color stored under SET_COLOR. It then loads a native ad into frameContainer unless the container
 * already has children. Two receivers follow different lifecycle windows: batteryChangedReceiver
 * listens to battery, power and screen broadcasts from onStart to onStop, and infoReceiver listens
 * only to battery changes from onResume to onPause. Each register call is paired with one
 * unregister, because unregistering a receiver that is not registered throws.
 */
package com.example.softupdate.ui.fragments.batteryinfo

import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.os.Bundle
import android.util.Log
import android.view.View

import androidx.fragment.app.viewModels

import com.example.softupdate.utils.AppUtils
import com.google.android.material.button.MaterialButton
import com.brilaro.adssdk.advert.logItem
import com.brilaro.adssdk.native_ad.NativeAdType

import app.ui.adapter2.InfoListAdapter
import ads.NativeAdHelper
import callbacks.AdCallbacks
import adlayout.AdHolderBinding
import app.ui.binding.BaseItemSettingsBinding
import app.installed.ui.LiveDataObserverAdapter
import app.batteryinfo.BatteryAdCallback
import app.batteryinfo.BatteryInfoViewModel
import app.receivers.MultiReceiver

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class BatteryInformationFragment : Hilt_BatteryInformationFragment<BaseItemSettingsBinding>() {
    /**
     * Scoped to this fragment and created lazily on first access.
     */
    val viewModel: BatteryInfoViewModel by viewModels()
    val batteryInfoList = arrayListOf<BatteryInfoModel>()
    var batteryPercent = "23%"
    var pluggedStatus = "UNPLUGGED"
    var batteryTechnology = "Li-ion"
    /**
     * Must be set before onViewCreated, which reads it at once; reading it while unset throws
     * UninitializedPropertyAccessException.
     */
    lateinit var pref: SharedPreferences
    /**
     * Used in the ad log tag and passed to NativeAdHelper.
     */
    private val tag: String = "BatteryInformationFragment"

    var adsHelper: InfoListAdapter? = null

    private val infoReceiver = MultiReceiver(12, this)

    /**
     * A single instance lives for the fragment's lifetime, so onStop unregisters the same object
     * that onStart registered.
     */
    private val batteryChangedReceiver = BatteryChangedReceiver(this)


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        logItem("batteryHealth_opened", "batteryHealth_opened")
        viewModel.attach(requireContext(), pref)
        // With a null binding, the click action is simply not set.
        binding?.iconView?.let {
            AppUtils.setClickAction(
                it,
                BatteryInfoCallback(this, 0)
            )
        }

        // The fragment view is the lifecycle owner, so this observer stays active for the fragment
        // view's lifetime.
        viewModel.liveData.observe(
            viewLifecycleOwner,
            LiveDataObserverAdapter(BatteryInfoCallback(this, 1), 10)
        )
        activity?.let { act ->
            val color = pref.let {
                AppUtils.getThemeColor(
                    act,
                    it.getInt(
                        "SET_COLOR",
                        0
                    )
                )
            }.let { requireContext().getColor(it) }
            binding?.titleView?.setTextColor(color)
            binding?.imageView?.setColorFilter(color)
            binding?.actionIcon?.setColorFilter(color)
        }
        // If the container already has children, it is only shown and no new ad is loaded. A null
        // binding makes this test false, so loading goes ahead.
        if (binding?.frameContainer?.let { it.childCount != 0 } == true) {
            binding?.frameContainer?.visibility = View.VISIBLE
            return
        }
        binding?.frameContainer?.visibility = View.VISIBLE
        val adBinding = AdHolderBinding.inflate(layoutInflater)
        adBinding.adCallToAction.let { button: MaterialButton ->
            try {
                button.cornerRadius = AppUtils.dpToPx42(activity)
                button.backgroundTintList = activity?.let { act ->
                    AppUtils.themeTint(
                        act,
                        pref.getInt(
                            "SET_COLOR",
                            0
                        )
                    )
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            activity?.let {
                Log.e("App_$tag", "showNaiveAd() -> called")
                // A new helper is built on each call, using the application rather than the
                // activity.
                val nativeAdHelper = NativeAdHelper(it.application, tag)
                nativeAdHelper.tag = tag
                val adUnitId = getString(2131952173)
                nativeAdHelper.loadNativeAd(
                    adUnitId,
                    AppUtils.adRetryEnabled,
                    binding?.frameContainer,
                    adBinding.nativeAdView,
                    adBinding.adIcon,
                    adBinding.adHeadline,
                    adBinding.adBody,
                    button,
                    null,
                    BatteryAdCallback(this, 0),
                    BatteryAdCallback(this, 1),
                    BatteryAdCallback(this, 2),
                    AdCallbacks(23),
                    AdCallbacks(24),
                    NativeAdType.PRE_CACHE_AD
                )
            }
        }

    }


    override fun onStart() {
        super.onStart()
        // Because ACTION_BATTERY_CHANGED is sticky, registering delivers the latest battery state
        // to onReceive right away.
        val filter = IntentFilter().apply {
            addAction(Intent.ACTION_BATTERY_CHANGED)
            addAction(Intent.ACTION_POWER_CONNECTED)
            addAction(Intent.ACTION_POWER_DISCONNECTED)
            addAction(Intent.ACTION_SCREEN_OFF)
            addAction(Intent.ACTION_SCREEN_ON)
        }
        this.requireContext().registerReceiver(batteryChangedReceiver, filter)
    }


    override fun onStop() {
        super.onStop()
        this.requireContext().unregisterReceiver(batteryChangedReceiver)

    }

    override fun onResume() {
        super.onResume()
        // This also receives the sticky battery state at once on each resume.
        this.requireContext()
            .registerReceiver(infoReceiver, IntentFilter(Intent.ACTION_BATTERY_CHANGED))

    }

    override fun onPause() {
        super.onPause()
        this.requireContext().unregisterReceiver(infoReceiver)

    }

    override fun onDestroy() {
        super.onDestroy()
        logItem("batteryHealth_onDestroy", "batteryHealth_onDestroy")

    }
}
