/*
 * After a 100 ms pause, shows or reuses FirstActivity's banner for "android_version_screen", using
 * the home string as ad ID.
 */
package com.example.softupdate.ui.activities

import com.example.softupdate.R
import kotlinx.coroutines.delay
import com.example.softupdate.utils.AppUtils

suspend fun androidVersionScreenAd(activity: FirstActivity) {
    delay(100)
    val tag = activity.getString(R.string.home)
    activity.showBannerAd("android_version_screen", tag, AppUtils.crashReporting)
}
