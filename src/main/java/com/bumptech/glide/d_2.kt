package com.bumptech.glide

import com.brilaro.adssdk.logger.Category
import com.brilaro.adssdk.logger.Level
import com.brilaro.adssdk.logger.Logger

/** Full-screen ad cooldown shared by the interstitial and app-open ads (statics R8 moved here). */
object d_2 {
    /** Time (ms since the epoch) before which no full-screen ad is shown. */
    @JvmField var c: Long = 0L
    /** Length of the last cooldown, in ms. */
    @JvmField var d: Long = 0L

    /** Logs that a full-screen ad was skipped because the cooldown is still running. */
    @JvmStatic
    fun m(category: Category) {
        Logger.log(Level.DEBUG, category, "full screen ad skipped: cooldown running for ${c - System.currentTimeMillis()} ms", null)
    }
}
