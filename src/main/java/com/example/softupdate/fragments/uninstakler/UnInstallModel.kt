/*
 * Holds one installed app's row data for the uninstaller list: icon, name, last-update time and
 * package name, plus mutable selection state with its checkbox image and colours.
 */
package com.example.softupdate.fragments.uninstakler

import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import androidx.annotation.Keep
import com.updateapps.updatesoftware.upgradephone.uptodate.R

@Keep
data class UnInstallModel(
     val appIcon: Drawable?,
     val appName: String?,
     val lastUpdated: Long,
     val packageName: String,
     var isSelected: Boolean,
     var selectionImgRes: Int = R.drawable.checkbox,
     val selectedColor: Int,
     val tint: ColorStateList
)
