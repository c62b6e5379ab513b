package com.example.softupdate.models

import I4.b_2
import androidx.annotation.Keep

/**
 * error defaults to null, so readers must handle a missing message.
 */
@Keep
data class ErrorResponse (@b_2("Error") val error:String?=null)
