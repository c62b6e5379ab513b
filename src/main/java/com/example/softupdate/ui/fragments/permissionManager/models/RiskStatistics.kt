/*
 * Holds app counts and percentages for each risk level, plus a matching set for system apps only;
 * unlike the item model, it is not a Room entity.
 */
package com.example.softupdate.ui.fragments.permissionManager.models

import androidx.annotation.Keep

/**
 * Nothing here ties a percentage to its count or to total, so whoever builds this value must keep
 * them consistent.
 */
@Keep
data class RiskStatistics(
    val total: Int,
    val highCount: Int,
    val mediumCount: Int,
    val lowCount: Int,
    val noCount: Int,
    val highPercentage: Float,
    val mediumPercentage: Float,
    val lowPercentage: Float,
    val noPercentage: Float,
    val systemHighCount: Int,
    val systemMediumCount: Int,
    val systemLowCount: Int,
    val systemNoCount: Int,
    val systemHighPercentage: Float,
    val systemMediumPercentage: Float,
    val systemLowPercentage: Float,
    val systemNoPercentage: Float
)
