/*
 * Holds one selectable language entry: display text, two language tags, and a mutable checked
 * flag.
 */
package com.example.softupdate.ui.fragments.languages

import androidx.annotation.Keep

@Keep
data class LanguageDataModel(
    val txtSelectLanguage: String,
    val countryTag: String,
    val currentLang: String,
    var isChecked: Boolean = false
)
