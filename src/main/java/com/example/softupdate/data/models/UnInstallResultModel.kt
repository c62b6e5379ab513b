/*
 * Holds an app's display name and its icon stored as a string.
 */
package com.example.softupdate.data.models

data class UnInstallResultModel(
    val appName: String,
    val appIcon: String
)
