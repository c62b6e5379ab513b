/*
 * After 100 ms, shows or reuses the activity's banner for "available_updates_screen", passing
 * AppUtils.crashReporting as the enabled flag.
 */
package com.example.softupdate.ui.activities

import com.example.softupdate.R
import kotlinx.coroutines.delay
import com.example.softupdate.utils.AppUtils

suspend fun availableUpdatesScreenAd(activity: FirstActivity) {
    delay(100)
    val tag = activity.getString(R.string.home)
    activity.showBannerAd("available_updates_screen", tag, AppUtils.crashReporting)
}
