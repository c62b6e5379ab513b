/*
 * Holds the title, icon, optional version and custom id of one displayed item.
 */
package com.example.softupdate.data.models

import androidx.annotation.Keep

@Keep
data class UiItemsModel(
val title :String,
val icon : Int,
val version : String? ,
val customId: Int
)
