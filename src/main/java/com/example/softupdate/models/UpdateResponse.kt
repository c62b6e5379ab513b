package com.example.softupdate.models

import androidx.annotation.Keep

/**
 * Sealed, so subclasses share this package and module, allowing exhaustive when checks.
 */
@Keep
sealed class  UpdateResponse {

}
