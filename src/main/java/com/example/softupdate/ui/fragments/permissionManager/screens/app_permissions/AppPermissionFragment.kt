/*
 * Shows the app permission screen: it marks onboarding done, observes the permission LiveData
 * shared through the activity-scoped view model, and draws eight icons in the theme's color.
 * Clicks on nine views go to AppPermissionCallback, each with its own code. Back press goes to
 * UiCallback(3).
 */
package com.example.softupdate.ui.fragments.permissionManager.screens.app_permissions

import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import com.example.softupdate.R
import com.example.softupdate.core.funtions.setClickAction
import com.example.softupdate.ui.fragments.permissionManager.PermissionViewModel
import com.example.softupdate.utils.getThemeColor
import com.example.softupdate.utils.logScreen
import com.brilaro.adssdk.advert.logItem
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import apppermissions.AppPermissionCallback
import com.example.softupdate.utils.AppUtils.Companion.onboardingDone
import app.ui.binding.BaseItemBinding
import ui.callbacks.UiCallback

@AndroidEntryPoint
class AppPermissionFragment :
    Hilt_AppPermissionFragment<BaseItemBinding>() {
    private val viewModel: PermissionViewModel by activityViewModels()
    @Inject
    lateinit var preferences: SharedPreferences
    private val TAG = "AppPermissionFragment"
    override fun onResume() {
        super.onResume()
        logScreen(TAG)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The flag is set every time the view is created, not only the first time.
        onboardingDone = true

        viewModel.permissionLiveData.observe(viewLifecycleOwner, AppPermissionCallback(this, 0))

        binding?.apply {

            // getThemeColor turns the stored index into a color resource, which is then matched to
            // a drawable. An unmatched color or a null activity falls back to the blue drawable.
            val drawableId = activity?.let {
                when (it.getThemeColor(preferences.getInt("SET_COLOR", 0))) {
                    R.color.blue -> R.drawable.ic_apps_blue
                    R.color.red -> R.drawable.ic_apps_red
                    R.color.purple -> R.drawable.ic_apps_purple
                    R.color.orange -> R.drawable.ic_apps_orange
                    R.color.pink -> R.drawable.ic_apps_pink
                    R.color.green -> R.drawable.ic_apps_green
                    else -> R.drawable.ic_apps_blue
                }
            } ?: R.drawable.ic_apps_blue

            // All eight icons get the same drawable resource. requireContext is reached only while
            // the binding exists.
            listOf(icon1,icon2,icon3,icon4,icon5,icon6,icon7,icon8).forEach { iconView ->
                iconView.setImageDrawable(
                    requireContext().getDrawable(drawableId)
                )
            }
        }

        binding?.apply {
            registerBackPressAction { UiCallback(3, this@AppPermissionFragment).invoke() }
            // The codes do not follow container numbering: container4 uses code 1 and icon9 uses
            // code 2, so keep each pairing when changing the layout.
            icon9.setClickAction(AppPermissionCallback(this@AppPermissionFragment, 2))
            container5.setClickAction(AppPermissionCallback(this@AppPermissionFragment, 3))
            container7.setClickAction(AppPermissionCallback(this@AppPermissionFragment, 4))
            container6.setClickAction(AppPermissionCallback(this@AppPermissionFragment, 5))
            container8.setClickAction(AppPermissionCallback(this@AppPermissionFragment, 6))
            container1.setClickAction(AppPermissionCallback(this@AppPermissionFragment, 7))
            container3.setClickAction(AppPermissionCallback(this@AppPermissionFragment, 8))
            container2.setClickAction(AppPermissionCallback(this@AppPermissionFragment, 9))
            container4.setClickAction(AppPermissionCallback(this@AppPermissionFragment, 1))
        }
        logItem("app_permission_screen_opened", "app_permission_screen_opened")
        binding?.apply {
            // Selected state is what lets a TextView with marquee ellipsizing scroll.
            label8.isSelected = true
            label5.isSelected = true
        }
    }
}
