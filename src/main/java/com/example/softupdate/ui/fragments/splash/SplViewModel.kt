/*
 * On creation, reads the privacy flag from the injected preferences and posts one navigation Event
 * that carries one of two destination ids. The work runs once per ViewModel instance inside
 * viewModelScope, and observers of moveEvents receive the result.
 */
package com.example.softupdate.ui.fragments.splash

import android.content.SharedPreferences
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import event.Event
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class SplViewModel @Inject constructor(
    private val preferences: SharedPreferences
) : ViewModel() {
    private val _moveEvents: MutableLiveData<Event<Int>> = MutableLiveData()
    val moveEvents get() = _moveEvents
    init {
        Log.e("moveNext", "moveNext: 123")
        viewModelScope.launch {
            // A missing key counts as accepted, so a first launch takes the first destination.
            val privicyAccepted = preferences.getBoolean("IS_PRIVACY_POLICY_ON", true)
            if (privicyAccepted)
                Log.e("moveNext", "moveNext: 12323")
            // Navigation resource ids for the next screen
            val action = if (privicyAccepted)
                2131361937 else 2131361938
            _moveEvents.value = Event(action)

        }
    }
}
