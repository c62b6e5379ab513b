/*
 * Describes one row of the restore_apps table. The autoGenerate id defaults to 0, and the insert
 * statements turn 0 into NULL so the database assigns a new id.
 */
package com.example.softupdate.data.models

import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.example.softupdate.R

/**
 * tintColor is stored under the column name tint_color. isSelected, isDeleted and selectionImgRes
 * can change after construction; all other fields are fixed.
 */
@Entity(tableName = "restore_apps")
@Keep
data class RestoreAppsModel( @PrimaryKey(autoGenerate = true) val id :Int = 0,
                            val packageName: String,
                            val dateTime: Long,
                            val appName: String ,
                            val appSize : String,
                            val imageData : ByteArray,
                            var isSelected : Boolean,
                            var isDeleted : Boolean,
                            var selectionImgRes : Int = R.drawable.ic_un_select_app,
                            val selectedColor : Int,
                            @ColumnInfo(name = "tint_color") val tintColor : Int)
