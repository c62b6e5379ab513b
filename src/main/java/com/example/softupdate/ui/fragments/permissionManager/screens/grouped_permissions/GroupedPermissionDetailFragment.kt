/*
 * Lists the installed apps that hold one permission group taken from the navigation arguments, and
 * shows that group's name as the subtitle. The list comes from a repository flow on
 * PermissionViewModel, which is turned into LiveData and observed with the view lifecycle. Each
 * emission replaces what the adapter holds. Tapping the divider shows or hides a search field
 * wired to SearchTextWatcher. Leaving the screen works like the privacy pager: without privacy
 * acceptance it pops at once, otherwise an interstitial is shown first and the pop happens when
 * the ad loads.
 */
package com.example.softupdate.ui.fragments.permissionManager.screens.grouped_permissions

import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.DiffUtil
import app.permissions.adapters.GroupedPermissionAdapter
import app.ui.adapter.DiffCallback
import com.example.softupdate.ui.fragments.permissionManager.models.GroupedPermission
import app.permissions.ui.GroupedPermissionDetailFragmentArgs
import app.permissions.ui.SearchTextWatcher
import app.ui.binding.ImageTextListBase
import app.ui.wrap.TaggedWrapper
import com.example.softupdate.utils.AppUtils as AppConfig
import com.example.softupdate.R
import com.example.softupdate.core.funtions.clickEvent
import com.example.softupdate.ui.fragments.permissionManager.PermissionViewModel
import com.example.softupdate.utils.AppUtils
import com.brilaro.adssdk.advert.logItem
import com.brilaro.adssdk.intertesialAds.InterstitialAdManager
import com.brilaro.adssdk.intertesialAds.InterstitialAdManager.Companion.showInterstitial
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class GroupedPermissionDetailFragment : Hilt_GroupedPermissionDetailFragment<ImageTextListBase>(){

    private val navArgs: GroupedPermissionDetailFragmentArgs by navArgs()
    private val viewModel : PermissionViewModel by viewModels()
    private val TAG = this::class.java.simpleName
    /**
     * Created lazily on first access, so the fragment keeps one adapter instance for its whole
     * lifetime, even when its view is recreated.
     */
    @Suppress("UNCHECKED_CAST")
    val adapter by lazy { GroupedPermissionAdapter(DiffCallback(2) as DiffUtil.ItemCallback<GroupedPermission>) }
    /**
     * Gives code outside the class read-only access to TAG.
     */
    val logTag get() = TAG

    override fun onResume() {
        super.onResume()
        AppUtils.logScreen(TAG)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        logItem("grouped_permission_detail_screen_opened", "grouped_permission_detail_screen_opened")
        binding?.apply {
            titleView.isVisible = true
            // group is passed to getString as a string resource id, so it must be a valid one or
            // getString throws.
            subtitleView.text = getString(navArgs.permissions.group)
            imageView.clickEvent {
                // The toolbar image checks acceptance itself before calling navigateNext, which
                // repeats the check; when privacy is not accepted, this path pops without logging
                // the back-click event.
                if(AppConfig.privacyAccepted) {
                    navigateNext()
                } else {
                    findNavController().navigateUp()
                }
            }
            divider.clickEvent {
                // Only changes visibility, so any text already typed stays in the field.
                searchField.isVisible = !searchField.isVisible
            }
            // The watcher receives both the fragment and its binding, and a new one is added each
            // time the view is created.
            binding?.searchField?.addTextChangedListener(
                SearchTextWatcher(this@GroupedPermissionDetailFragment, this)
            )


        }
        registerBackPressAction {
            navigateNext()
        }

        binding?.itemList?.adapter = adapter
        val callbackFlow = viewModel.repository.appWithSpecificPermissions(navArgs.permissions)

        // The flow is collected only while the view lifecycle keeps the LiveData active, so
        // updates stop reaching the list once the view is destroyed.
        callbackFlow.asLiveData(viewModel.viewModelScope.coroutineContext).observe(viewLifecycleOwner) {installedPermissions ->
            adapter.items = ArrayList(installedPermissions)
            // items holds a separate ArrayList copy of the emission, while submitList diffs the
            // emitted list against the adapter's current one.
            adapter.submitList(installedPermissions)
        }
    }

    fun navigateNext() {
        Log.d(TAG, "navigateNext: ${AppConfig.privacyAccepted}")
        logItem("grouped_permission_detail_back_click", "grouped_permission_detail_screen_back_click")
        if(!AppConfig.privacyAccepted) {
            // Checking the current destination keeps a repeated call from popping a screen other
            // than this one.
            if(findNavController().currentDestination?.id == R.id.groupedPermissionDetailFragment) findNavController().navigateUp()
        } else {
            // The pop waits for onLoadCallback; if the fragment has no activity, nothing happens
            // beyond the logging above.
            activity?.let {act ->
                InterstitialAdManager(act,"PermissionManagerScreen").showInterstitial(
                    getString(R.string.PermissionManagerScreen_backPress),
                    isRemoteAdEnable = AppConfig.adPreloadEnabled,
                    onLoadCallback = {
                        if(findNavController().currentDestination?.id == R.id.groupedPermissionDetailFragment) findNavController().navigateUp()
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
