/*
 * Holds display data for one app's usage entry: its icon, name, package, risk values, time spent,
 * last use, launch count, progress tint and interval.
 */
package com.example.softupdate.ui.fragments.usages

import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import androidx.annotation.Keep

@Keep
data class UsageModel(
    var appIcon: Drawable?,
    var riskPercent: Float,
    var riskState: Int,
    var timeSpend: String,
    var packageName: String,
    var appName: String,
    var lastUseDate: String,
    var numOfTimesUsed: String,
    val progressColorTintList: ColorStateList?,
    var interval: Int,
)
