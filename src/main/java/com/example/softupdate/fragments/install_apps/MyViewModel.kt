/*
 * Holds the application, the app repository and two LiveData fields that InstalledFragment fills
 * during its load and observes: the app list map and a loading flag.
 */
package com.example.softupdate.fragments.install_apps

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.LinkedList
import javax.inject.Inject
import repository.AppRepository

@HiltViewModel
class MyViewModel @Inject constructor(
    val application: Application,
    val repository: AppRepository
) : ViewModel() {

    val appList = MutableLiveData<Map<String, LinkedList<AppInfo>>>()

    val loadingState = MutableLiveData<Boolean>()
}
