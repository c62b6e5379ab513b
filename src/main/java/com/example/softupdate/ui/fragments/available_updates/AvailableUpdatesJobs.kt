package com.example.softupdate.ui.fragments.available_updates

import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import com.example.softupdate.data.AppDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Jobs of the available-updates screen that its loader and row callback call by name.

/** Runs the loader; the loader itself moves the scan to the IO dispatcher. */
internal fun runWithContext(loader: () -> Unit) = loader()

/** Scans the launcher apps and publishes those that have stored update rows. */
internal suspend fun retrieveAppListJob(
    fragment: AvailableUpdatesFragment,
    resolveInfoList: List<ResolveInfo>?,
    packageManager: PackageManager?,
    db: AppDatabase
) = fragment.scanApps(resolveInfoList, packageManager, db)

/** Row tap: opens the app's store page, on the main thread. */
internal suspend fun onCreateScanJob(packageName: String, fragment: AvailableUpdatesFragment) =
    withContext(Dispatchers.Main) { fragment.openMarket(packageName) }
