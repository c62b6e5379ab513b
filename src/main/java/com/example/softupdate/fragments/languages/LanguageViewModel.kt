/*
 * A view model built through an @Inject constructor from ViewModelDependencies and
 * SharedPreferences, holding two private MutableLiveData slots of nullable LanguageDataModel, one
 * for language data and one for the selected language.
 */
package com.example.softupdate.fragments.languages

import android.content.SharedPreferences
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import di.ViewModelDependencies
import javax.inject.Inject

class LanguageViewModel @Inject constructor(
    viewModelDependencies: ViewModelDependencies,
    preferences: SharedPreferences
) : ViewModel() {
    private val _languageData = MutableLiveData<LanguageDataModel?>()
    private val _selectedLanguage = MutableLiveData<LanguageDataModel?>()

}
