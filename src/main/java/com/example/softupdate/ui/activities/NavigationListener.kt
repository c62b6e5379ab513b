/*
 * Runs on every navigation change of FirstActivity. It records the new destination id, then, in
 * the activity's lifecycle coroutine scope, calls the banner function matched to that id or hides
 * the banner.
 */
package com.example.softupdate.ui.activities

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import kotlinx.coroutines.launch

/**
 * Keeps the shared banner of FirstActivity in step with the navigation: the screens in
 * requiredViewIds show it, every other screen hides it.
 */
class NavigationListener(val activity: FirstActivity) : NavController.OnDestinationChangedListener {
    override fun onDestinationChanged(controller: NavController, destination: NavDestination, arguments: Bundle?) {
        activity.requiredViewId = destination.id
        // The id is stored even when the binding is missing; without a binding, no banner work
        // starts.
        val binding = activity.binding ?: return
        activity.lifecycleScope.launch {
            when (destination.id) {
                2131361972 -> androidVersionScreenAd(activity)
                2131362036 -> availableUpdatesScreenAd(activity)
                2131362319 -> groupedPermissionDetailScreenAd1(activity)
                2131362320 -> groupedPermissionDetailScreenAd2(activity)
                2131362696 -> privacyScreenAd1(activity)
                2131363084 -> uninstallerScreenAd(activity)
                else -> hideBannerAd(activity, binding)
            }
        }
    }
}
