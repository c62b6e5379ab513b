/*
 * Holds one permission row: label, description, risk text and a mutable expanded flag.
 */
package com.example.softupdate.ui.fragments.privacy_manager

import androidx.annotation.Keep

@Keep
data class PermissionsModel(
    val label: String,
    val description: String,
    val risk: String,
    var isExpanded: Boolean = false,
)
