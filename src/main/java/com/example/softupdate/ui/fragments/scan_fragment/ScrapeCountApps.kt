/*
 * Reads the number of stored apps from the DAO and passes it back through the caller's IntRef.
 */
package com.example.softupdate.ui.fragments.scan_fragment

import kotlin.jvm.internal.Ref

suspend fun countAppsInDatabase(fragment: ScanFragment, appsCountRef: Ref.IntRef) {
    val count = fragment.appDatabase.appModelDao().getAppsCount()
    appsCountRef.element = count
}
