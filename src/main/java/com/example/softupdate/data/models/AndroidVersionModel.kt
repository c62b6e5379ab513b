/*
 * Immutable record of an integer icon, a title and a version, kept by @Keep.
 */
package com.example.softupdate.data.models

import androidx.annotation.Keep

@Keep
data class AndroidVersionModel(
    val icon: Int,
    val title: String,
    val version: String
)
