/*
 * Shows an interstitial ad tagged with the fragment's TAG, but only while AppUtils reports no
 * update check done.
 */
package com.example.softupdate.ui.fragments.scan_fragment

import com.example.softupdate.utils.AppUtils
import com.example.softupdate.utils.showInterstitialAd

// Coroutine body launched from onViewCreated
internal class OnViewCreatedAction(
    private val fragment: ScanFragment
) : () -> Unit {
    override fun invoke() {
        if (!AppUtils.isUpdateChecked) {
            fragment.showInterstitialAd(fragment.TAG)
        }
    }
}
