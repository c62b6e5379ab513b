/*
 * Mutable holder for one language entry with title, trans, flag and locale.
 */
package com.example.softupdate.data.models

import androidx.annotation.Keep

@Keep
class LanguagesModel(var title: String, var trans: String, var flag: Int, var locale: String)
