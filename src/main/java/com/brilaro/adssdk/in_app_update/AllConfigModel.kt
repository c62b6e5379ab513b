/*
 * Gson fills the appUpdateModel and appTransferModel sections from those JSON keys, and each
 * section stays null when its key is absent.
 */
package com.brilaro.adssdk.in_app_update

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class AllConfigModel(
    @SerializedName("appUpdateModel")
    val updateModel: AppUpdateConfigModel?,
    @SerializedName("appTransferModel")
    val transferModel: AppTransferConfigModel?
)
