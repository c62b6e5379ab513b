/*
 * Gson-mapped error body whose optional message comes from JSON field "Error".
 */
package com.example.softupdate.models

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

@Keep
data class ErrorResponse (@SerializedName("Error") val error:String?=null)
