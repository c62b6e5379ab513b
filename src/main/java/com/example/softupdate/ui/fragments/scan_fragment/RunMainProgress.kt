/*
 * Animates the main phase of a scan, stepping progress from 1 to 80 and reporting each step as
 * "main".
 */
package com.example.softupdate.ui.fragments.scan_fragment

import kotlinx.coroutines.delay

suspend fun ScanFragment.runMainProgress(fragment: ScanFragment) {
// Phase 1: advance progress up to 80
    for (i in 1..80) {
        this@runMainProgress.progress = i
        ScanFragment.updateProgress(this@runMainProgress, i, "main")
        // With 80 steps of 30 ms each, this phase takes about 2.4 seconds.
        delay(30)
    }

}
