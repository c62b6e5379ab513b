package com.example.softupdate.ui.fragments.scan_fragment

import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import com.example.softupdate.R
import com.example.softupdate.core.funtions.showToast
import com.example.softupdate.data.models.AppInfo
import com.example.softupdate.models.SuccessResponse
import com.example.softupdate.models.UpdateApp
import com.example.softupdate.utils.makeTextInvisible
import kotlin.jvm.internal.Ref

// The scan's steps that ScanFragment and its helpers call by name; each hands on to the action
// class or extension that does the work.

internal fun onViewCreatedTask(fragment: ScanFragment) = OnViewCreatedAction(fragment).invoke()

/**
 * Body of startScan. startScanTask either replays the stored result (no new list job) or starts
 * loading the installed apps; in the second case the list job (which also leaves in the list only
 * the apps whose stored row is missing or older) is awaited, and those apps are sent to the update
 * server.
 */
internal suspend fun scanTask(fragment: ScanFragment) {
    val previousJob = fragment.appListJob
    fragment.startScanTask()
    val listJob = fragment.appListJob
    if (listJob == null || listJob === previousJob) return
    listJob.join()
    // cancelScrape cancels the list job; nothing is sent then.
    if (listJob.isCancelled) return
    val appsToCheck = ArrayList(fragment.installedApps)
    val result = Ref.ObjectRef<ArrayList<SuccessResponse>>()
    result.element = ArrayList()
    fragment.scrapeAppsByVersion(appsToCheck, result)
}

internal suspend fun prepareAppForUpdatesTask(
    fragment: ScanFragment,
    updateAppsList: ArrayList<UpdateApp>,
    installedApps: List<AppInfo>
) = fragment.prepareAppForUpdates(updateAppsList, installedApps)

internal fun checkUpdateLocallyTask(list: ArrayList<AppInfo>, fragment: ScanFragment) =
    CheckUpdateLocallyAction(list, fragment).invoke()

/** Fills updateList with one request entry per app. */
internal fun ScanFragment.getPackages(updateList: ArrayList<UpdateApp>, appInfos: List<AppInfo>?) =
    GetPackagesAction(this, updateList, appInfos).invoke()

/** Adds to result an AppInfo for each package the server named that is installed with a launcher. */
internal suspend fun getAppInfoByPackage(
    resolveInfos: List<ResolveInfo>?,
    responses: ArrayList<SuccessResponse>,
    packageManager: PackageManager?,
    fragment: ScanFragment,
    result: ArrayList<AppInfo>
) = GetAppInfoByPackageAction(
    resolveInfos?.map { it.activityInfo.packageName },
    responses,
    packageManager,
    fragment,
    result
).invoke()

/** Runs while the request is out: the bar advances to 80. */
internal suspend fun ScanFragment.finishScan() = runMainProgress(this)

/** No network when the request was due: the scan stops and the next tap starts it again. */
internal fun ScanFragment.showNoInternet() {
    scanning = false
    restartPending = true
    binding?.label1?.makeTextInvisible()
    binding?.title?.text = getString(R.string.start_scan)
    activity?.let { showToast(it, getString(R.string.no_internet_connection)) }
}

/**
 * The request could not be made: handled as the server's error answer is (ScanUpdateCallback's
 * UpdateError branch), the bar runs to 100 showing the stored count and the scan ends.
 */
internal suspend fun ScanFragment.showResponseError(counter: Ref.IntRef) = scrapeOnResponseCount(this, counter)
