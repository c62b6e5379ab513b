/*
 * Holds one installed-app entry with its selection state and display styling, and can be written
 * to and rebuilt from a Parcel. The secondary constructor reads fields in exactly the order
 * writeToParcel writes them, so the two must change together.
 */
package com.example.softupdate.ui.fragments.uninstakler

import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class UnInstallModel(
    val appIcon: Drawable?,
    val appName: String?,
    val lastUpdated: Long,
    val packageName: String,
    var isSelected: Boolean,
    val versionDetail: String,
    val sizeDetail: String,
    var selectionImgRes: Int = 2131230934,
    val selectedColor: Int,
    val tint: ColorStateList,
    val viewType: Int = 0
) : Parcelable {
    /**
     * readString().toString() turns a missing string into the text "null" for the non-null fields,
     * while appName stays nullable; the tint read is asserted non-null and throws if absent.
     */
    constructor(parcel: Parcel) : this(
        parcel.readValue(Drawable::class.java.classLoader) as Drawable?,
        parcel.readString(),
        parcel.readLong(),
        parcel.readString().toString(),
        parcel.readInt() == 1,
        parcel.readString().toString(),
        parcel.readString().toString(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readParcelable(ColorStateList::class.java.classLoader)!!,
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A Drawable cannot be marshalled, so the icon is written as null and read back as null.
        parcel.writeValue(null)
        parcel.writeString(appName)
        parcel.writeLong(lastUpdated)
        parcel.writeString(packageName)
        parcel.writeInt(if (isSelected) 1 else 0)
        parcel.writeString(versionDetail)
        parcel.writeString(sizeDetail)
        parcel.writeInt(selectionImgRes)
        parcel.writeInt(selectedColor)
        parcel.writeParcelable(tint, flags)
        // Written last to match the final readInt in the constructor; any new field must be added
        // at the same position in both places.
        parcel.writeInt(viewType)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so Android finds the static creator it needs to rebuild instances from a
     * Parcel.
     */
    companion object CREATOR : Parcelable.Creator<UnInstallModel> {
        override fun createFromParcel(parcel: Parcel): UnInstallModel {
            return UnInstallModel(parcel)
        }

        override fun newArray(size: Int): Array<UnInstallModel?> {
            return arrayOfNulls(size)
        }
    }

}
