/*
 * Glide module whose a override, given a Context and builder, constructs ImageOptions using
 * CacheMode.DEFAULT.
 */
package com.example.softupdate

import android.content.Context

import com.bumptech.glide.e_2
import com.google.android.gms.internal.measurement.l4_2

import imagecache.CacheMode

import imageoptions.ImageOptions

// Glide config

class AppNameGlideModule : l4_2() {
    override fun a(context: Context, builder: e_2) {
        ImageOptions().withCache(CacheMode.DEFAULT)

    }
}
