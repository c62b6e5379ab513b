package com.example.softupdate.ui.fragments.torbedor

import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Canvas
import android.util.Log
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.example.softupdate.data.AppDatabase
import com.example.softupdate.data.models.RestoreAppsModel
import com.example.softupdate.data.repositories.UnInstallerRepository
import com.example.softupdate.models.UnInstallModel
import com.example.softupdate.utils.getThemeColor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import models.ModelPair
import java.io.ByteArrayOutputStream
import java.io.File

/**
 * View model of the batch uninstaller (Hilt key com.example.softupdate.ui.fragments.torbedor.e).
 * It lists the user apps that can be uninstalled and snapshots each of them into restore_apps, so
 * the restore screen can offer them once they are gone.
 */
class TorbeDorViewModel(val context: Context, val repository: UnInstallerRepository) : ViewModel() {

    val tag: String = "TorbeDorViewModel"

    var database: AppDatabase? = repository.appDatabase

    /**
     * Apps handed to the system uninstaller and not yet confirmed gone; they are kept out of a
     * reloaded list.
     */
    val uninstallModels = ArrayList<UnInstallModel>()

    val restoreModelsLiveData = MutableLiveData<ArrayList<RestoreAppsModel>>(ArrayList())

    /**
     * The list the screen shows.
     */
    val uninstallList = MutableLiveData<ArrayList<UnInstallModel>>()

    /**
     * True while the list is being built.
     */
    val loading = MutableStateFlow(false)

    /**
     * Text shown above the list (for example the number of apps); null or empty hides it.
     */
    val caption = MutableStateFlow<String?>(null)

    /**
     * Loads the list through the repository, which also returns the restore snapshots; these are
     * saved to restore_apps.
     */
    fun loadApps(prefs: SharedPreferences, context: ContextWrapper) {
        val colorRes = context.getThemeColor(prefs.getInt("SET_COLOR", 0))
        loading.value = true
        viewModelScope.launch {
            try {
                repository.getInstalledAppsWithRestoreInfo(colorRes).collect { pair ->
                    val apps = pair.first
                    val restoreApps = pair.second
                    restoreModelsLiveData.value = ArrayList(restoreApps)
                    if (restoreApps.isNotEmpty()) {
                        repository.saveRestoreAppData(restoreApps.toMutableList())
                    }
                    val pending = uninstallModels.map { it.packageName }
                    uninstallList.value = ArrayList(apps.filter { it.packageName !in pending })
                    Log.d(tag, "loadApps: " + (uninstallList.value?.size ?: 0) + " apps")
                }
            } catch (e: Exception) {
                Log.e(tag, "loadApps: failed", e)
            } finally {
                loading.value = false
            }
        }
    }

    /**
     * Builds the list from the launcher activities on an IO coroutine (RetrieveAppList), storing
     * the restore snapshots directly in the database.
     */
    fun retrieveAppList(prefs: SharedPreferences, activity: FragmentActivity?) {
        val host = activity ?: return
        val colorRes = host.getThemeColor(prefs.getInt("SET_COLOR", 0))
        val signalColor = host.getColorStateList(colorRes)
        val primaryColor = host.getColor(colorRes)
        val packageManager = host.packageManager
        val intent = Intent(Intent.ACTION_MAIN, null).addCategory(Intent.CATEGORY_LAUNCHER)
        val resolveInfos: List<ResolveInfo> = try {
            packageManager.queryIntentActivities(intent, 0)
        } catch (e: Exception) {
            Log.e(tag, "retrieveAppList: query failed", e)
            emptyList()
        }
        viewModelScope.launch(Dispatchers.IO) {
            RetrieveAppList(
                this@TorbeDorViewModel, resolveInfos, packageManager, host.packageName,
                signalColor, primaryColor, host
            ).invoke(this)
        }
    }

    /**
     * Records that the app was uninstalled, so restore can offer it, and drops it from the list.
     */
    fun markUninstalled(model: UnInstallModel) {
        uninstallModels.remove(model)
        val current = uninstallList.value
        if (current != null) {
            uninstallList.value = ArrayList(current.filter { it.packageName != model.packageName })
        }
        viewModelScope.launch { repository.markAppAsDeletedInRestoreData(model.packageName) }
    }

    /**
     * Clears the selection and the pending lists once an uninstall run is over.
     */
    fun clearAfterUninstall() {
        val models = uninstallList.value ?: return
        viewModelScope.launch { RemoveDataAfterUninstallBlock(models, this@TorbeDorViewModel).invoke(this) }
    }

    companion object {
        /**
         * Builds the list row and the restore snapshot of one user app: APK size, unbadged icon
         * (stored as a 100x100 PNG), label, version and last update time.
         */
        fun uninstallModelBuilder(
            appInfo: ApplicationInfo,
            packageInfo: PackageInfo,
            pm: PackageManager,
            signalColor: ColorStateList,
            primaryColor: Int,
            context: ContextWrapper
        ): ModelPair {
            val size = appInfo.sourceDir?.let { File(it).length() } ?: 0L
            val sizeText = formatSize(size)
            val icon = try {
                appInfo.loadUnbadgedIcon(pm)
            } catch (e: Exception) {
                null
            }
            val image = ByteArrayOutputStream().use { stream ->
                if (icon != null) {
                    val bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888)
                    val bounds = icon.copyBounds()
                    icon.setBounds(0, 0, 100, 100)
                    icon.draw(Canvas(bitmap))
                    icon.bounds = bounds
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)
                }
                stream.toByteArray()
            }
            val label = appInfo.loadLabel(pm).toString()
            return ModelPair(
                UnInstallModel(
                    appIcon = icon,
                    appName = label,
                    lastUpdated = packageInfo.lastUpdateTime,
                    packageName = packageInfo.packageName,
                    isSelected = false,
                    versionDetail = packageInfo.versionName ?: "N/A",
                    sizeDetail = sizeText,
                    selectedColor = primaryColor,
                    tint = signalColor
                ),
                RestoreAppsModel(
                    packageName = packageInfo.packageName,
                    dateTime = packageInfo.lastUpdateTime,
                    appName = label,
                    appSize = sizeText,
                    imageData = image,
                    isSelected = false,
                    isDeleted = false,
                    selectedColor = primaryColor,
                    tintColor = signalColor.defaultColor
                )
            )
        }

        /**
         * Bytes in the largest unit that keeps the value at or above 1, for example 1536 gives
         * "1.50 KB".
         */
        fun formatSize(bytes: Long): String {
            if (bytes <= 0) return "0 B"
            val units = arrayOf("B", "KB", "MB", "GB", "TB")
            var size = bytes.toDouble()
            var unitIndex = 0
            while (size >= 1024 && unitIndex < units.size - 1) {
                size /= 1024
                unitIndex++
            }
            return String.format("%.2f %s", size, units[unitIndex])
        }
    }
}
