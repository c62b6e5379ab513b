/*
 * Hilt view model that launches ViewModelStartTask, with itself and null, in its own scope as soon
 * as it is constructed. liveData holds an Intent for observers.
 */
package com.example.softupdate.fragments.Splash

import android.content.Intent
import android.content.SharedPreferences
import android.util.Log

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.launch

import splash.ViewModelStartTask

@HiltViewModel
class SplViewModel @Inject constructor(val sharedPreferences: SharedPreferences):ViewModel() {


    val liveData= MutableLiveData<Intent>()
    init {
        Log.e("moveNext","moveNext: 123")
        // viewModelScope cancels this coroutine when the view model is cleared, so the task cannot
        // outlive its owner.
        viewModelScope.launch(block = ViewModelStartTask(this, null))
    }

}
