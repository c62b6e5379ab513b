/*
 * Shows the list of Android versions in a RecyclerView, fed by combining three flows (items,
 * loading and error) that are collected from onCreateView. onCreate builds the adapter, and
 * onViewCreated attaches it, so the adapter has to exist before the view is set up. The adapter's
 * click handler packs the chosen BuildType's fields into a Bundle and navigates to the detail
 * screen. Each new non-empty list is appended to both `items` and the adapter, and clearing the
 * search box resets the adapter to everything in `items`. The system back action finishes the
 * activity, while the on-screen back button pops the navigation stack.
 */
package com.example.softupdate.fragments.andrid_version_info

import android.content.SharedPreferences
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController

import ads.FullscreenAd

import analytics.EventLogger

import base.BaseFragment

import com.example.softupdate.fragments.available_updates.WrapContentLinearLayoutManager
import com.google.android.gms.internal.play_billing.k0_2
import com.updateapps.updatesoftware.upgradephone.uptodate.R

import dagger.hilt.android.AndroidEntryPoint

import databinding.FragmentAndroidVersionsBinding

import dialogs.LoadingDialog

import helpers.MyHelper

import javax.inject.Inject

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

import versions.AndrioidVersionAdapter

@AndroidEntryPoint
class AndroidVersionsFragment :
    BaseFragment<FragmentAndroidVersionsBinding>(R.layout.fragment_android_versions) {

    /**
     * Injected by Hilt and read for "keyLanguage", which falls back to "en-us" when it is absent.
     */
    @Inject
    lateinit var sharedPref: SharedPreferences

    private var adapter: AndrioidVersionAdapter? = null
    private var loadingDialog: LoadingDialog? = null
    private val TAG = "AndroidVersionsFragment"

    /**
     * Grows with every list that onItems accepts and is never cleared here. It is the full set
     * restored when the search text becomes empty.
     */
    var items = ArrayList<BuildType>()
    /**
     * The last accepted list, compared with equals so that a re-emitted identical list is not
     * appended a second time.
     */
    private var shownList: List<BuildType>? = null
    /**
     * Kept so that a repeated onCreateView can cancel the old collector before launching a new
     * one, instead of leaving two collectors that both append.
     */
    private var itemsJob: Job? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Returning here also skips creating the dialog and the adapter, so the RecyclerView would
        // later be given a null adapter.
        val activity1 = activity ?: return

        // Initialize LoadingDialog
        loadingDialog = LoadingDialog(activity1, 2)
        EventLogger.logEvent("android_version_onCreate", "android_version_onCreate")

        // The stored language is only applied once injection has happened
        if (::sharedPref.isInitialized) {
            MyHelper.setLocale(activity ?: return, sharedPref.getString("keyLanguage", "en-us"))
            MyHelper.updateLocale(context ?: return, sharedPref.getString("keyLanguage", "en-us"))
        }

        // Bound to this fragment's lifecycle, and it closes the whole activity instead of going
        // back inside navigation.
        activity?.onBackPressedDispatcher?.addCallback(this, object :
            OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                activity?.finish()
            }
        })

        adapter = AndrioidVersionAdapter(
            context ?: return, { buildType ->
                val bundle = Bundle()
                // VersionDetailFragment reads only "versionName", "history" and "overview".
                // "aData" and "resourseid" are passed but not read by that screen.
                bundle.putString("versionName", buildType.name)
                bundle.putString("aData", buildType.Date)
                bundle.putString("overview", buildType.Overview)
                bundle.putString("history", buildType.History)
                bundle.putInt("resourseid", buildType.Drawable)

                safeNavigate(
                    findNavController(), R.id.action_androidVersionsFragment_to_fragment5, bundle
                )

            }, 0)

    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        val onLoading: (Boolean) -> Unit = { fLoading ->
            Log.e("LLLLL", fLoading.toString())
        }
        val onError: (Throwable) -> Unit = { t ->
            logFirebaseCustomEvent("log_error_loading_apps", t)
            Log.e(TAG, "onCreateView: ", t)
        }
        // For example, emissions [A,B], then [A,B] again, then [C]: the second is skipped because
        // it equals shownList, and the third leaves items as [A,B,C].
        val onItems: (List<BuildType>) -> Unit = { list ->
            if (list.isNotEmpty() && list != shownList) {
                shownList = list
                items.addAll(list)
                adapter?.addItems(list)
            }
        }
        itemsJob?.cancel()
        itemsJob = lifecycleScope.launch {
            // combine emits only once every flow has produced a value, and then again on any
            // change, resending the latest values of the others. That is why the same list can
            // arrive repeatedly.
            combine(itemList(), loadingState(), errorState(), ::Triple)
                .collect { (flist, fLoading, fError) ->
                    onItems(flist)
                    fLoading?.let(onLoading)
                    // A non-null error is reported again whenever the item or loading flow emits.
                    fError?.let(onError)
                }
        }
        return super.onCreateView(inflater, container, savedInstanceState)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The layout manager, adapter and fixed-size settings are applied only when the binding
        // exists. Fixed size tells RecyclerView that adapter changes don't alter its own
        // dimensions.
        binding?.rvList?.apply {
            layoutManager =
                WrapContentLinearLayoutManager(this@AndroidVersionsFragment.context ?: return)
            adapter = this@AndroidVersionsFragment.adapter
            setHasFixedSize(true)
        }
        EventLogger.logEvent("android_version_onViewCreated", "android_version_onViewCreated")

        binding?.backButton?.apply {
            setOnClickListener {
                // عملیاتی گەڕانەوە بۆ لاپەڕەی پێشوو
                findNavController().popBackStack()
            }
        }

        // The click action is empty, so typing is the only search interaction handled here.
        binding?.buttonSearch?.let {
            MyHelper.setClickAction(it) {
            }
        }

        binding?.searchEdittext?.apply {

            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // Non-empty text triggers no filtering here. Only clearing the field reloads
                    // the full accumulated list.
                    if (s.isNullOrEmpty()) {
                        adapter?.setRefreshAll(items)
                    }
                }

                override fun afterTextChanged(s: Editable?) {
                }
            })
        }


    }


    override fun onDestroyView() {
        super.onDestroyView()
        // Dismissing a still-showing dialog when the view goes away avoids leaking its window.
        loadingDialog?.let { dialog ->
            if (dialog.isShowing) {
                dialog.dismiss() // ناچالاککردنی دیالۆگەکە
            }
        }

    }

    override fun onResume() {
        super.onResume()
        context?.let { MyHelper.logScreenView(it, TAG) }
    }


    /**
     * Navigates to the detail screen only when the ad is dismissed, and with a null bundle, so
     * that screen receives no version fields. A failed load doesn't navigate.
     */
    fun showMainFeatureAd2(
    ) {
        val activity = activity ?: return
        Log.e("App_$TAG", "showMainFeatureAd() -> called")
        FullscreenAd(activity, TAG).run {
            setTag(TAG)
            setScreenName(TAG)
            show(
                getString(R.string.fullscreen_main_features_l),
                k0_2.L,
                onAdDismissed = {
                    safeNavigate(
                        findNavController(),
                        R.id.action_androidVersionsFragment_to_fragment5,
                        null
                    )
                },
                onAdShow = {
                }, onAdFailedToLoad = {
                },
                onAdLoaded = {

                })
        }
    }

}
