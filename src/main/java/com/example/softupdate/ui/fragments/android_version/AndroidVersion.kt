package com.example.softupdate.ui.fragments.android_version

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

/**
 * Every field is an Android resource ID rather than a value; the detail screen resolves them with
 * getString, and Glide loads icon. Written to a Parcel field by field, in declaration order.
 */
@Keep
data class AndroidVersion(
    val title: Int,
    val icon: Int,
    val versionName: Int,
    val releaseDate: Int,
    val overview: Int,
    val history: Int
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(title)
        dest.writeInt(icon)
        dest.writeInt(versionName)
        dest.writeInt(releaseDate)
        dest.writeInt(overview)
        dest.writeInt(history)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AndroidVersion> {
            override fun createFromParcel(source: Parcel) = AndroidVersion(
                source.readInt(), source.readInt(), source.readInt(),
                source.readInt(), source.readInt(), source.readInt()
            )

            override fun newArray(size: Int) = arrayOfNulls<AndroidVersion>(size)
        }
    }
}
