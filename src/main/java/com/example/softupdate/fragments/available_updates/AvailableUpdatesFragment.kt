/*
 * Shows a screen that loads an adaptive banner ad, offers a button that runs a full-screen ad, and
 * lists apps in a RecyclerView through an UpdatesAdapter. onCreate must run first, because it
 * applies the saved language and creates the view model, loading dialog, back callback and adapter
 * that onViewCreated then uses. In onViewCreated, retrieveAppList raises the loading flag and
 * posts appList to the view model. The updates observer then refreshes the adapter and clears the
 * flag, while the loading observer shows or hides the dialog. onResume tints the check button from
 * a stored color index, and the lifecycle callbacks forward resume, pause and destroy to adHelper.
 */
package com.example.softupdate.fragments.available_updates

import android.annotation.SuppressLint
import android.app.Activity
import android.content.SharedPreferences
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.OnBackPressedDispatcherOwner
import androidx.annotation.Keep
import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import adapters.UpdatesAdapter
import adcallback.BannerAdCallback
import adloader.BannerAdLoader
import ads.BannerAd
import ads.FullScreenAd
import adview.AdHelper
import analytics.AnalyticsLogger
import base.BaseFragment
import com.google.android.gms.internal.play_billing.k0_2
import com.updateapps.updatesoftware.upgradephone.uptodate.R
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.internal.managers.ViewComponentManager
import databinding.FragmentAvailableUpdatesBinding
import databinding.LayoutBannerShimmerBinding
import databinding.LayoutBannerShimmerLightBinding
import dialogs.LoadingDialog
import javax.inject.Inject
import logging.AdLogger
import utils.AppUtils

@AndroidEntryPoint
class AvailableUpdatesFragment :
    BaseFragment<FragmentAvailableUpdatesBinding>(R.layout.fragment_available_updates) {
    /**
     * Created in onCreate and attached to the RecyclerView in onViewCreated; it stays null if
     * onCreate returned early for lack of a context.
     */
    private var adapter: UpdatesAdapter? = null
    private var appList = mutableListOf<AppModel>()
    /**
     * Must be assigned in onCreate before onViewCreated reads it, or that read throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: AvailableUpdatesViewModel
    private var loadingDialog: LoadingDialog? = null
    /**
     * Serves as the ad screen name, the log tag suffix and the tracked screen name.
     */
    private val tag = "AvailableUpdatesFragment"

    @Inject
    lateinit var preferences: SharedPreferences
    private var adHelper: AdHelper? = null

    companion object {
        /**
         * Fallback for the SET_COLOR preference; onResume maps this value to the blue tint.
         */
        const val defaultValue = 0
        /**
         * Builds a full-screen ad for this screen and shows it with the check-button label, or
         * does nothing when the fragment has no activity. The four callbacks are empty, so nothing
         * in the fragment reacts to the ad's load, show, failure or dismissal.
         */
        fun showAd2(fragment: AvailableUpdatesFragment) {
            val context = fragment.activity ?: return
            val shade = fragment.tag
            Log.e("App_" + shade, "showAd() -> called")
            val avilableUpdatedFull =
                FullScreenAd(
                    context,
                    "AvilableUpdateFragment"
                )
            avilableUpdatedFull.setScreenName(shade)
            avilableUpdatedFull.setLogTag(shade)
            val textPrivacy =
                fragment.getString(
                    R.string.fullscreen_check_button_l
                )
            val randomBorder = k0_2.M
            val onFullAdLoaded = {}
            val onFullAdShowed = {}
            val onFullAdFailed = {}
            val onFullAdDismissed = {}
            FullScreenAd.showAd(
                avilableUpdatedFull,
                textPrivacy,
                randomBorder,
                onFullAdLoaded,
                onFullAdShowed,
                onFullAdFailed,
                onFullAdDismissed,

                )
        }

    }

    @RequiresApi(33)
    @SuppressLint("UnsafeOptInUsageError", "NotifyDataSetChanged", "WrongConstant")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        //banner ad
        activity?.let { context ->
            Log.e("App_" + tag, "showBannerAd() -> called")
            // A new banner is built each time the view is created, and only while the fragment is
            // attached to an activity.
            val avilableUpdatesDAd =
                BannerAd(
                    context,
                    "AvilableUpdateFragment"
                )
            avilableUpdatesDAd.screenName = tag
            avilableUpdatesDAd.logTag = tag
            val textPrivacy =
                getString(
                    R.string.banner_privacy_uninstall_l
                )
            val randomBorder = k0_2.R
            (binding as FragmentAvailableUpdatesBinding?)?.let { fragmentBinding ->
                val frameLayout = fragmentBinding.bannerContainer ?: return@let
                val shimmerContainer = fragmentBinding.shimmerLayout?.shimmerContainer
                val onBannerLoaded = {}
                val onBannerFailed: (Any?) -> Unit = {}
                val onBannerImpression = {}
                val onBannerError: (Any?) -> Unit = {}
                val onBannerClicked = {}
                val onBannerClosed = {}
                // When the ad's activity is finishing or destroyed, no placeholder is inflated and
                // no request is made.
                if (!(avilableUpdatesDAd.activity as Activity).isDestroyed &&
                    !(avilableUpdatesDAd.activity as Activity).isFinishing
                ) {
                    AdLogger.log("simple1Banner low req  remote true  ")
                    frameLayout.visibility = View.VISIBLE
                    if (avilableUpdatesDAd.showShimmer) {
                        val theme = avilableUpdatesDAd.theme as String?
                        // Any theme other than "dark" uses the light placeholder
                        val shimmerBinding =
                            if (theme == "light" || theme != "dark") {
                                LayoutBannerShimmerLightBinding.inflate((avilableUpdatesDAd.activity as Activity).layoutInflater)
                            } else {
                                LayoutBannerShimmerBinding.inflate((avilableUpdatesDAd.activity as Activity).layoutInflater)
                            }
                        // Clearing first makes the placeholder the container's only child when
                        // loading starts.
                        frameLayout.removeAllViews()
                        frameLayout.addView(shimmerBinding.root)
                    }
                    val adActivity = avilableUpdatesDAd.activity as Activity
                    val adUnitId = avilableUpdatesDAd.resolveAdUnitId()
                    // The loader gets the container and shimmer view, and its callback carries the
                    // same container and ad object; all six callback lambdas passed in are empty.
                    BannerAdLoader.create(
                        adActivity,
                        frameLayout,
                        shimmerContainer,
                        adUnitId,
                        "Adaptive",
                        textPrivacy,
                        randomBorder
                    ).load(
                        BannerAdCallback(
                            onBannerLoaded,
                            frameLayout,
                            onBannerFailed,
                            onBannerClosed,
                            onBannerImpression,
                            avilableUpdatesDAd,
                            onBannerError,
                            onBannerClicked,
                            0
                        )
                    )
                }
            }
        }

        (binding as FragmentAvailableUpdatesBinding?)?.btnCheckUpdates?.setOnClickListener {
            showAd2(this)
        }
        (binding as FragmentAvailableUpdatesBinding?)?.emptyLayout?.visibility = View.GONE
        (binding as FragmentAvailableUpdatesBinding?)?.ivBack?.let {
            // Going through the dispatcher lets the callback added in onCreate receive the back
            // event first.
            AppUtils.setSafeClickListener(it) { activity?.onBackPressedDispatcher?.onBackPressed() }
        }

        (binding as FragmentAvailableUpdatesBinding?)?.rvAppList?.apply {
            // This return leaves onViewCreated itself, not just apply, so without a context no
            // adapter is attached and neither observer is registered.
            val fragmentContext = this@AvailableUpdatesFragment.context ?: return
            this.layoutManager = WrapContentLinearLayoutManager(fragmentContext)
        }
        (binding as FragmentAvailableUpdatesBinding?)?.rvAppList?.adapter = adapter
        // Refreshes the adapter and ends loading; the posted list itself is not handed to it here.
        viewModel.updates.observe(viewLifecycleOwner) {
            adapter?.notifyDataSetChanged()
            viewModel.loading.value = false
        }

        try {
            appList.clear()
            val retrievedAppList = retrieveAppList()
            appList = retrievedAppList as MutableList<AppModel>
        } catch (e: Exception) {
            // On failure the trace is printed and appList keeps whatever it held after the clear.
            e.printStackTrace()
        }
        // retrieveAppList has already set loading to true before this observer exists; LiveData
        // hands the latest value to a new observer once the view lifecycle is started, so the
        // dialog still appears.
        viewModel.loading.observe(viewLifecycleOwner) { isLoading ->
            if (isLoading == true) {
                loadingDialog?.show()
            } else {
                loadingDialog?.dismiss()
            }
        }

    }

    @SuppressLint("UseCompatLoadingForDrawables", "ClickableViewAccessibility")
    @Keep
    override fun onResume() {
        super.onResume()

        (binding as FragmentAvailableUpdatesBinding?)?.btnCheckUpdates?.isSelected = true
        (binding as FragmentAvailableUpdatesBinding?)?.tvTitle?.isSelected = true

        // Without a context, the tracking, ad resume, event logging and tint below are all
        // skipped.
        val currentContext = context ?: return
        // The cast assumes the Hilt-wrapped context that an @AndroidEntryPoint fragment receives;
        // any other context type throws ClassCastException.
        AppUtils.trackScreen(
            currentContext as ViewComponentManager.FragmentContextWrapper,
            tag
        )
        adHelper?.resume()
        AnalyticsLogger.logEvent(
            "availableUpdateFragment_onResume",
            "availableUpdateFragment_onResume"
        )
        var colorResId = 0

        Log.d("color", "setThem" + preferences.getInt("SET_COLOR", defaultValue) + ":")
        // Maps the stored index to a tint, so a stored 3 gives off_red. Any value outside 0..4
        // returns early and leaves the button's current tint unchanged.
        when (preferences.getInt("SET_COLOR", defaultValue)) {
            0 -> {
                colorResId = R.color.blue
            }

            1 -> {
                colorResId = R.color.yellow
                Log.d("color", "setThemyelo" + ":")
            }

            2 -> {
                colorResId = R.color.purple_700
            }

            3 -> {
                colorResId = R.color.off_red
            }

            4 -> {
                colorResId = R.color.off_green
            }

            else -> return
        }
        (binding as FragmentAvailableUpdatesBinding?)?.btnCheckUpdates?.let { button ->
            context?.let { button.backgroundTintList = ContextCompat.getColorStateList(it, colorResId) }
        }
    }

    override fun onPause() {
        super.onPause()
        adHelper?.pause()
    }

    override fun onDestroy() {
        super.onDestroy()
        adHelper?.destroy()
        // Dismisses the dialog only if it is showing, so a hidden dialog is left alone on destroy.
        if (loadingDialog?.isShowing == true) {
            loadingDialog?.dismiss()
        }
    }

    @RequiresApi(Build.VERSION_CODES.TIRAMISU)
    @SuppressLint("StaticFieldLeak")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Each early return below leaves viewModel, the dialog and the adapter unset, and
        // onViewCreated depends on all three.
        val fragmentActivity = activity ?: return
        // The language code comes from keyLanguage, defaults to en-us, and is applied to both the
        // activity and this fragment's context.
        AppUtils.setActivityLanguage(
            fragmentActivity,
            preferences.getString("keyLanguage", "en-us")
        )
        val currentContext = context ?: return
        AppUtils.setContextLanguage(
            currentContext,
            preferences.getString("keyLanguage", "en-us")
        )
        AnalyticsLogger.logEvent(
            "availableUpdateFragment_onCreate",
            "availableUpdateFragment_onCreate"
        )

        // Scoped to this fragment, so the updates and loading values survive view recreation but
        // not the fragment itself.
        viewModel = ViewModelProvider(this)[
            AvailableUpdatesViewModel::class.java
        ]

        val dialogActivity = activity ?: return
        this.loadingDialog = LoadingDialog(
            dialogActivity,
            2
        )
        val activity = activity as OnBackPressedDispatcherOwner?
        activity?.onBackPressedDispatcher?.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // The callback disables itself before re-dispatching, so the dispatcher skips
                    // it and runs the next enabled handler or the default back action. If it
                    // stayed enabled, it would receive the same event again in a loop.
                    isEnabled = false
                    activity.onBackPressedDispatcher.onBackPressed()
                }
            }
        )

        val adapterContext = context ?: return
        val preferences = preferences
        // The empty lambda ignores item clicks, and the context cast relies on the same Hilt
        // assumption as in onResume.
        adapter = UpdatesAdapter(
            adapterContext as ViewComponentManager.FragmentContextWrapper,
            { _: AppModel -> },
            0
        )
    }

    /**
     * Sets loading to true, gives runTask a job that posts appList to updates, and returns that
     * same list object. Because postValue delivers later on the main thread, the updates observer
     * runs after this call has returned. On an exception it returns an empty list.
     */
    private fun retrieveAppList(): List<AppModel> {
        return try {
            Log.e("OnResumeStart", "retrieveAppList: OnResume Start")
            viewModel.loading.value = true
            runTask { viewModel.updates.postValue(appList) }
            appList
        } catch (e: Exception) {
            e.printStackTrace()
            emptyList()
        }
    }

}
