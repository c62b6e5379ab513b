/*
 * Extension functions that fill AppsViewModel's LiveData. One loads the uninstall app list from
 * the repository into secondLiveData, wrapped in ConsumableResult. The other turns the stored
 * SET_COLOR index into a ColorData for firstLiveData.
 */
package com.example.softupdate.ui.fragments.install_apps

import android.content.res.ColorStateList
import kotlin.coroutines.cancellation.CancellationException
import androidx.core.content.ContextCompat
import events.ConsumableResult
import app.installed.ui.AppsViewModel
import com.example.softupdate.R
import com.example.softupdate.data.models.ColorData

suspend fun AppsViewModel.allUninstallApps(
    allUninstallApps: Boolean, colorIcon: Int?, tintList: ColorStateList?
) {
    // Cancellation propagates; other failures are printed and swallowed, so secondLiveData keeps
    // its previous value.
    try {
        val userApps = repository.allUninstallApps(allUninstallApps, colorIcon, tintList)
        secondLiveData.value = ConsumableResult(userApps.apps)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

fun AppsViewModel.selectedColor() {
    // An index outside 0..4 falls back to yellowBg, for example 7 gives yellowBg.
    val colorIcon: Int = when (repository.preferences.getInt("SET_COLOR", 0)) {
        0 -> R.color.yellowBg
        1 -> R.color.blueBg
        2 -> R.color.pinkBg
        3 -> R.color.greenBg
        4 -> R.color.redBg
        else -> R.color.yellowBg
    }
    val context = application
    // With no application, a ColorData with colour 0 and a tint of 0 is published instead.
    val data = if (context == null) {
        ColorData(
            color = 0,
            tintList = ColorStateList.valueOf(0)
        )
    } else {
        val tintList = ContextCompat.getColorStateList(context, colorIcon)
        val color = context.getColor(colorIcon)
        // If getColorStateList returns null, data is null and firstLiveData receives null.
        tintList?.let { it1 ->
            ColorData(
                color = color,
                tintList = it1
            )
        }
    }
    firstLiveData.value = data

}
