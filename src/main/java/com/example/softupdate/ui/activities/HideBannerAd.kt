/*
 * After 100 ms, pauses the activity's banner and hides the ad frame and its shimmer placeholder,
 * undoing what showBannerAd displays.
 */
package com.example.softupdate.ui.activities

import com.example.softupdate.utils.AppUtils.Companion.hideView
import app.ui.binding.RootFrameBinding
import kotlinx.coroutines.delay

suspend fun hideBannerAd(
    activity: FirstActivity, binding: RootFrameBinding
) {
    delay(100)
    activity.bannerAdHandler?.pause()
    hideView(binding.frameLayout)
    val root = binding.includedBinding.root
    hideView(root)
}
