/*
 * Handles ad lifecycle events for an AppPickerDialog, picking the reaction by the integer type
 * given at construction, so one class can serve as several no-argument callbacks. Most branches
 * send an AnalyticsLogger event tagged with the dialog's logTag. Several branches then hide the
 * dialog's content area, but only when the ad container they check has no child views, so an ad
 * already placed there stays visible.
 */
package app.dialogs2

import android.util.Log
import android.view.View
import logging.AnalyticsLogger

/**
 * type selects the branch for the instance's whole life. Codes 0 to 6 each have a branch, and any
 * other value falls to the onAdOpened log.
 */
class AdEventCallback(val dialog: AppPickerDialog, val type: Int) : () -> Unit {
    override fun invoke() {
        when (type) {
            1 -> {
                AnalyticsLogger.logEvent(
                    "App_",
                    dialog.logTag,
                    "showNativeAd() -> adFailed",
                    "AppsDetailsScreen_adFailed",
                    "AppsDetailsScreen_adFailed"
                )
                // Example: if frameLayout holds zero children after a failed native ad, content
                // becomes GONE. If a view was already added to it, content is left as it is.
                if (dialog.binding.frameLayout.childCount == 0) dialog.binding.content.visibility = View.GONE
            }

            2 -> {
                AnalyticsLogger.logEvent(
                    "App_",
                    dialog.logTag,
                    "showNativeAd() -> adValidate",
                    "AppsDetailsScreen_adValidate",
                    "AppsDetailsScreen_adValidate"
                )
                if (dialog.binding.frameLayout.childCount == 0) dialog.binding.content.visibility = View.GONE
            }

            3 -> {
                AnalyticsLogger.logEvent(
                    "App_",
                    dialog.logTag,
                    "showBannerAd() -> onAdFailedToLoad",
                    "privacy_manager_BnerAd_onAdFailedToLoad",
                    "privacy_manager_BannerAd_onAdFailedToLoad"
                )
                // Banner branches check frameLayoutCollapsable instead of frameLayout, so an empty
                // banner container hides content even when the native frame is filled.
                if (dialog.binding.frameLayoutCollapsable.childCount == 0) dialog.binding.content.visibility = View.GONE
            }

            5 -> {
                Log.e("App_" + dialog.logTag, "showBannerAd() -> onAdClicked")
            }

            6 -> {
                Log.e("App_" + dialog.logTag, "showBannerAd() -> onAdImpression")
            }

            4 -> {
                if (dialog.binding.frameLayoutCollapsable.childCount == 0) dialog.binding.content.visibility = View.GONE
            }

            0 -> {
                AnalyticsLogger.logEvent(
                    "App_",
                    dialog.logTag,
                    "showNativeAd() -> adLoaded",
                    "AppsDetailsScreen_adLoaded",
                    "AppsDetailsScreen_adLoaded"
                )
                dialog.binding.infoBinding.root.visibility = View.GONE
            }

            else -> {
                Log.e("App_" + dialog.logTag, "showBannerAd() -> onAdOpened")
            }
        }
    }
}
