/*
 * isExpanded is a mutable constructor property, so toggling it changes equals and hashCode.
 */
package com.example.softupdate.ui.fragments.permissionManager.models

import androidx.annotation.Keep

@Keep
data class GroupedPermission(
    val appName: String,
    val isPermissionAllowed: Boolean,
    val permissionLabel: String,
    val permissionInfo: String,
    var isExpanded: Boolean = false
)
