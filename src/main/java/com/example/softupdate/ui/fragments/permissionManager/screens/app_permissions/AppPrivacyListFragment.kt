/*
 * Lists permission-manager items for one tab, picked by the "tab_position" argument read when the
 * fragment is created. Tabs 0, 1 and 2 each build a Room query on permission_manager_item for
 * riskFactor HIGH, MEDIUM or LOW. When KnownHashes.systemAppFilter is non-null, the query is also
 * narrowed by isSystemApp. Every other position takes its list from the shared
 * PermissionViewModel's filterPermissions. Each result arrives as LiveData, is observed with the
 * view lifecycle and goes into one lazily built PermissionItemAdapter through submitList.
 */
package com.example.softupdate.ui.fragments.permissionManager.screens.app_permissions

import app.permissions.adapters.PermissionItemAdapter
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import com.example.softupdate.R
import com.example.softupdate.ui.fragments.permissionManager.PermissionViewModel
import com.example.softupdate.utils.AppUtils
import com.brilaro.adssdk.advert.logItem
import dagger.hilt.android.AndroidEntryPoint
import dao.QueryCallable
import app.ui2.PrivacyListCallback
import app.ui.binding.BaseRecyclerBinding2
import app.hashes.KnownHashes
import kotlinx.coroutines.launch

@AndroidEntryPoint
class AppPrivacyListFragment : Hilt_AppPrivacyListFragment<BaseRecyclerBinding2>() {

    /**
     * Set in onCreate before onViewCreated reads it; it stays 0 without arguments, so the
     * HIGH-risk query is the default.
     */
    private var tabPosition: Int = 0
    private val tag = AppPrivacyListFragment::class.java.simpleName
    /**
     * Scoped to the host activity, so sibling tabs share this instance, its repository and its
     * filterPermissions.
     */
    private val viewModel: PermissionViewModel by activityViewModels()
    /**
     * Built on first access in onViewCreated; every later submitList in this fragment goes to this
     * same instance.
     */
    private val adapter by lazy {
        // A row tap opens that app's permission detail (PrivacyListCallback kind 0).
        PermissionItemAdapter(PrivacyListCallback(this, 0))
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With null arguments, or no "tab_position" key, tabPosition keeps 0.
        arguments?.let {
            tabPosition = it.getInt("tab_position", 0)
        }
    }

    override fun onResume() {
        super.onResume()
        // Logs the class's simple name on every resume, not just on first display.
        AppUtils.logScreen(tag)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        logItem("app_privacy_list_screen_opened","app_privacy_list_screen_opened")
        // The binding is nullable; when it is null, the safe call skips setting the adapter and
        // the list stays without one.
        binding?.list.apply {
            this?.adapter = this@AppPrivacyListFragment.adapter
        }
        // Chooses the data source from tabPosition; only 0, 1 and 2 run a risk-level query here.
        when (tabPosition) {

            0 -> {
                lifecycleScope.launch {
                    val permissionViewModel = viewModel
                    // A nullable Boolean: null skips the isSystemApp condition, true binds 1 and
                    // false binds 0. For example, true lists only HIGH rows with isSystemApp = 1.
                    val systemAppFilter = KnownHashes.systemAppFilter
                    val repository = permissionViewModel.repository
                    // Without a system-app filter every item of this risk level is listed
                    val items = if (systemAppFilter != null) {
                        val isSystemApp = if (systemAppFilter) 1 else 0
                        val dao = repository.dao
                        // The argument count of 1 matches the single ? placeholder, which bindLong
                        // fills at index 1 because SQLite bind indexes start at 1.
                        val query = RoomSQLiteQuery.acquire(
                            "SELECT * FROM permission_manager_item WHERE riskFactor = 'HIGH' AND isSystemApp = ?", 1)
                        query.bindLong(1, isSystemApp.toLong())
                        // Listing permission_manager_item as the observed table makes Room re-run
                        // the query whenever that table changes. The flow becomes LiveData that
                        // runs in the view model scope's coroutine context.
                        CoroutinesRoom.createFlow(dao.database, false, arrayOf("permission_manager_item"),
                            QueryCallable(dao, query, 6))
                            .asLiveData(permissionViewModel.viewModelScope.coroutineContext)
                    } else {
                        val dao = repository.dao
                        val query = RoomSQLiteQuery.acquire(
                            "SELECT * FROM permission_manager_item WHERE riskFactor = 'HIGH'", 0)
                        CoroutinesRoom.createFlow(dao.database, false, arrayOf("permission_manager_item"),
                            QueryCallable(dao, query, 7))
                            .asLiveData(permissionViewModel.viewModelScope.coroutineContext)
                    }
                    // Observing with viewLifecycleOwner stops updates when the view is destroyed;
                    // each emission replaces the adapter's whole list.
                    items.observe(viewLifecycleOwner, Observer {
                        adapter.submitList(it)
                    })
                }

            }

            // Same steps as tab 0, but for riskFactor 'MEDIUM'.
            1 -> {

                lifecycleScope.launch {
                    val permissionViewModel = viewModel
                    val systemAppFilter = KnownHashes.systemAppFilter
                    val repository = permissionViewModel.repository
                    val items = if (systemAppFilter != null) {
                        val isSystemApp = if (systemAppFilter) 1 else 0
                        val dao = repository.dao
                        val query = RoomSQLiteQuery.acquire(
                            "SELECT * FROM permission_manager_item WHERE riskFactor = 'MEDIUM' AND isSystemApp = ?", 1)
                        query.bindLong(1, isSystemApp.toLong())
                        CoroutinesRoom.createFlow(dao.database, false, arrayOf("permission_manager_item"),
                            QueryCallable(dao, query, 8))
                            .asLiveData(permissionViewModel.viewModelScope.coroutineContext)
                    } else {
                        val dao = repository.dao
                        val query = RoomSQLiteQuery.acquire(
                            "SELECT * FROM permission_manager_item WHERE riskFactor = 'MEDIUM'", 0)
                        CoroutinesRoom.createFlow(dao.database, false, arrayOf("permission_manager_item"),
                            QueryCallable(dao, query, 0))
                            .asLiveData(permissionViewModel.viewModelScope.coroutineContext)
                    }
                    items.observe(viewLifecycleOwner, Observer {
                        adapter.submitList(it)
                    })
                }

            }

            // Same steps as tab 0, but for riskFactor 'LOW'.
            2 -> {
                lifecycleScope.launch {
                    val permissionViewModel = viewModel
                    val systemAppFilter = KnownHashes.systemAppFilter
                    val repository = permissionViewModel.repository
                    val items = if (systemAppFilter != null) {
                        val isSystemApp = if (systemAppFilter) 1 else 0
                        val dao = repository.dao
                        val query = RoomSQLiteQuery.acquire(
                            "SELECT * FROM permission_manager_item WHERE riskFactor = 'LOW' AND isSystemApp = ?", 1)
                        query.bindLong(1, isSystemApp.toLong())
                        CoroutinesRoom.createFlow(dao.database, false, arrayOf("permission_manager_item"),
                            QueryCallable(dao, query, 1))
                            .asLiveData(permissionViewModel.viewModelScope.coroutineContext)
                    } else {
                        val dao = repository.dao
                        val query = RoomSQLiteQuery.acquire(
                            "SELECT * FROM permission_manager_item WHERE riskFactor = 'LOW'", 0)
                        CoroutinesRoom.createFlow(dao.database, false, arrayOf("permission_manager_item"),
                            QueryCallable(dao, query, 2))
                            .asLiveData(permissionViewModel.viewModelScope.coroutineContext)
                    }
                    items.observe(viewLifecycleOwner, Observer {
                        adapter.submitList(it)
                    })
                }

            }

            // Tab 3 applies no risk level here; it passes the same system-app filter, null
            // included, to filterPermissions.
            3 -> {

                lifecycleScope.launch {
                    // The view model builds the LiveData, and its rows go into the same adapter as
                    // the other tabs' rows.
                    viewModel.filterPermissions(KnownHashes.systemAppFilter).observe(
                        viewLifecycleOwner,
                        Observer {
                            adapter.submitList(it)
                        }
                    )
                }

            }

            else -> {
                // Any position other than 0 to 3, negative included, gets the same
                // filterPermissions list as tab 3.
                lifecycleScope.launch{
                    viewModel.filterPermissions(KnownHashes.systemAppFilter).observe(
                        viewLifecycleOwner,
                        Observer {
                            adapter.submitList(it)
                        }
                    )

                }
            }


        }


    }


}
