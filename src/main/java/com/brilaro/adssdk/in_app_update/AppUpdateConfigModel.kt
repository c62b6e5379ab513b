package com.brilaro.adssdk.in_app_update

import androidx.annotation.Keep

/**
 * Properties are nullable, so readers must handle null despite these defaults.
 */
@Keep
                data class AppUpdateConfigModel(
                    var val_in_app_update_flexible: Boolean? = true,
                    var val_in_app_update_dialog_design: Long? = 0L,
                    var val_show_notification_app_already_installed: Boolean? = false
                )
