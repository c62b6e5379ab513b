package com.example.softupdate.ui.activities

/**
 * What FirstActivity's pager callback (app.ui.callbacks.ActivityCallback) records for the page the
 * user reached: the first page keeps a [ScreenConfig], the later pages a [ScreenAd] each, in the
 * holders of utils/Extensions.kt.
 */
interface ScreenConfig {
    val activity: FirstActivity
}

interface ScreenAd {
    val activity: FirstActivity
    val position: Int
}

/** Recorded for page 0; [type] says which layout size the page uses. */
class AppSizeCallback(override val activity: FirstActivity, val type: Int) : ScreenConfig

/** Recorded for pages 1 to 3; [type] says which ad slot the page uses. */
class ViewPagerSizeCallback(
    override val activity: FirstActivity,
    override val position: Int,
    val type: Int,
) : ScreenAd
