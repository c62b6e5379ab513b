/*
 * Holds two untyped LiveData holders, each also reachable under a second name.
 */
package com.example.softupdate.fragments.main_fragment

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class MainFragViewModel : ViewModel() {

    init {
        // Created and discarded; never read.
        MutableLiveData<Any>()
    }

    val mutableState: MutableLiveData<Any> = MutableLiveData()
    val mutableEvents: MutableLiveData<Any> = MutableLiveData()


    /**
     * Same instance as mutableState, not a read-only view; posting through either name updates
     * both.
     */
    val state: MutableLiveData<Any> = mutableState
    val events: MutableLiveData<Any> = mutableEvents
}
