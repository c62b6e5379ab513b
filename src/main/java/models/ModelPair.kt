package models

import com.example.softupdate.data.models.RestoreAppsModel
import com.example.softupdate.models.UnInstallModel

/**
 * One installed app as the two records built from it together: the row of the batch-uninstall
 * list and the snapshot kept in restore_apps.
 */
data class ModelPair(
    val uninstallModel: UnInstallModel,
    val restoreModel: RestoreAppsModel
)
