package com.example.softupdate.data.repositories

import com.example.softupdate.ui.fragments.permissionManager.models.RISK
import com.example.softupdate.ui.fragments.permissionManager.models.RiskStatistics
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow

fun PermissionRepository.getRiskStatisticsFromInstalledApps(): Flow<RiskStatistics> = flow {
    // Counts stored rows rather than querying PackageManager, and only the first emission is read.
    // An empty table gives all zeros.
    val installedApps = permissionManagerDao.getAll().firstOrNull() ?: emptyList()
    val systemCounts = riskCounts()
    val userCounts = riskCounts()
    var systemTotal = 0
    var userTotal = 0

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
            systemAppsCount = systemTotal + userTotal,
            riskHigh = userCounts.getValue(RISK.HIGH),
            riskMedium = userCounts.getValue(RISK.MEDIUM),
            riskLow = userCounts.getValue(RISK.LOW),
            riskNo = userCounts.getValue(RISK.NO),
            riskHighPercentage = percent(userCounts.getValue(RISK.HIGH), userTotal),
            riskMediumPercentage = percent(userCounts.getValue(RISK.MEDIUM), userTotal),
            riskLowPercentage = percent(userCounts.getValue(RISK.LOW), userTotal),
            riskNoPercentage = percent(userCounts.getValue(RISK.NO), userTotal),
            systemAppsRiskHigh = systemCounts.getValue(RISK.HIGH),
            systemAppsRiskMedium = systemCounts.getValue(RISK.MEDIUM),
            systemAppsRiskLow = systemCounts.getValue(RISK.LOW),
            systemAppsRiskNo = systemCounts.getValue(RISK.NO),
            systemAppsRiskHighPercentage = percent(systemCounts.getValue(RISK.HIGH), systemTotal),
            systemAppsRiskMediumPercentage = percent(systemCounts.getValue(RISK.MEDIUM), systemTotal),
            systemAppsRiskLowPercentage = percent(systemCounts.getValue(RISK.LOW), systemTotal),
            systemAppsRiskNoPercentage = percent(systemCounts.getValue(RISK.NO), systemTotal),
        )
    )
}

/**
 * All four keys start at 0, so getValue above never throws for them.
 */
private fun riskCounts(): MutableMap<RISK, Int> = mutableMapOf(
    RISK.HIGH to 0,
    RISK.MEDIUM to 0,
    RISK.LOW to 0,
    RISK.NO to 0
)

/**
 * A total of 0 gives 0f instead of NaN from a division by zero.
 */
private fun percent(count: Int, total: Int) =
    if (total > 0) (count * 100f) / total else 0f
