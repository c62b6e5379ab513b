/*
 * Holds one app row's data: optional icon, name, versionCode, size, lastUpdated and packageName,
 * plus selectedColor and a nullable tint.
 */
package com.example.softupdate.ui.fragments.available_updates

import android.content.res.ColorStateList
import android.graphics.drawable.Drawable

import androidx.annotation.Keep

@Keep
data class AppModel(
    val appIcon: Drawable?,
    val appName: String,
    val versionCode : Int,

    val appSize : Long,
    val lastUpdated : Long,
    val packageName : String,
    val selectedColor: Int,
    val tint : ColorStateList?
)
