package com.example.softupdate.models

import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.os.Parcelable
import androidx.annotation.Keep
import com.example.softupdate.R
import kotlinx.parcelize.Parcelize

/**
 * isSelected and selectionImgRes are mutable and part of equals/hashCode, so toggling selection
 * changes item equality.
 */
@Keep
@Parcelize
data class UnInstallModel (
    val appIcon:Drawable?,
    val appName:String?,
    val lastUpdated:Long,
    val packageName:String,
    var isSelected:Boolean,
    val versionDetail:String?,
    val sizeDetail:String,
    var selectionImgRes: Int= R.drawable.baseline_circle_24,
    val selectedColor:Int,
    val tint:ColorStateList,
    val viewType:Int=0

) :Parcelable
