package main

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * Activity-wide state of the home screen's gated navigation: set while a navigation by the main
 * screen's special action is under way, and once it has happened.
 */
class MainViewModel : ViewModel() {
    private val navigatingState = MutableLiveData(false)
    private val navigatedState = MutableLiveData(false)

    val navigating: LiveData<Boolean> get() = navigatingState
    val navigated: LiveData<Boolean> get() = navigatedState

    fun setNavigating(value: Boolean) {
        navigatingState.value = value
    }

    fun setNavigated(value: Boolean) {
        navigatedState.value = value
    }
}
