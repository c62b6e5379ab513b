package com.brilaro.adssdk.in_app_update

import androidx.annotation.Keep

/**
 * Property names double as the JSON keys, so renaming one breaks parsing.
 */
@Keep
data class AppTransferConfigModel(
    var is_show_app_transfer_alert: Boolean? = false,
    var updated_version_app_url: String? = "",
    var app_transfer_flexible: Long? = 0L,
    var app_transfer_dialog_design: Long? = 1L
)
