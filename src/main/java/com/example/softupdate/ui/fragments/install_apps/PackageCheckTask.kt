package com.example.softupdate.ui.fragments.install_apps

import android.content.pm.PackageManager
import android.util.Log
import androidx.navigation.fragment.findNavController
import com.example.softupdate.R
import com.example.softupdate.core.funtions.getPackageInfoSafe
import app.hashes.KnownHashes

/**
 * Posted on the main looper one second after the detail screen resumes.
 */
class PackageCheckTask(private val fragment: UpdateAndDetailFragment) : Runnable {
    override fun run() {
        // Throws if onViewCreated never set packageName.
        val packageName = fragment.packageName!!
        try {
            // The returned info is unused. Only a NameNotFoundException counts as the package
            // being gone.
            fragment.packageManager?.getPackageInfoSafe(packageName,
                PackageManager.GET_ACTIVITIES
            )
        } catch (e: PackageManager.NameNotFoundException) {
            // If the package is gone, delete the app from the database asynchronously
            val packageToDelete = fragment.packageName!!
            fragment.deleteAppByPackageName(packageToDelete)
            Log.d("onResume123", "onResume:finish ")
            // checkedFlag is true after a removal was detected and false when the package is
            // present.
            KnownHashes.checkedFlag = true

            // Navigate back only if the fragment is in a valid state
            if (fragment.findNavController().currentDestination?.id == R.id.nav_update_detail &&
                fragment.isAdded &&
                !fragment.isDetached &&
                fragment.isVisible &&
                fragment.isAdded &&
                fragment.context != null &&
                !fragment.isRemoving
            ) {
                fragment.findNavController().navigateUp()
            }
            return // Exit the run method after handling deletion
        }
        KnownHashes.checkedFlag = false
        Log.d("onResume123", "onResume:nothing to do ")
        // If the package still exists, nothing needs to be done
    }
}
