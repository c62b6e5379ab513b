package com.example.softupdate.data.models

import androidx.annotation.Keep

@Keep
data class IntroView(
    val drawable: Int,
    val description: String,
    val itemType: ItemType
)
