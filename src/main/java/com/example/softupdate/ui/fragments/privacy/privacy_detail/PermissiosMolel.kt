/*
 * Holds one permission's display label and description text for the permissions list.
 */
package com.example.softupdate.ui.fragments.privacy.privacy_detail

import androidx.annotation.Keep

@Keep
data class PermissiosMolel (
    val label: String,
    val discription :String
    )
