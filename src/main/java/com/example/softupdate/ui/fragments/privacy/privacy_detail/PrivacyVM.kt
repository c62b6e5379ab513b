/*
 * Sorts launchable installed apps into high, average and low privacy-sensitivity buckets, scored
 * by how many dangerous permissions each requests. retrieveAppList walks the given ResolveInfo
 * entries and skips duplicates through the shared packageNames set. Each app's permissions are
 * looked up in PackageManager and scored against maxPermissionCount, the running maximum kept on
 * the view model. The three lists are then sorted and published through their LiveData on the main
 * dispatcher.
 */
package com.example.softupdate.ui.fragments.privacy.privacy_detail

import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.pm.PermissionInfo
import android.content.pm.ResolveInfo
import android.os.Build
import android.util.Log
import androidx.core.content.ContextCompat
import com.example.softupdate.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import models.PrivacyAppInfo
import utils.getPackageInfoCompat
import utils.log

/**
 * The three lists are cleared on entry, but packageNames and maxPermissionCount are not, so values
 * left from an earlier call carry over into this one.
 */
private  suspend fun PrivacyVM.retrieveAppList(context: Context?,packageManager:PackageManager,resolveInfos:List<ResolveInfo>) {
        var numberOfAppsInstalled = 0
        highSensitiveList.clear()
        avgSensitiveList.clear()
        lowSensitiveList.clear()
        for (resolveInfo in resolveInfos) {
            val pkgName  =  resolveInfo.activityInfo.packageName
            Log.d("pckName","retrieveAppList:${pkgName} ")
            // A package reached through several activities is handled once. A package already
            // recorded by an earlier call is skipped entirely.
            if(!packageNames.contains(pkgName)) {
            packageNames.add(pkgName)
            // Only packages with a launcher intent are scored.
            val intent: Intent? = packageManager.getLaunchIntentForPackage(pkgName)
            if (intent != null) {
                try {
                    val packageInfo: PackageInfo? =
                        packageManager.getPackageInfoCompat(pkgName, PackageManager.GET_PERMISSIONS)
                    if (packageInfo == null) {
                        if (context != null) {
                            log(context,"packageInfo is null")
                        };
                        continue
                    }
                    val applicationInfo: ApplicationInfo? = packageInfo.applicationInfo
                    val requestedPermissions = packageInfo.requestedPermissions
                    val dangerousPermissions = ArrayList<String>()
                    dangerousPermissions.clear()
                    // The app is counted before the null-permission check. An app that requests no
                    // permissions adds to appCount but joins no list.
                    numberOfAppsInstalled++
                    if (requestedPermissions == null) {
                        continue
                    }
                    Log.d("protectionLevel", "packageName:${pkgName} ")

                    var numberOfPermission = 0
                    var numberOfDanger = 0

                    for (perm in requestedPermissions!!) {
                        try {

                            val pInfo =
                                packageManager.getPermissionInfo(perm, 0)
                            val pN = pInfo.name
                            // From Android P onward, getProtection gives the base level directly.
                            // On older versions it is taken by masking protectionLevel with
                            // PROTECTION_MASK_BASE.
                            val protectionLevel: Int =
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                                    pInfo.protection
                                } else {
                                    pInfo.protectionLevel and PermissionInfo.PROTECTION_MASK_BASE
                                }

                            if (protectionLevel == PermissionInfo.PROTECTION_DANGEROUS) {
                                numberOfDanger++
                                Log.d("protectionLevel", "dangerPermission:$numberOfDanger ")

                            }
                            dangerousPermissions.add(pN)
                            numberOfPermission++;
                        } catch (e: PackageManager.NameNotFoundException) {
                            Log.d("TAG", "NameNotFoundException:$e ")
                        }
                    }
                    // maxPermissionCount only grows, so an app's score depends on the apps scored
                    // before it.
                    if(maxPermissionCount < numberOfDanger){
                        maxPermissionCount = numberOfDanger
                    }
                    Log.d("numberOfPermission", "numberOfPermission:${numberOfPermission} ")
                    Log.d("numberOfPermission", "packageName:${pkgName} ")

                    // The score is scaled by the running maximum plus 3. For example, with a
                    // maximum of 5, an app with 4 dangerous permissions scores 4/8*100 = 50. Since
                    // numberOfDanger never exceeds the maximum, 80 is reachable only once the
                    // maximum is 12 or more, because 12/15 gives 80.
                    val percentage = numberOfDanger.toDouble() /  (maxPermissionCount + 3).toDouble() * 100
                    // The ranges overlap at 80, and the first branch wins, so 80 maps to level 2.
                    level = if (percentage.toInt() in 80..100) 2 else if (percentage.toInt() in 20..80) 1  else 0

                    // A null context returns from the whole function. Sorting, appCount and the
                    // LiveData updates are then skipped.
                    if(context == null){
                        return
                    }
                    val statusColor  = when(percentage.toInt()){
                        in 80..100 -> {
                            ContextCompat.getColorStateList(context,R.color.error)
                        }
                        in 20..80 -> {
                            ContextCompat.getColorStateList(context,R.color.warning)
                        }
                        else -> {
                            ContextCompat.getColorStateList(context,R.color.success)

                        }
                    }


                    val info = PrivacyAppInfo(
                        applicationInfo?.loadIcon(packageManager),
                        applicationInfo?.loadLabel(packageManager).toString(),
                        packageInfo.packageName, percentage.toInt(),
                        statusColor,
                        level
                    )

                    // The double thresholds agree with the truncated-int ranges above. For
                    // example, 19.9 truncates to 19 and is also below 20.0, so both give the low
                    // bucket.
                    if (percentage >= 80.0){
                        highSensitiveList.add(info)
                        level = 2
                    }
                    else if(percentage >= 20.0 && percentage < 80.0 ){
                        avgSensitiveList.add(info)
                        level = 1
                    }
                    else{
                        lowSensitiveList.add(info)
                        level = 0
                    }

                }catch (e:PackageManager.NameNotFoundException){
                    e.printStackTrace()
                }

            }
        }
    }
        // Each list is sorted by PrivacyAppInfo's natural ordering.
        highSensitiveList.sort()
        avgSensitiveList.sort()
        lowSensitiveList.sort()
        appCount.set(numberOfAppsInstalled)
        Log.d("vieMode", "end: " )
        Log.d("infooooLst", "highSensitiveList:${highSensitiveList.size} ")
        Log.d("infooooLst", "avgSensitiveList:${avgSensitiveList.size} ")
        Log.d("infooooLst", "lowSensitiveList:${lowSensitiveList.size} ")

        // LiveData.value must be set on the main thread, so the updates switch to
        // Dispatchers.Main. The same list instances are handed over, not copies.
        withContext(Dispatchers.Main) {
            Log.d("vieMode", "maiDispacher: " )
            highSensitiveLiveData.value = highSensitiveList
            avgSensitiveLiveData.value = avgSensitiveList
            lowSensitiveLiveData.value = lowSensitiveList
        }
    }
