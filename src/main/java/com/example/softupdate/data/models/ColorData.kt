/*
 * Holds a color int together with a ColorStateList tint.
 */
package com.example.softupdate.data.models

import android.content.res.ColorStateList

data class ColorData(
    val color: Int,
    val tintList: ColorStateList
)
