/*
 * Gson-mapped record of one app's package name, version and update time, all kept as mutable
 * strings.
 */
package com.example.softupdate.models

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

@Keep
data class UpdateApp(
    @SerializedName("package_name") var package_name:String,
    @SerializedName("version") var version:String,
    @SerializedName("updated_on") var updated_on:String,
)
