/*
 * Success case of UpdateResponse, wrapping the list of SuccessResponse entries.
 */
package com.example.softupdate.models

import androidx.annotation.Keep

@Keep
data class UpdateSuccess(val updates: List<SuccessResponse>) : UpdateResponse()
