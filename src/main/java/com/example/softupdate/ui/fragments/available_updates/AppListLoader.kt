/*
 * Collects the device's launcher activities through the package manager on the calling thread. It
 * then hands them, with the package manager and the app database, to retrieveAppListJob on an IO
 * coroutine. Because it is a () -> Unit, an instance can be passed wherever a no-argument callback
 * is expected.
 */
package com.example.softupdate.ui.fragments.available_updates

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build

import com.example.softupdate.data.AppDatabase

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AppListLoader(private val fragment: AvailableUpdatesFragment) : () -> Unit {

    override fun invoke() {
        // requireContext throws if the fragment is not attached, so invoke must run while it is.
        val db = AppDatabase.getDatabase(fragment.requireContext())
        val context: Context? = fragment.context
        val pm = context?.packageManager
        // get a list of installed apps.
        val mainIntent = Intent(Intent.ACTION_MAIN, null)
        mainIntent.addCategory(Intent.CATEGORY_LAUNCHER)
        // API 33 and later use the ResolveInfoFlags overload, while older versions use the plain
        // int flags 0.
        val resolveInfoList = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            pm?.queryIntentActivities(
                mainIntent,
                PackageManager.ResolveInfoFlags.of(PackageManager.MATCH_ALL.toLong())
            )
        } else {
            pm?.queryIntentActivities(mainIntent, 0)
        }

        // Tied to the fragment's lifecycle so the job is cancelled when the fragment goes away.
        fragment.lifecycleScope.launch(Dispatchers.IO) {
            retrieveAppListJob(
                fragment = fragment,
                resolveInfoList = resolveInfoList,
                packageManager = pm,
                db = db
            )
        }

    }

}
