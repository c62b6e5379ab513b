/*
 * Scans the launcher apps on the device and scores each one by how many of its requested
 * permissions have the dangerous protection level. It then sorts the apps into four risk lists
 * that the UI observes. retrieveAppList queries launcher activities on the calling thread, walks
 * them on an IO coroutine, builds a RiskModel per package and appends it to one of four
 * ArrayLists. When the loop ends it publishes the counted total through appCount and hands each
 * list to its LiveData on the main thread. percentOf then reads appCount to turn a list size into
 * a share of all counted apps.
 */
package com.example.softupdate.ui.fragments.privacy_manager

import androidx.core.content.ContextCompat
import android.app.Application
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.pm.PermissionInfo
import android.os.Build
import android.util.Log
import android.widget.Toast
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.example.softupdate.R
import com.example.softupdate.core.funtions.getPackageInfoSafe
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.riskcheck.RiskModel

@HiltViewModel
class PrivacyVM @Inject constructor(
    private val application: Application,
) : ViewModel() {

    /**
     * Bucket of the app being scored: 0 high, 1 medium, 2 low, 3 minimal. After a scan it holds
     * the last scored app's bucket.
     */
    private var riskLevel: Int = 0
    /**
     * Highest dangerous-permission count seen so far. It only grows and is never reset, so an
     * app's score depends on which apps were scanned before it.
     */
    var maxDangerCount: Int = 0
    /**
     * Packages already examined, kept across calls. A later call skips every package recorded
     * here, even ones that were skipped for lacking a launch intent.
     */
    private val packageNames = ArrayList<String>()
    val appCount = ObservableField<Int>()

    /**
     * These lists are never cleared; each scan appends to them, and the same instances are handed
     * to the LiveData.
     */
    private val highSensitiveList = ArrayList<RiskModel>()
    private val mediumSensitiveList = ArrayList<RiskModel>()
    private val lowSensitiveList = ArrayList<RiskModel>()
    private val minimalSensitiveList = ArrayList<RiskModel>()

    private val highLive = MutableLiveData<List<RiskModel>>()
    private val mediumLive = MutableLiveData<List<RiskModel>>()
    private val lowLive = MutableLiveData<List<RiskModel>>()
    private val minimalLive = MutableLiveData<List<RiskModel>>()
    /**
     * These names expose the very same MutableLiveData objects, so holders can also write to them.
     */
    val highSensitiveLiveData = highLive
    val mediumSensitiveLiveData = mediumLive
    val lowSensitiveLiveData = lowLive
    val minimalSensitiveLiveData = minimalLive


    fun retrieveAppList(wrapper: ContextWrapper) {
        Log.d("vieMode", "retrieveAppList: ")
        val packageManager = application.packageManager
        var packageName: String
        val mainIntent = Intent(Intent.ACTION_MAIN, null)
        mainIntent.addCategory(Intent.CATEGORY_LAUNCHER)

        // From API 33 onward the ResolveInfoFlags overload is required; older releases take a
        // plain int flag of 0.
        val apps = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            packageManager.queryIntentActivities(
                mainIntent,
                PackageManager.ResolveInfoFlags.of(PackageManager.GET_META_DATA.toLong())
            )
        } else {
            packageManager.queryIntentActivities(mainIntent, 0)
        }

        // The per-package work runs on this standalone IO scope; only the toast and the final
        // LiveData writes switch to Main.
        CoroutineScope(Dispatchers.IO).launch {
            var packageInfo: PackageInfo?
            var appsCounted = 0
            for (i in apps) {
                packageName = i.activityInfo.packageName
                Log.d("pckName", "retrieveAppList:$packageName ")
                // each package will be taken into account only once.
                if (packageNames.contains(packageName)) continue
                packageNames.add(packageName)
                // The package is already recorded in packageNames at this point, so one without a
                // launch intent is never looked at again.
                if (packageManager.getLaunchIntentForPackage(packageName) == null) continue
                try {
                    packageInfo = packageManager.getPackageInfoSafe(
                        packageName, PackageManager.GET_PERMISSIONS
                    )
                    // The toast needs the main thread, hence the switch before showing it.
                    if (packageInfo == null) {
                        withContext(Dispatchers.Main) {
                            Toast.makeText(wrapper, "packageInfo is null", Toast.LENGTH_LONG).show()
                        }
                        // This package is skipped; the scan goes on with the next one.
                        continue
                    }

                    val applicationInfo = packageInfo.applicationInfo
                    val permissions = packageInfo.requestedPermissions
                    var dangerPermission: Int
                    var permissionTakenByApp = 0
                    var dangerLevel: Int
                    var numberOfPermission: Int
                    val usedPermissions: MutableList<String> = ArrayList()
                    usedPermissions.clear()
                    // The app is counted here, before the permission check, so apps that request
                    // no permissions add to appCount but go into no list.
                    appsCounted++
                    var permissionDetails: PermissionInfo
                    if (permissions != null) {
                        Log.d(
                            "protectionLevel", "packageName:$packageName "
                        )
                        dangerLevel = 0
                        numberOfPermission = 0
                        for (permission in permissions) {
                            try {
                                // check the permission that the application has taken.
                                permissionDetails =
                                    packageManager.getPermissionInfo(permission, 0)
                                val permissionName = permissionDetails.name
                                // Both branches yield the base protection type: P and later expose
                                // it directly, older releases mask off the flag bits.
                                val protectionLevel =
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                                        permissionDetails.protection
                                    } else {
                                        permissionDetails.protectionLevel and PermissionInfo.PROTECTION_MASK_BASE
                                    }
                                // 1 is PermissionInfo's dangerous protection level; only these
                                // raise dangerLevel.
                                if (protectionLevel == 1) {
                                    dangerPermission = ++dangerLevel
                                    Log.d(
                                        "protectionLevel",
                                        "dangerPermission:$dangerPermission "
                                    )
                                }
                                usedPermissions.add(permissionName)
                                // Every permission that resolves is counted, dangerous or not. A
                                // permission unknown to the system throws, lands in the catch
                                // below and is simply not counted.
                                numberOfPermission = ++permissionTakenByApp

                            } catch (e: PackageManager.NameNotFoundException) {
                                Log.d("TAG", "NameNotFoundException:$e ")
                            }
                        }

                        // The max is raised before scoring, so the denominator is always at least
                        // dangerLevel + 3 and the percentage stays below 100.
                        if (maxDangerCount < dangerLevel) {
                            maxDangerCount = dangerLevel
                        }
                        Log.d(
                            "numberOfPermission",
                            "numberOfPermission:$numberOfPermission "
                        )
                        Log.d(
                            "numberOfPermission",
                            "packageName:$packageName "
                        )

                        // Example: 5 dangerous permissions with max 5 gives 5 / 8 * 100 = 62.5, so
                        // the app is medium. Reaching 80 needs at least 12 dangerous permissions
                        // (12 / 15).
                        val percentage: Double =
                            (dangerLevel.toDouble() / (maxDangerCount + 3)
                                .toDouble()) * 100.0

                        riskLevel = when {
                            percentage >= 80 -> 0
                            percentage >= 20 -> 1
                            percentage >= 10 -> 2
                            else -> 3
                        }

                        // Color uses the truncated int while the buckets use the double. So 19.9
                        // is medium by bucket but green, and the low band from 10 to 20 is also
                        // green. 80 itself is taken by the red branch first.
                        val color = if (percentage.toInt() in 80..100) {
                            ContextCompat.getColorStateList(wrapper, R.color.red1)
                        } else if (percentage.toInt() in 20..80) {
                            ContextCompat.getColorStateList(wrapper, R.color.yellow)
                        } else {
                            ContextCompat.getColorStateList(wrapper, R.color.my_green)
                        }


                        // If applicationInfo is null the name becomes the text "null", since
                        // toString is called on the null result.
                        val model = RiskModel(
                            appIcon = applicationInfo?.loadIcon(packageManager),
                            appName = applicationInfo?.loadLabel(packageManager).toString(),
                            packageName = packageInfo.packageName,
                            riskPercent = percentage.toInt(), progressColorTintList = color,
                            riskState = riskLevel
                        )
                        // Uses the same thresholds as the riskState computed above, so the list an
                        // app lands in always matches its riskState.
                        when {
                            percentage >= 80 -> {
                                highSensitiveList.add(model)
                                riskLevel = 0
                            }
                            percentage >= 20 -> {
                                riskLevel = 1
                                mediumSensitiveList.add(model)
                            }
                            percentage >= 10 -> {
                                riskLevel = 2
                                lowSensitiveList.add(model)
                            }
                            else -> {
                                riskLevel = 3
                                minimalSensitiveList.add(model)
                            }
                        }
                    }


                } catch (e: PackageManager.NameNotFoundException) {
                    // A package that vanished mid-scan is logged and the loop continues with the
                    // next one.
                    e.printStackTrace()
                }

            }
            highSensitiveList.distinct()
            mediumSensitiveList.distinct()
            lowSensitiveList.distinct()
            minimalSensitiveList.distinct()
            // The count covers only packages in this call that were new, launchable and had
            // non-null info.
            appCount.set(appsCounted)

            Log.d("vieMode", "end: ")
            Log.d("infooooLst", "highSensitiveList:${highSensitiveList.size} ")
            Log.d("infooooLst", "avgSensitiveList:${mediumSensitiveList.size} ")
            Log.d("infooooLst", "lowSensitiveList:${lowSensitiveList.size} ")
            Log.d("infooooLst", "lowSensitiveList:${minimalSensitiveList.size} ")
            // Switch to the main thread dispatcher to perform the update
            withContext(Dispatchers.Main) {
                Log.d("vieMode", "maiDispacher: ")
                highLive.value = highSensitiveList
                mediumLive.value = mediumSensitiveList
                lowLive.value = lowSensitiveList
                minimalLive.value = minimalSensitiveList
            }
        }
    }

    /**
     * Returns i as a percentage of the last published appCount, e.g. 3 of 12 gives 25.0. Before
     * any scan, or with a count of 0, the float division yields NaN for 0 and Infinity otherwise.
     */
    fun percentOf(i: Int): Float {
        val c: Int = appCount.get() ?: 0
        val res = (i.toFloat()) / c.toFloat() * 100
        return res
    }
}
