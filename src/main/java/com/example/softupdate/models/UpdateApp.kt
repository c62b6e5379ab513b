package com.example.softupdate.models

import I4.b_2
import androidx.annotation.Keep

/**
 * All three fields are non-null strings; version and updated_on stay unparsed text.
 */
@Keep
data class UpdateApp(
    @b_2("package_name") var package_name:String,
    @b_2("version") var version:String,
    @b_2("updated_on") var updated_on:String,
)
