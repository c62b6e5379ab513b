package com.example.softupdate.ui.fragments.permissionManager

import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import androidx.room.a_2
import com.example.softupdate.data.AppDatabase_Impl
import com.example.softupdate.data.repositories.PermissionRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import dao.PermissionQueryCallable
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import y0.s_2

@HiltViewModel
class PermissionViewModel @Inject constructor(private val repository: PermissionRepository) :
    ViewModel() {

    /**
     * SupervisorJob keeps one failed fetch from cancelling later launches; this scope is separate
     * from viewModelScope, so clearing the ViewModel does not cancel it.
     */
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    /**
     * asLiveData collects only while observed and stops after its inactivity timeout.
     */
    val permissions =
        repository.permissionsFlow().asLiveData(viewModelScope.coroutineContext)

    fun fetchAndStoreApps() {
        scope.launch {
            repository.fetchAndStoreApps()

        }

    }


    val nonRiskPermissions =
        repository.nonRiskPermissionsFlow().asLiveData(viewModelScope.coroutineContext)


    // Observes permission_manager_item rows with riskFactor 'NO', optionally narrowed to system or user apps
    fun filterPermissions(systemApp: Boolean?) = if (systemApp != null) {
        // The column is compared as an integer, so true becomes 1 and false becomes 0.
        val isSystemApp = if (systemApp) 1 else 0
        val dao = repository.permissionManagerDao
        val query = s_2.f(1, "SELECT * FROM permission_manager_item WHERE riskFactor = 'NO' AND isSystemApp = ?")
        query.z(1, isSystemApp.toLong())
        val tables = arrayOf("permission_manager_item")
        val callable = PermissionQueryCallable(dao, query, 3)
        a_2.a(dao.database as AppDatabase_Impl, tables, callable)
            .asLiveData(viewModelScope.coroutineContext)
    } else {
        // A null systemApp drops the isSystemApp condition, so system and user apps both match.
        val dao = repository.permissionManagerDao
        val query = s_2.f(0, "SELECT * FROM permission_manager_item WHERE riskFactor = 'NO'")
        val tables = arrayOf("permission_manager_item")
        val callable = PermissionQueryCallable(dao, query, 4)
        a_2.a(dao.database as AppDatabase_Impl, tables, callable)
            .asLiveData(viewModelScope.coroutineContext)
    }

}
