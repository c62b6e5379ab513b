package app.installed.ui

import androidx.navigation.fragment.NavHostFragment
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.navigation.NavController
import app.state.DetailState
import com.example.softupdate.ui.fragments.available_updates.AvailableUpdatesFragment
import com.example.softupdate.ui.fragments.install_apps.InstalledFragment
import com.example.softupdate.ui.fragments.install_apps.UpdateAndDetailFragment
import com.example.softupdate.ui.fragments.offer_feature.FragmentOfferFeature
import com.example.softupdate.ui.fragments.privacy_manager.PrivacyManagerFragment
import com.example.softupdate.utils.AppUtils
import com.brilaro.adssdk.advert.AnalyticsKt2

class BackPressCallback : OnBackPressedCallback {
    val kind: Int
    val target: Any

    /**
     * Starts disabled, and the dispatcher skips it until it is enabled.
     */
    constructor(kind: Int, target: Any) : super(false) {
        this.kind = kind
        this.target = target
    }

    /**
     * Starts enabled, so it handles back as soon as it is registered.
     */
    constructor(fragment: Fragment, kind: Int) : super(true) {
        this.kind = kind
        this.target = fragment
    }

    override fun handleOnBackPressed() {
        when (kind) {
            0 -> {
                AnalyticsKt2.logEvent("Installed_Apps_backPress", "Installed_Apps_backPress-->Click")
                val fragment = target as InstalledFragment
                val destination = NavHostFragment.findNavController(fragment).currentDestination
                if (destination != null && destination.id == 2131362411) {
                    NavHostFragment.findNavController(fragment).navigateUp()
                }
            }
            1 -> {
                // The open flag is cleared before navigating away.
                DetailState.isOpen = false
                AnalyticsKt2.logEvent("appsDetail_backPress", "appsDetail_backPress-Clicked")
                NavHostFragment.findNavController(target as UpdateAndDetailFragment).navigateUp()
            }
            2 -> {
                AnalyticsKt2.logEvent("offer_featureFragment_onBackPressed", "offer_featureFragment_onBackPressed")
                val fragment = target as FragmentOfferFeature
                // The count is raised before the call, so the first press passes 1. The count
                // rises even when the activity is null.
                fragment.retryCount++
                val activity = fragment.activity
                if (activity != null) {
                    AppUtils.handleRetry(activity, fragment.retryCount)
                }
            }
            3 -> {
                AnalyticsKt2.logEvent("privacy_managerFragment_backPres", "privacy_managerFragment_backPres-->Click")
                // The older privacy manager screen (PrivacyManagerFragmentOld) registers this kind.
                NavHostFragment.findNavController(target as Fragment).navigateUp()
            }
            4 -> {
                val fragment = target as PrivacyManagerFragment
                val destination = NavHostFragment.findNavController(fragment).currentDestination
                // Guarded by the current destination's id, with navigateUp() called before
                // logging, matching the click listener's kind 9.
                if (destination != null && destination.id == 2131362695) {
                    NavHostFragment.findNavController(fragment).navigateUp()
                    AnalyticsKt2.logEvent("privacy_details_backPress", "privacy_details_backPress_Click")
                }
            }
            5 -> {
                // Pending transactions run first; then the fragment back stack or the dispatcher handles the press
                val fragmentManager = target as FragmentManager
                fragmentManager.executePendingTransactions()
                if (fragmentManager.backStackEntryCount > 0) {
                    fragmentManager.popBackStackImmediate()
                } else {
                    // Nothing to pop: the press goes on to the activity's next callback, with this
                    // one stepped aside for that dispatch so it does not receive it again.
                    val dispatcher = fragmentManager.fragments.firstOrNull()?.activity?.onBackPressedDispatcher
                    if (dispatcher != null) {
                        isEnabled = false
                        dispatcher.onBackPressed()
                        isEnabled = true
                    }
                }
            }
            6 -> {
                val navController = target as NavController
                // Nothing happens while the back stack is empty.
                if (navController.currentBackStackEntry != null) {
                    // With an entry on the back stack there is a current destination, or the !!
                    // throws.
                    val destination = navController.currentDestination!!
                    // Pops the current destination; the listeners hear of the change when it did.
                    navController.popBackStack(destination.id, true)
                }
            }
            else -> {
                // Covers every kind not listed above.
                AnalyticsKt2.logEvent("availableUpdateFragment_backPress", "availableUpdateFragment_backPress->Click")
                (target as AvailableUpdatesFragment).showInterstitialAd()
            }
        }
    }
}
