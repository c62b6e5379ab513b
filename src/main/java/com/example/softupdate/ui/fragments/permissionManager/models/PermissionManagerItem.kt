/*
 * Describes one app as a Room row in the table permission_manager_item, with its version, install
 * times, file paths, flags, size text and risk level.
 */
package com.example.softupdate.ui.fragments.permissionManager.models

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * packageName is the primary key, so the table holds at most one row per package.
 */
@Entity(tableName = "permission_manager_item")
@Keep
data class PermissionManagerItem(
    @PrimaryKey
    val packageName: String,
    val appName: String,
    val versionName: String?,
    val versionCode: Int?,
    val isSystemApp: Boolean,
    val isEnabled: Boolean,
    val firstInstallTime: Long,
    val lastUpdateTime: Long,
    val apkPath: String,
    val iconPath: String?,
    val isSelected: Boolean,
    val isDeleted: Boolean,
    val appSize: String,
    val riskFactor: RISK
)
