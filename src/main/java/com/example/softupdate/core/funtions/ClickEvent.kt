package com.example.softupdate.core.funtions

import android.view.View

/** Runs [action] when the view is tapped (the same listener setClickAction installs). */
fun View?.clickEvent(action: (View) -> Unit) = setClickAction(action)
