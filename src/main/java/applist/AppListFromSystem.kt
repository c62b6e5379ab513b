package applist

import android.content.Context
import android.content.Intent
import android.util.Log
import app.installed.ui.AppItemData
import com.example.softupdate.ui.fragments.torbedor.TorbeDorViewModel
import java.io.File

/**
 * The launchable apps installed on the device (this app left out), as AppListAdapter rows: label,
 * package name, APK size and icon, in the order the PackageManager returns them. A package that
 * cannot be read is skipped.
 */
fun getAppListFromSystem(context: Context): ArrayList<AppItemData> {
    val pm = context.packageManager
    val intent = Intent(Intent.ACTION_MAIN, null).addCategory(Intent.CATEGORY_LAUNCHER)
    val result = ArrayList<AppItemData>()
    val seen = HashSet<String>()
    val resolveInfos = try {
        pm.queryIntentActivities(intent, 0)
    } catch (e: Exception) {
        Log.e("getAppListFromSystem", "query failed", e)
        emptyList()
    }
    for (info in resolveInfos) {
        val appInfo = info.activityInfo?.applicationInfo ?: continue
        val packageName = appInfo.packageName
        if (packageName == context.packageName || !seen.add(packageName)) continue
        try {
            val size = appInfo.sourceDir?.let { File(it).length() } ?: 0L
            result.add(
                AppItemData(
                    appInfo.loadLabel(pm).toString(),
                    packageName,
                    TorbeDorViewModel.formatSize(size),
                    appInfo.loadIcon(pm)
                )
            )
        } catch (e: Exception) {
            Log.e("getAppListFromSystem", "skipping $packageName", e)
        }
    }
    return result
}
