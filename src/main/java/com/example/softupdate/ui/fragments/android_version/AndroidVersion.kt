package com.example.softupdate.ui.fragments.android_version

import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.parcelize.Parcelize

/**
 * Every field is an Android resource ID rather than a value; the detail screen resolves them with
 * getString, and Glide loads icon.
 */
@Keep
@Parcelize
data class AndroidVersion(
    val title: Int,
    val icon: Int,
    val versionName: Int,
    val releaseDate: Int,
    val overview: Int,
    val history: Int
) : Parcelable
