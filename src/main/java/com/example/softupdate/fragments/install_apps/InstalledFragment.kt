/*
 * Shows the device's installed or system applications in a RecyclerView, with ads around the list.
 * onCreate builds the loading dialog and adapter, starts the app load in the view model's scope,
 * applies the saved language and makes back call finishAffinity. onViewCreated observes appList
 * and loadingState through NativeAdAction callbacks, picks the title from isSysApps and attaches
 * the adapter. onResume reapplies the language and requests a native ad into adContainer; a
 * companion extension requests a full-screen ad.
 */
package com.example.softupdate.fragments.install_apps

import adapter.InstalledAppsAdapter
import ads.AdManager
import adtype.NativeAdType
import analytics.Analytics
import android.annotation.SuppressLint
import android.content.SharedPreferences
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.r_2
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import base.BaseFragment
import com.example.softupdate.fragments.available_updates.WrapContentLinearLayoutManager
import com.google.android.gms.internal.play_billing.k0_2
import com.updateapps.updatesoftware.upgradephone.uptodate.R
import dagger.hilt.android.AndroidEntryPoint
import databinding.InstalledBinding
import databinding.NativeAdBinding
import dialog.LoadingDialog
import installed.AdListenerAdapter
import installed.AdOnClick
import installed.NativeAdAction
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.launch
import utils.AppUtils
import utils.AppUtils.handleClickEvent

@AndroidEntryPoint
class InstalledFragment : BaseFragment<InstalledBinding>(R.layout.fragment_installed) {


    /**
     * viewModels() scopes the instance to this fragment, so it and its LiveData survive
     * configuration changes.
     */
    private val viewModel: MyViewModel by viewModels()
    private var loadingDialog: LoadingDialog? = null
    private var adapter: InstalledAppsAdapter? = null
    private val tag = InstalledFragment::class.java.simpleName

    companion object {
        const val INITIAL_FLAG = 0

        /**
         * Declared in the companion, so it needs an InstalledFragment receiver. It does nothing
         * without an activity; otherwise it builds a new AdManager on each call and passes four
         * AdListenerAdapter instances, indexed 0 to 3.
         */
        fun InstalledFragment.showMainFeatureAd3() {
            val activity = this.activity ?: return
            Log.e("App_${this.tag}", "showMainFeatureAd() -> called")

            val adManager = AdManager(activity, "InstalledFragment")

            adManager.setScreenTag(this.tag)
            adManager.setAdTag(this.tag)

            // Show the main feature ad
            adManager.showFullScreenAd(
                getString(R.string.fullscreen_main_features_l),
                k0_2.L,
                AdListenerAdapter(this, 0),
                AdListenerAdapter(this, 1),
                AdListenerAdapter(this, 2),
                AdListenerAdapter(this, 3)
            )
        }
    }

    /**
     * Supplies keyLanguage, defaulting to en-us, and isSysApps, defaulting to true.
     */
    @Inject
    @Named("Pref")
    lateinit var preferences: SharedPreferences

    @SuppressLint("CommitPrefEdits")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val activity = activity ?: return
        // Initialize progress dialog and load the app list
        loadingDialog = LoadingDialog(activity, 2)
        val model = viewModel
        // The load is cancelled only when the view model is cleared, not when the view goes away.
        // loadingState brackets the getApps call, and because viewModelScope runs on the main
        // dispatcher, the direct value assignments are allowed.
        model.viewModelScope.launch {
            model.loadingState.value = true
            val apps = model.repository.getApps(model.application)
            model.appList.value = apps
            model.loadingState.value = false
        }

        Analytics.logEvent("Installed_Apps_onCreate","Installed_Apps_onCreate")
        AppUtils.setActivityLocale(this.activity?:return,preferences.getString("keyLanguage","en-us"))
        AppUtils.setContextLocale(context?:return,preferences.getString("keyLanguage","en-us"))
      // The callback is bound to this fragment's lifecycle, so it is active only while the
      // fragment is at least started.
      this.activity?.onBackPressedDispatcher?.addCallback(this, object : OnBackPressedCallback(true) {
          override fun handleOnBackPressed() {
              this@InstalledFragment.activity?.finishAffinity()
          }
      })
        // If any earlier context or activity check returns, adapter stays null and the list gets
        // no adapter.
        adapter = InstalledAppsAdapter(context?:return, AdOnClick(this, 0), 1)
    }

    private var adsEnabled = true
    private var nativeAdEnabled = true

    override fun onPause() {

        super.onPause()
        loadingDialog?.let {
            if (it.isShowing) {
                it.dismiss()
            }
        }
    }

    override fun onResume() {
        super.onResume()

        AppUtils.trackScreen(context?:return,"InstalledFragment")
        AppUtils.setActivityLocale(activity?:return,preferences.getString("keyLanguage","en-us"))
        AppUtils.setContextLocale(context?:return,preferences.getString("keyLanguage","en-us"))
        Analytics.logEvent("InstalledApps_onResume","InstalledApps_onResume")
        // A fresh native-ad layout is inflated on every resume. Color.parseColor reads the
        // #-prefixed value as a hex colour and throws IllegalArgumentException if it is not one.
        val nativeBinding = NativeAdBinding.inflate(layoutInflater)
            // Show native ad
            val activity = activity ?: return
            Log.e("App_$tag", "showNativeAd() -> called")

            val button = nativeBinding.btnCtaTmpl

            // Set the corner radius
            button.cornerRadius = k0_2.c0

            // Set the background color
            val backgroundColor = Color.parseColor("#" + k0_2.X)
            button.setBackgroundTintList(ColorStateList.valueOf(backgroundColor))

            val manager = r_2(activity.application, "InstalledFragment")
            manager.j(tag)

            manager.g(
                getString(R.string.native_inside_all_l),
                k0_2.P,
                mBinding?.adContainer,
                nativeBinding.root,
                nativeBinding.ivIconTmpl,
                nativeBinding.tvHeadlineTmpl,
                nativeBinding.tvBodyTmpl,
                button,
                null,
                NativeAdAction(this, 3),
                AdOnClick(this, 1),
                AdListenerAdapter(this, 4),
                NativeAdType.DEFAULT_AD
            )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Analytics.logEvent("InstalledApps_onViewCreated","InstalledApps_onViewCreated")

        mBinding?.loadingView?.visibility = View.VISIBLE

        // Observers tied to viewLifecycleOwner are removed with the view and get the latest value
        // when added again, so a list loaded in onCreate still reaches a view created later.
        viewModel.appList.observe(viewLifecycleOwner, Observer(NativeAdAction(this, 0)))

        mBinding?.ivBack?.handleClickEvent(NativeAdAction(this, 1))

        if (preferences.getBoolean("isSysApps", true)) {
            mBinding?.tvTitle?.text = getString(R.string.system_applications)
        } else {
            mBinding?.tvTitle?.text = getString(R.string.installed_applications)
        }

        mBinding?.rvApps?.apply {
            // Without a context, onViewCreated returns here, before the adapter and the
            // loadingState observer are set.
            layoutManager = if (this@InstalledFragment.context == null) return else {
                WrapContentLinearLayoutManager()
            }
        }

        mBinding?.rvApps?.adapter = adapter

        // Observe loading state
        viewModel.loadingState.observe(viewLifecycleOwner, Observer(NativeAdAction(this, 2)))


    }
}
