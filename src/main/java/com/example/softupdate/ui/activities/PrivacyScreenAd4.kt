/*
 * After 100 ms, shows or reuses FirstActivity's banner for "privacy_screen", using the home string
 * as ad ID.
 */
package com.example.softupdate.ui.activities

import com.example.softupdate.R
import kotlinx.coroutines.delay
import com.example.softupdate.utils.AppUtils

suspend fun privacyScreenAd4(activity: FirstActivity) {
    delay(100)
    val tag = activity.getString(R.string.home)
    activity.showBannerAd("privacy_screen", tag, AppUtils.crashReporting)
}
