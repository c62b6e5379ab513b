/*
 * Shows permission entries in a RecyclerView, filled from the nonRiskPermissions LiveData of a
 * fragment-scoped PermissionViewModel. onViewCreated sets a shared flag, binds both the back press
 * and the header icon to the same kind-0 GroupedPermissionFragmentLambda action, then attaches the
 * lazily built adapter and starts observing, so each emitted list replaces what the adapter shows.
 * onResume logs the screen under the fragment's tag each time it returns to the foreground.
 */
package com.example.softupdate.ui.fragments.permissionManager.screens.grouped_permissions

import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.example.softupdate.utils.AppUtils
import app.permissions.adapters.AppPermissionAdapter
import app.permissions.ui.GroupedPermissionFragmentLambda
import app.ui.binding.AbstractListBinding
import com.example.softupdate.core.funtions.setClickAction
import com.example.softupdate.ui.fragments.permissionManager.PermissionViewModel
import com.example.softupdate.utils.logScreen
import com.brilaro.adssdk.advert.logItem
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class GroupedPermissionFragment : Hilt_GroupedPermissionFragment<AbstractListBinding>() {

    private val viewModel: PermissionViewModel by viewModels()

    /**
     * Reading this, or preferences, before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var sharedPreferences: SharedPreferences
    val preferences: SharedPreferences get() = sharedPreferences
    private val TAG = "GroupedPermissionFragment"
    val logTag get() = TAG

    override fun onResume() {
        super.onResume()
        logScreen(TAG)
    }

    /**
     * Built lazily on first use in onViewCreated and kept for the fragment's lifetime, so it is
     * reattached to each recreated RecyclerView. A row tap opens that permission group's apps
     * (GroupedPermissionFragmentLambda kind 1 builds it).
     */
    val adapter by lazy {
        GroupedPermissionFragmentLambda(this, 1).invoke() as AppPermissionAdapter
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        logItem("grouped_permission_screen_opened", "grouped_permission_screen_opened")
        // Set again on every view creation, not only the first.
        AppUtils.onboardingDone = true

        // Back press and the header icon below run the same kind-0 action, so they behave alike.
        registerBackPressAction {
            GroupedPermissionFragmentLambda(this, 0).invoke()
        }

        // If binding is null the icon and title setup is skipped silently.
        binding?.apply {
            iconView.setClickAction {
                GroupedPermissionFragmentLambda(this@GroupedPermissionFragment, 0).invoke()
            }
            titleView.isVisible = true
        }

        // Attached before observing, so the value LiveData replays on start lands in an adapter
        // that is already on screen.
        binding?.recyclerView?.adapter = adapter
        // Tied to viewLifecycleOwner so the observer is removed when the view is destroyed;
        // observing with the fragment itself would stack a new observer on each view recreation.
        viewModel.nonRiskPermissions.observe(viewLifecycleOwner, Observer {
            adapter.submitList(it)
        })
    }

}
