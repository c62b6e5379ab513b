package com.example.softupdate.utils

import android.view.View
import android.widget.TextView

/** Hides the text but keeps its space in the layout. */
fun TextView.makeTextInvisible() {
    visibility = View.INVISIBLE
}
