/*
 * A Hilt-provided view model for the uninstaller screen that keeps app rows in appList and exposes
 * a LiveData of UnInstallModel lists through appsData, which is the same object as appsLiveData.
 */
package com.example.softupdate.fragments.uninstakler

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.example.softupdate.data.AppDatabase
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.ArrayList
import javax.inject.Inject

@HiltViewModel
class UnInstallerViewModel @Inject constructor(application: Application) : ViewModel() {

    val application: Application = application

    private var database: AppDatabase? = null

    val appList = arrayListOf<UnInstallModel>()

    private val appsLiveData: MutableLiveData<ArrayList<UnInstallModel>> = MutableLiveData()
    val appsData = appsLiveData

    private val secondaryLiveData = MutableLiveData<Any>()

    /**
     * Divides by 1024 while the size is above 1024 and a larger unit remains, then formats two
     * decimals in the default locale: 1536 gives 1.50 KB, exactly 1024 stays 1024.00 B, and sizes
     * beyond TB stay in TB.
     */
    private fun formatBytes(bytes: Long): String {
        val units = arrayOf("B", "KB", "MB", "GB", "TB")
        var size = bytes.toDouble()
        var unitIndex = 0
        while (size > 1024 && unitIndex < units.size - 1) {
            size /= 1024.0
            unitIndex++
        }
        return String.format("%.2f %s", size, units[unitIndex])
    }

}
