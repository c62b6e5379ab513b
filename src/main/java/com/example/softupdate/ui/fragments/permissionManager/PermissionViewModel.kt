/*
 * Exposes permission data from PermissionRepository as LiveData and opens system permission
 * screens. The repository flows are collected in viewModelScope's context, while fetchAndStoreApps
 * runs on a separate IO scope. filterPermissions queries the repository's permissionManagerDao
 * directly and returns a new LiveData on every call.
 */
package com.example.softupdate.ui.fragments.permissionManager

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.core.app.ActivityCompat
import androidx.lifecycle.ViewModel
import com.example.softupdate.ui.fragments.permissionManager.models.AppPermission
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import com.example.softupdate.data.repositories.PermissionRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import dao.PermissionQueryCallable
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

@HiltViewModel
class PermissionViewModel @Inject constructor(val repository: PermissionRepository) :
    ViewModel() {

    /**
     * SupervisorJob keeps one failed launch from cancelling the others; this is not
     * viewModelScope, so clearing the ViewModel does not cancel work started here.
     */
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    /**
     * asLiveData collects only while the LiveData has active observers and stops shortly after the
     * last one leaves.
     */
    val permissions =
        repository.permissionsFlow().asLiveData(viewModelScope.coroutineContext)

    fun fetchAndStoreApps() {
        // Returns at once; the repository call runs on IO.
        scope.launch {
            repository.fetchAndStoreApps()

        }

    }


    val nonRiskPermissions =
        repository.nonRiskPermissionsFlow().asLiveData(viewModelScope.coroutineContext)

    /** The permission group counts under the name the permission screens observe. */
    val permissionLiveData
        get() = permissions

    /** Opens this app's system settings page, where the user changes its permissions. */
    fun onUserPermission(activity: Activity) {
        // Uri.fromParts builds a package:<name> URI, which picks the app that the details screen
        // shows.
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            .setData(Uri.fromParts("package", activity.packageName, null))
        activity.startActivity(intent)
    }

    /** Asks the user for the permission of [permission] from [activity]. */
    fun programmaticallyRequestPermission(activity: Activity, permission: AppPermission) {
        // Uses request code 0 with a one-element array; the answer arrives in the activity's
        // onRequestPermissionsResult.
        ActivityCompat.requestPermissions(activity, arrayOf(permission.permission.permissionName), 0)
    }


    // Observes permission_manager_item rows with riskFactor 'NO', optionally narrowed to system or user apps
    fun filterPermissions(systemApp: Boolean?) = if (systemApp != null) {
        // Room stores Booleans as integers, so true binds 1 and false binds 0; null takes the
        // other branch and drops the isSystemApp condition.
        val isSystemApp = if (systemApp) 1 else 0
        val dao = repository.permissionManagerDao
        // The second argument to acquire counts the ? placeholders: 1 here, 0 in the other branch.
        val query = RoomSQLiteQuery.acquire("SELECT * FROM permission_manager_item WHERE riskFactor = 'NO' AND isSystemApp = ?", 1)
        query.bindLong(1, isSystemApp.toLong())
        // Listing the table lets Room rerun the query and emit again whenever
        // permission_manager_item changes.
        val tables = arrayOf("permission_manager_item")
        val callable = PermissionQueryCallable(dao, query, 3)
        CoroutinesRoom.createFlow(dao.database, false, tables, callable)
            .asLiveData(viewModelScope.coroutineContext)
    } else {
        val dao = repository.permissionManagerDao
        val query = RoomSQLiteQuery.acquire("SELECT * FROM permission_manager_item WHERE riskFactor = 'NO'", 0)
        val tables = arrayOf("permission_manager_item")
        val callable = PermissionQueryCallable(dao, query, 4)
        CoroutinesRoom.createFlow(dao.database, false, tables, callable)
            .asLiveData(viewModelScope.coroutineContext)
    }

}
