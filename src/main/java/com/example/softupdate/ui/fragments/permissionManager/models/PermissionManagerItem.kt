package com.example.softupdate.ui.fragments.permissionManager.models

import androidx.annotation.Keep

@Keep
data class PermissionManagerItem(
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
