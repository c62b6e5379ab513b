package com.bumptech.glide

import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment

/**
 * Statics that R8 merged into this class: the fragment's navigation controller, and the app's
 * shared flags (b: an in-app review was already requested this session).
 */
object c_2 {
    @JvmField
    var b = false

    @JvmField
    var c = false

    @JvmField
    var d = false

    @JvmField
    var e = false

    @JvmStatic
    fun p(fragment: Fragment): NavController = NavHostFragment.findNavController(fragment)
}
