/*
 * Reads the stored app items once from permissionManagerDao, tallies them per RISK level
 * separately for system and user apps, and emits one RiskStatistics. The unprefixed counts and
 * percentages describe user apps only, the system-prefixed ones describe system apps, and total
 * covers both.
 */
package com.example.softupdate.data.repositories

import com.example.softupdate.ui.fragments.permissionManager.models.RISK
import com.example.softupdate.ui.fragments.permissionManager.models.RiskStatistics
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow

fun PermissionRepository.getRiskStatisticsFromInstalledApps(): Flow<RiskStatistics> = flow {
    // Only the first emission of getAll is used, and no emission is treated as an empty list.
    val installedApps = permissionManagerDao.getAll().firstOrNull() ?: emptyList()
    val systemCounts = riskCounts()
    val userCounts = riskCounts()
    var systemTotal = 0
    var userTotal = 0

    // Each item adds one to its group's total and one to its risk bucket in that group's map.
    installedApps.forEach { item ->
        val counts = if (item.isSystemApp) {
            systemTotal++
            systemCounts
        } else {
            userTotal++
            userCounts
        }
        counts[item.riskFactor] = (counts[item.riskFactor] ?: 0) + 1
    }

    emit(
        RiskStatistics(
            total = systemTotal + userTotal,
            highCount = userCounts.getValue(RISK.HIGH),
            mediumCount = userCounts.getValue(RISK.MEDIUM),
            lowCount = userCounts.getValue(RISK.LOW),
            noCount = userCounts.getValue(RISK.NO),
            highPercentage = percent(userCounts.getValue(RISK.HIGH), userTotal),
            mediumPercentage = percent(userCounts.getValue(RISK.MEDIUM), userTotal),
            lowPercentage = percent(userCounts.getValue(RISK.LOW), userTotal),
            noPercentage = percent(userCounts.getValue(RISK.NO), userTotal),
            systemHighCount = systemCounts.getValue(RISK.HIGH),
            systemMediumCount = systemCounts.getValue(RISK.MEDIUM),
            systemLowCount = systemCounts.getValue(RISK.LOW),
            systemNoCount = systemCounts.getValue(RISK.NO),
            systemHighPercentage = percent(systemCounts.getValue(RISK.HIGH), systemTotal),
            systemMediumPercentage = percent(systemCounts.getValue(RISK.MEDIUM), systemTotal),
            systemLowPercentage = percent(systemCounts.getValue(RISK.LOW), systemTotal),
            systemNoPercentage = percent(systemCounts.getValue(RISK.NO), systemTotal),
        )
    )
}

/**
 * Every RISK level starts at 0, so getValue in the emitted statistics never throws, even when
 * there are no stored items.
 */
private fun riskCounts(): MutableMap<RISK, Int> = mutableMapOf(
    RISK.HIGH to 0,
    RISK.MEDIUM to 0,
    RISK.LOW to 0,
    RISK.NO to 0
)

/**
 * Returns a float percentage, or 0 when the group is empty so there is no division by zero; for
 * example, 3 high-risk apps out of 8 user apps give 37.5.
 */
private fun percent(count: Int, total: Int) =
    if (total > 0) (count * 100f) / total else 0f
