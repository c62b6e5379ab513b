/*
 * Builds an update request from the given apps, sends it asynchronously and then starts the
 * coroutine that finishes the scan. The service base address and two request arguments are
 * decrypted from stored values when the call is built. Responses go to ScanUpdateCallback together
 * with the shared result holder and scanItemCount. Without a network connection, showNoInternet
 * runs on the main thread instead.
 */
package com.example.softupdate.ui.fragments.scan_fragment

import android.content.ContextWrapper
import android.util.Log
import androidx.lifecycle.lifecycleScope
import com.example.softupdate.core.funtions.isNetworkAvailable
import com.example.softupdate.data.models.AppInfo
import com.example.softupdate.models.SuccessResponse
import com.example.softupdate.models.UpdateApp
import com.example.softupdate.source.remote.retrofit.ApiService
import com.brilaro.adssdk.advert.logItem
import com.example.softupdate.utils.AppUtils.Companion.adUnitIdNative
import com.example.softupdate.utils.AppUtils.Companion.adUnitIdPrimary
import com.example.softupdate.utils.AppUtils.Companion.adUnitIdSecondary
import app.core2.KeystoreCipher
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

suspend fun ScanFragment.scrapeAppsByVersion(
    appsByTitle: List<AppInfo>,
    result: Ref.ObjectRef<ArrayList<SuccessResponse>>
) {
    // Request body: one {package_name, version, updated_on} entry per app
    val detailsServices = ArrayList<UpdateApp>().also { getPackages(it, appsByTitle) }
    // Shared with the error handler and the response callback
    val scanItemCount = Ref.IntRef()
    scanItemCount.element = 81
    if (isNetworkAvailable(context as ContextWrapper?)) {
        Log.d(TAG, "Request Sent: ")
        try {
            // If building the call throws, apiCall is not reassigned and showResponseError runs in
            // its own IO coroutine.
            apiCall =
                ApiService.get(KeystoreCipher.decrypt(adUnitIdSecondary)).getAppDetails(
                    KeystoreCipher.decrypt(adUnitIdPrimary), KeystoreCipher.decrypt(adUnitIdNative),
                    detailsServices
                )
        } catch (e: Throwable) {
            Log.d(TAG, "onResponseError: ${e.message}")
            lifecycleScope.launch(Dispatchers.IO) {
                showResponseError(scanItemCount)
            }
        }
        // enqueue returns at once and the callback runs later, so finishScan below starts without
        // waiting for the response.
        apiCall?.enqueue(ScanUpdateCallback(this@scrapeAppsByVersion, result, scanItemCount))
        scanJob = lifecycleScope.launch(Dispatchers.Main) {
            finishScan()
        }
        logItem("UpdateServices_finish_scan", "UpdateServices_finish_scan")
    } else {
        logItem("InternetUnAvailable", "InternetUnAvailable")
        withContext(Dispatchers.Main) {
            showNoInternet()
        }
    }
}
