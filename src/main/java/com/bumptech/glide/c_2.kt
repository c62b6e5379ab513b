package com.bumptech.glide

/**
 * Statics that R8 merged into this class: the app's shared flags (b: an in-app review was already
 * requested this session).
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
}
