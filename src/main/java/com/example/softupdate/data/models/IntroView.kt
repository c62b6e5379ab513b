package com.example.softupdate.data.models

/**
 * One intro page: its picture, its text and the kind of page.
 */
data class IntroView(val imageRes: Int, val text: String, val type: ItemType)
