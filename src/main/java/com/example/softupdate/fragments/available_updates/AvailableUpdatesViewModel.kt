/*
 * Holds two untyped LiveData values the fragment observes: the posted app list and a loading flag.
 */
package com.example.softupdate.fragments.available_updates

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class AvailableUpdatesViewModel : ViewModel() {
    private val mutableUpdates = MutableLiveData<Any>()
    val updates = mutableUpdates
    val loading = MutableLiveData<Any>()
}
