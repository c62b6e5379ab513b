/*
 * The defaulted isExpanded comes before risk, so positional calls must pass it, while named
 * arguments can skip it.
 */
package com.example.softupdate.ui.fragments.permissionManager.models

import androidx.annotation.Keep

@Keep
data class PermissionDetail(
    val label: String,
    val description: String,
    var isExpanded: Boolean = false,
    var risk: String
)
