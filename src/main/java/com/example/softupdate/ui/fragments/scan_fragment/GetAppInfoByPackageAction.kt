/*
 * Builds an AppInfo record for each response package that is installed and has a launcher entry.
 * It reads version, size, install dates and SDK levels from the package manager. Each record is
 * added to a shared result list while holding the fragment's mutex. When one package fails, an
 * error is logged and the fragment's scanning flag is cleared on the main thread, then the loop
 * moves on to the next response.
 */
package com.example.softupdate.ui.fragments.scan_fragment

import android.content.pm.PackageManager
import android.os.Build
import android.util.Log
import com.example.softupdate.core.funtions.getPackageInfoSafe
import com.example.softupdate.data.models.AppInfo
import com.example.softupdate.models.SuccessResponse
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.sync.withLock

// Coroutine body of getAppInfoByPackage
internal class GetAppInfoByPackageAction(
    private val packages: List<String?>?,
    private val responses: ArrayList<SuccessResponse>,
    private val packageManager: PackageManager?,
    private val fragment: ScanFragment,
    private val resultList: ArrayList<AppInfo>
) {
    suspend operator fun invoke() {
        if (packages != null) {
            for (i in responses) {
                val packageNames = i.packageName ?: continue
                // Apps without a launch intent are skipped, as is every response when
                // packageManager is null.
                if (packageManager?.getLaunchIntentForPackage(packageNames) == null) continue
                try {
                    val pi = packageManager.getPackageInfoSafe(packageNames, 0) ?: continue
                    val ai = pi.applicationInfo

                    val versionCode = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        // longVersionCode holds versionCodeMajor in its upper 32 bits, and toInt
                        // keeps only the lower 32, which is the value versionCode gives on older
                        // releases.
                        pi.longVersionCode.toInt()
                    } else {
                        pi.versionCode
                    }

                    // With a null ai, loadLabel is not called and toString yields the text "null".
                    val appname = ai?.loadLabel(packageManager).toString()
                    // A null sourceDir makes the File constructor throw, which lands in the catch
                    // below, while a path that does not exist gives length 0.
                    val appsize = File(ai?.sourceDir).length()
                    val lastupdate = pi.lastUpdateTime
                    val firstinstall = pi.firstInstallTime
                    val version = pi.versionName
                    val packagename = pi.packageName
                    val shareduser = pi.sharedUserId
                    // minSdkVersion is non-null, so this only skips when ApplicationInfo is
                    // missing, and ai is non-null after it.
                    val minsdk = ai?.minSdkVersion ?: continue
                    val targetsdk = ai.targetSdkVersion

                    val appinfo = AppInfo(
                        id = 0,
                        appName = appname,
                        versionCode = versionCode,
                        appSize = appsize,
                        lastUpdated = lastupdate,
                        firstInstall = firstinstall,
                        versionName = version,
                        packageName = packagename,
                        sharedUserId = shareduser,
                        targetSdk = targetsdk,
                        minSdk = minsdk
                    )
                    // ArrayList is not thread-safe, so adds go through scanMutex to keep
                    // coroutines sharing resultList from corrupting it.
                    fragment.scanMutex.withLock {
                        resultList.add(appinfo)
                    }
                } catch (e: Exception) {
                    Log.e("TAG", "Service1: Exception Package Not Found")
                    // scanning is fragment state, so it is switched on the main dispatcher while
                    // the loop stays on the caller's context.
                    withContext(Dispatchers.Main) {
                        fragment.scanning = false
                    }
                }
            }
        }
    }
}
