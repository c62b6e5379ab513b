package viewmodels

import android.content.Context
import androidx.lifecycle.ViewModel
import com.example.softupdate.data.AppDatabase
import com.example.softupdate.data.models.RestoreAppsModel
import com.example.softupdate.ui.fragments.restore_apps.RestoreAppRepo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn

/**
 * Reads the apps that can be restored: rows of restore_apps marked deleted whose package is not
 * installed any more.
 */
class RestoreAppsViewModel(private val repo: RestoreAppRepo) : ViewModel() {


    fun fetchRestoreAppsListFromDb(database: AppDatabase, context: Context): Flow<List<RestoreAppsModel>> =
        repo.fetchgRestoreAppsListFromDB(database, context).flowOn(Dispatchers.IO)
}
