/*
 * Maps an integer type to handling of ad events for an AppDetailDialog. Each event is logged
 * through AnalyticsLogger with the dialog's logTag, and views of the given binding are adjusted.
 * The codes differ from AdEventCallback's: here 0 is a failed native ad, 1 is validation, 2 is a
 * failed banner, and any other value is a loaded ad.
 */
package app.dialogs2

import android.view.View

import com.example.softupdate.dialogs.AppDetailDialog
import logging.AnalyticsLogger

class NativeAdCallback(
    val dialog: AppDetailDialog,
    val binding: AppListDialogViews,
    val type: Int
) : () -> Unit {
    override fun invoke() {
        when (type) {
            1 -> {
                AnalyticsLogger.logEvent(
                    "App_",
                    dialog.logTag,
                    "showNativeAd() -> adValidate",
                    "AppsDetailsScreen_adValidate",
                    "AppsDetailsScreen_adValidate"
                )

                // Types 0 and 1 hide content unconditionally, while type 2 hides it only when
                // frameLayoutCollapsable has no children.
                binding.content.visibility = View.GONE
            }

            0 -> {
                AnalyticsLogger.logEvent(
                    "App_",
                    dialog.logTag,
                    "showNativeAd() -> adFailed",
                    "AppsDetailsScreen_adFailed",
                    "AppsDetailsScreen_adFailed"
                )
                binding.content.visibility = View.GONE
            }

            2 -> {
                AnalyticsLogger.logEvent(
                    "App_",
                    dialog.logTag,
                    "showBannerAd() -> onAdFailedToLoad",
                    "privacy_manager_BnerAd_onAdFailedToLoad",
                    "privacy_managr_BannerAd_onAdFailedToLoad"
                )
                if (binding.frameLayoutCollapsable.childCount == 0) binding.content.visibility = View.GONE
            }

            else -> {
                AnalyticsLogger.logEvent(
                    "App_",
                    dialog.logTag,
                    "showNativeAd() -> adLoaded",
                    "AppsDetailsScreen_adLoaded",
                    "AppsDetailsScreen_adLoaded"
                )

                // A loaded ad makes frameLayout visible and hides the info binding's root view.
                binding.frameLayout.visibility = View.VISIBLE
                binding.infoBinding.root.visibility = View.GONE
            }
        }
    }
}
