/*
 * Handles taps on the scan control, picking one of three branches in order. If a restart is
 * pending, it may show an interstitial and, when the network is up, resets the result labels and
 * card styling and then calls startScan. While scanning, it only shows a toast. Otherwise it sets
 * restartPending, clears the progress and labels, and moves from the scan screen to the available
 * updates screen, so the next tap takes the restart branch.
 */
package com.example.softupdate.ui.fragments.scan_fragment

import android.content.ContextWrapper
import android.view.View
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.example.softupdate.R
import com.example.softupdate.core.funtions.showToast
import com.example.softupdate.utils.AppUtils
import com.brilaro.adssdk.advert.logItem
import com.example.softupdate.utils.showInterstitialAd
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ScanClickListener(private val fragment: ScanFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        when {
            fragment.restartPending -> {
                // The ad coroutine starts before the network check, so it also runs when the tap
                // ends with the no-network toast.
                fragment.lifecycleScope.launch(Dispatchers.IO) {
                    if (!AppUtils.isUpdateChecked) {
                        fragment.showInterstitialAd(fragment.TAG)
                    }
                }
                if (AppUtils.isNetworkAvailable(fragment.context as ContextWrapper?)) {
                    // The previous app-list job and API call are cancelled before the new scan, so
                    // a late result from the old run does not land in this one.
                    fragment.restartPending = false
                    fragment.appListJob?.cancel()
                    fragment.apiCall?.cancel()

                    fragment.binding?.apply {
                        subtitle.text = "--"
                        label2.text = "--"
                        fragment.context?.let { strokeContext ->
                            card.setStrokeColor(
                                strokeContext.getColor(R.color.light_gray)
                            )

                            fragment.context?.let {
                                title.setTextColor(
                                    it.getColor(R.color.white)
                                )
                                title.text = fragment.getString(R.string.scanning_text)
                                AppUtils.showView(label1)
                            }
                        }
                    }

                    fragment.startScan()
                } else {
                    fragment.activity?.let {
                        showToast(it, fragment.getString(R.string.no_network_available))
                    }
                }
            }

            fragment.scanning -> {
                Toast.makeText(fragment.activity, "Scanning is in Progress!", Toast.LENGTH_SHORT).show()
            }

            else -> {
                // Without this check, a repeated tap after the fragment has left the scan screen
                // would call navigate with an action that the current destination does not define.
                if (fragment.findNavController().currentDestination?.id == R.id.scanFragment) {
                    AppUtils.onboardingDone = true
                    AppUtils.darkModeEnabled = true
                    fragment.restartPending = true
                    fragment.binding?.apply {
                        progress.setValue(0f)
                        title.text = fragment.getString(R.string.tap_here_to_scan)
                        subtitle.text = "--"
                        label2.text = "--"
                    }
                    fragment.themeViewModel?.mutableColor?.value = 0
                    fragment.findNavController().navigate(R.id.action_scanFragment_to_availableUpdatesScreen)
                    logItem(
                        "scanFragment_to_availableUpdatesScreen",
                        "scanFragment_to_availableUpdatesScreen-->"+"navigate")
                }
            }
        }
    }
}
