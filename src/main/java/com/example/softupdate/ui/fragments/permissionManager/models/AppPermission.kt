/*
 * Pairs a Permissions value with two app counts; @Keep spares it from shrinking.
 */
package com.example.softupdate.ui.fragments.permissionManager.models

import androidx.annotation.Keep

@Keep
data class AppPermission(
    val permission: Permissions,
    val appsForPermissionRequest: Int,
    val appsWithPermission: Int
)
