/*
 * Reacts to banner ad events, one instance per event kind chosen by type. Each event is logged
 * under a name built from adPrefix. Loaded and failed events hide the included view and show the
 * banner frame only if it holds a child. Impression and opened events act only when the activity's
 * requiredViewId is not in requiredViewIds. Opened sets restoreRequested, and after that,
 * impressions stop the banner handler and clear the frame instead of starting the handler.
 */
package app.ui.callbacks

import android.util.Log
import android.view.View
import app.ui.binding.RootFrameBinding
import com.example.softupdate.ui.activities.FirstActivity
import com.example.softupdate.utils.AppUtils
import com.brilaro.adssdk.advert.logItem

class BannerAdCallback(
    val activity: FirstActivity,
    val binding: RootFrameBinding,
    val adPrefix: String,
    val type: Int  // TYPE_LOADED, TYPE_IMPRESSION, etc.
) : () -> Unit {

    /**
     * This constructor takes adPrefix before binding and forwards both in the primary order.
     */
    constructor(
        activity: FirstActivity,
        adPrefix: String,
        binding: RootFrameBinding,
        type: Int
    ) : this(activity, binding, adPrefix, type)

    companion object {
        const val TYPE_FAILED = 0
        const val TYPE_LOADED = 1
        const val TYPE_IMPRESSION = 2
        const val TYPE_OPENED = 3
    }

    override fun invoke(): Unit {

        when (type) {

            TYPE_LOADED -> {
                Log.d(activity.TAG, "showBannerAd: onAdValidate")
                AppUtils.hideView(binding.includedBinding.root)
                // The frame shows only when an ad view is attached; with childCount 0 it is GONE.
                binding.frameLayout.visibility = if (binding.frameLayout.childCount != 0) View.VISIBLE else View.GONE
                logItem("${adPrefix}_adValidate", "collapseable_banner_validate")
            }

            TYPE_IMPRESSION -> {
                Log.d(activity.TAG, "showBannerAd: onAdImpression")
                logItem("${adPrefix}_adImpression", "collapsable_banner_impression")

                val viewId = activity.requiredViewId
                // Banners stay as they are on views listed in requiredViewIds.
                if (viewId !in activity.requiredViewIds) {
                    AppUtils.hideView(binding.frameLayout)
                    AppUtils.hideView(binding.includedBinding.root)
                    // Once an ad has been opened, a later impression removes the banner rather
                    // than restarting the handler.
                    if (activity.restoreRequested) {
                        activity.bannerAdHandler?.stop()
                        binding.frameLayout.removeAllViews()
                    } else {
                        activity.bannerAdHandler?.start()
                    }
                }
            }

            TYPE_FAILED -> {
                Log.d(activity.TAG, "showBannerAd: onAdFailedToLoads")
                AppUtils.hideView(binding.includedBinding.root)
                binding.frameLayout.visibility = if (binding.frameLayout.childCount != 0) View.VISIBLE else View.GONE
                logItem("${adPrefix}_adFailed", "collapseable_banner_failed")
            }

            else -> { // TYPE_OPENED
                Log.d(activity.TAG, "showBannerAd: onAdOpened")
                logItem("${adPrefix}_adOpened", "collapseable_banner_opened")
                // The flag is set before the view check, so it stays set even when the current
                // view keeps its banner.
                activity.restoreRequested = true

                val viewId = activity.requiredViewId
                if (viewId !in activity.requiredViewIds) {
                    activity.bannerAdHandler?.stop()
                    binding.frameLayout.removeAllViews()
                    AppUtils.hideView(binding.frameLayout)
                    AppUtils.hideView(binding.includedBinding.root)
                }
            }
        }
    }
}
