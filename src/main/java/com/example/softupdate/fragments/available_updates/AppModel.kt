/*
 * Immutable entry for one app, carrying its icon, name, version code, size, last-update time,
 * package name and display colors.
 */
package com.example.softupdate.fragments.available_updates

import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import androidx.annotation.Keep

@Keep
data class AppModel(
    val appIcon: Drawable?,
    val appName: String,
    val versionCode: Int,
    val appSize: Long,
    val lastUpdated: Long,
    val packageName: String,
    val selectedColor: Int,
    val tint: ColorStateList?
)
