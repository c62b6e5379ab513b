/*
 * Hilt-injected ViewModel holding the Application and an all-apps repository, plus two untyped
 * MutableLiveData holders that start with no value set and are not read or written inside the
 * class.
 */
package app.installed.ui

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.example.softupdate.data.repositories.AllAppsRepository.AllAppsRepositoryImpl
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class AppsViewModel @Inject constructor(
    val application: Application,
    val repository: AllAppsRepositoryImpl
) : ViewModel() {

    val firstLiveData = MutableLiveData<Any?>()
    val secondLiveData = MutableLiveData<Any?>()

}
