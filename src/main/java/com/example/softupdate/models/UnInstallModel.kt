package com.example.softupdate.models

import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import androidx.annotation.Keep
import com.example.softupdate.R

/**
 * isSelected and selectionImgRes are mutable and part of equals/hashCode, so toggling selection
 * changes item equality. Never written to a Parcel (a Drawable cannot be), so it is not Parcelable.
 */
@Keep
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

)
