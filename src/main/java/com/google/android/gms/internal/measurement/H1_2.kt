package com.google.android.gms.internal.measurement

import android.view.View
import androidx.viewbinding.ViewBindings

/**
 * Static helpers that R8 moved into this class: the view-binding child lookup.
 */
object H1_2 {
    @JvmStatic
    fun c(id: Int, view: View): View? = ViewBindings.findChildViewById(view, id)
}
