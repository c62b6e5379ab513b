package com.example.softupdate.utils

/** Records that the screen [screenName] was shown (analytics screen view). */
fun logScreen(screenName: String) = logScreenView(screenName)
