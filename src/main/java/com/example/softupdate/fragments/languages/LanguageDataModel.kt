/*
 * Describes one language row: its display text, country tag and current language, plus a mutable
 * checked flag that starts false.
 */
package com.example.softupdate.fragments.languages

import androidx.annotation.Keep

@Keep
data class LanguageDataModel
    (val txtSelectLanguage: String,
                          val countryTag:String,
                          val currentLang:String,
                          var isChecked : Boolean=false)
