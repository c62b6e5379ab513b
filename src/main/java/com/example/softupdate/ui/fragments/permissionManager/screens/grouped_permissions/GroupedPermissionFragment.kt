package com.example.softupdate.ui.fragments.permissionManager.screens.grouped_permissions

import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import app.common.AppUtils
import app.permissions.adapters.AppPermissionAdapter
import app.ui.binding.AbstractListBinding
import com.example.softupdate.core.funtions.setClickAction
import com.example.softupdate.ui.fragments.permissionManager.PermissionViewModel
import com.example.softupdate.utils.logScreen
import com.brilaro.adssdk.advert.logItem
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class GroupedPermissionFragment : Hilt_GroupedPermissionFragment<AbstractListBinding>() {

    private val viewModel: PermissionViewModel by viewModels()

    lateinit var sharedPreferences: SharedPreferences
    private val TAG = "GroupedPermissionFragment"

    override fun onResume() {
        super.onResume()
        logScreen(TAG)
    }

    /**
     * Built lazily on first use in onViewCreated and kept for the fragment's lifetime, so it is
     * reattached to each recreated RecyclerView. Both callbacks call requireActivity(), so they
     * must only fire while the fragment is attached.
     */
    private val adapter by lazy {
        AppPermissionAdapter(
            onAction = {
                viewModel.onUserPermission(requireActivity())
            },
            onChecked = {
                viewModel.programmaticallyRequestPermission(
                    requireActivity(),
                    it
                )
            }
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        logItem("grouped_permission_screen_opened", "grouped_permission_screen_opened")
        AppUtils.onboardingDone = true

        onBackNavigation {
        }

        binding?.apply {
            iconView.setClickAction {
                onBackNavigation()
            }
            titleView.isVisible = true
        }

        binding?.recyclerView?.adapter = adapter
        // Observing with viewLifecycleOwner removes the observer when the view is destroyed, so a
        // recreated view never stacks duplicate observers. Each emission passes the full list to
        // setData.
        viewModel.nonRiskPermissions.observe(viewLifecycleOwner, Observer {
            adapter.setData(it)
        })
    }

}
