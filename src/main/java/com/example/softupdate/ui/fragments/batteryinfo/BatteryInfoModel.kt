/*
 * Immutable value for one battery info entry: an icon number, a name and a description.
 */
package com.example.softupdate.ui.fragments.batteryinfo

import androidx.annotation.Keep

@Keep
data class BatteryInfoModel(
    val icon: Int,
    val infoName: String,
    val infoDescription: String
)
