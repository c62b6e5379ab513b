/*
 * Failure case of UpdateResponse, carrying a non-null error message string.
 */
package com.example.softupdate.models

import androidx.annotation.Keep

@Keep
data class UpdateError(val error: String) : UpdateResponse()
