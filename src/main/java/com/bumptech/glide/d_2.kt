package com.bumptech.glide

import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import android.util.TypedValue
import com.brilaro.adssdk.logger.Category
import com.brilaro.adssdk.logger.Level
import com.brilaro.adssdk.logger.Logger
import com.example.softupdate.utils.AppUtils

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

    // ---- Ad slot settings of the app detail screen (UpdateAndDetailActivity).

    /** Whether a banner is shown (true) instead of a native ad: the app's banner switch. */
    @JvmStatic val r: Boolean get() = AppUtils.bannerEnabled

    /** Whether the native ad may load: the app's native switch. */
    @JvmStatic val l: Boolean get() = AppUtils.nativeEnabled

    /** Corner radius of a native ad's call-to-action button, in dp. */
    @JvmField val v: Float = 42f

    /** [dp] in pixels of [context]'s display, truncated toward zero. */
    @JvmStatic
    fun L(context: Context, dp: Float): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics).toInt()

    /** Button tint of the colour theme stored under "SET_COLOR". */
    @JvmStatic
    fun c(activity: Activity, theme: Int): ColorStateList? = AppUtils.themeTint(activity, theme)
}
