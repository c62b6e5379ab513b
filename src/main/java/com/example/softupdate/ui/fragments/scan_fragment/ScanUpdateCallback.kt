/*
 * Handles the reply to a Retrofit update query for the scan screen. A failure, or a reply without
 * a usable body, resets the scan UI: it shows a toast, reapplies the saved colour, sets the title,
 * hides the label, sets restartPending and clears scanning. A successful UpdateSuccess reply is
 * stored in the shared appList holder. The callback then looks up the launcher activities and
 * starts two coroutines that share one availableUpdatesList: one matches the installed apps
 * against the reply, and one hands the list to fragment.scrapeOnResponse. An UpdateError reply
 * only starts scrapeOnResponseCount.
 */
package com.example.softupdate.ui.fragments.scan_fragment

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.util.Log
import androidx.lifecycle.lifecycleScope
import app.main.ThemeColorViewModel
import app.scan.firstSeen
import com.example.softupdate.R
import com.example.softupdate.data.models.AppInfo
import com.example.softupdate.models.SuccessResponse
import com.example.softupdate.models.UpdateError
import com.example.softupdate.models.UpdateResponse
import com.example.softupdate.models.UpdateSuccess
import com.example.softupdate.utils.makeTextInvisible
import com.brilaro.adssdk.advert.logItem
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * appList and counter are Ref holders, so any value written to them here is the same one the
 * fragment reads through the holders it passed in.
 */
class ScanUpdateCallback(
    private val fragment: ScanFragment,
    private val appList: Ref.ObjectRef<ArrayList<SuccessResponse>>,
    private val counter: Ref.IntRef
) : Callback<UpdateResponse> {

    /**
     * Retrofit calls this when no HTTP response was produced, such as on a network error.
     */
    override fun onFailure(call: Call<UpdateResponse>, t: Throwable) {
        Log.d(fragment.TAG, "onFailure: " + t.message)
        t.message
        ScanFragment.showToast(fragment)
        // The holder must already contain a list, because the !! throws on null; the stroke value
        // becomes that list's current size.
        fragment.themeViewModel?.mutableStroke?.value = appList.element!!.size
        fragment.scanning = false
        fragment.themeViewModel?.let {
            ThemeColorViewModel.applySavedColor(
                fragment.binding,
                fragment.pref
            )
        }
        fragment.binding?.title?.text = fragment.getString(R.string.start_scan)
        fragment.binding?.label1?.makeTextInvisible()
        fragment.restartPending = true
        fragment.scanning = false
    }

    override fun onResponse(
        call: Call<UpdateResponse>,
        response: Response<UpdateResponse>
    ) {
        // Branches on the body's type. A null body, as on an HTTP error status, takes the
        // unsuccessful path and resets the UI.
        when (response.body()) {
            is UpdateSuccess, null -> {
                // Reached with either an UpdateSuccess or a null body, so this check separates a
                // real success from an error status.
                if (response.isSuccessful && response.body() != null) {
                    Log.d(fragment.TAG, "onResponse: " + response.code())
                    // Set only while it is still zero, so later successful scans keep the first
                    // timestamp.
                    if (firstSeen == 0L) firstSeen = System.currentTimeMillis()
                    // Both casts must hold: the updates field must be an ArrayList, otherwise a
                    // ClassCastException is thrown here.
                    val scrapedApps = (response.body() as UpdateSuccess).updates as ArrayList<SuccessResponse>
                    // Replaces the holder's list, so the fragment and onFailure now see the
                    // fetched updates.
                    appList.element=scrapedApps
                    Log.d(fragment.TAG, "getAppInfoByPackage: ")
                     val availableUpdatesList = ArrayList<AppInfo>()
                    logItem(
                        "updateServices_fetchingAllApps",
                        "updateServices_fetchingAllApps"
                    )
                    val pm = fragment.context?.packageManager
                    // Only apps with a launcher entry are returned by the query below.
                    val mainIntent = Intent(Intent.ACTION_MAIN, null)
                            mainIntent.addCategory(Intent.CATEGORY_LAUNCHER)

                    // API 33 added the ResolveInfoFlags overload; older versions take int flags.
                    // If the fragment has no context, pm is null and so is resolveInfoList.
                    val resolveInfoList= if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                               pm?.queryIntentActivities(
                                   mainIntent,
                                   PackageManager.ResolveInfoFlags.of(0L)
                               )
                           } else {
                               @Suppress("DEPRECATION")
                               pm?.queryIntentActivities(mainIntent,0)
                           }

                        // Runs on lifecycleScope's default dispatcher and fills
                        // availableUpdatesList in place.
                        fragment.lifecycleScope.launch{
                            getAppInfoByPackage(resolveInfoList,scrapedApps,pm,fragment,availableUpdatesList)
                        }

                    // Gets the same list instance on the IO dispatcher, together with the shared
                    // counter and holder.
                    fragment.lifecycleScope.launch(Dispatchers.IO) {
                           fragment.scrapeOnResponse(availableUpdatesList, fragment, counter, appList)
                      }

                    Log.d(fragment.TAG, "onResponse:Successful: ${response.body()}")
                } else {

                    // Elapsed whole seconds, truncated by integer division: 12500 ms gives 12 s.
                    val message = "End Time:" +
                            "${(System.currentTimeMillis() - fragment.lastScanTime) / 1000} s "

                    Log.d(fragment.TAG, message)
                    response.errorBody().toString()

                    ScanFragment.showToast(fragment)
                    fragment.themeViewModel?.let {
                        ThemeColorViewModel.applySavedColor(
                            fragment.binding,
                            fragment.pref
                        )
                    }
                    // Unlike onFailure, this path offers a rescan or long-press rather than
                    // start_scan.
                    fragment.binding?.title?.text = fragment.getString(R.string.scan_again_or_longpress)
                    fragment.binding?.label1?.makeTextInvisible()
                    fragment.restartPending = true
                    fragment.scanning = false

                        Log.d(fragment.TAG, "onResponse:else: ${response.code()}")
                   }

            }

            is UpdateError -> {
                // This path does not reset the UI; it only updates the count in the background.
                Log.d(fragment.TAG, "onResponseError: ${response.code()}")
                fragment.lifecycleScope.launch(Dispatchers.IO) {
                    fragment.scrapeOnResponseCount(fragment, counter)
                }

            }


            else -> {}

        }

    }

}
