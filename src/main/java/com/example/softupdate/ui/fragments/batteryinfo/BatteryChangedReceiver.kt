/*
 * Broadcast receiver bound to BatteryInformationFragment. It logs each broadcast with a rounded
 * battery percent, then forwards it with the view model's DAOs and preferences to
 * BatteryUtils.batteryData inside the view model's coroutine scope.
 */
package com.example.softupdate.ui.fragments.batteryinfo

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.BatteryManager
import android.util.Log

import androidx.lifecycle.viewModelScope

import com.example.softupdate.utils.BatteryUtils

import app.installed.ui.ClickHandler

import kotlinx.coroutines.launch

class BatteryChangedReceiver(private val fragment: BatteryInformationFragment) :
    BroadcastReceiver() {

    override fun onReceive(context: Context, batteryStatus: Intent) {
        val level: Int = batteryStatus.getIntExtra(BatteryManager.EXTRA_LEVEL, -1)

        val scale: Int = batteryStatus.getIntExtra(BatteryManager.EXTRA_SCALE, -1)

        // Adding 0.5 before truncating rounds half up: for example, level 2 of scale 3 gives 66.67
        // + 0.5, which is stored as 67.
        val batteryPercentInt: Int = (level.toFloat() / scale * 100.0 + 0.5).toInt()
        Log.d("quinn_alarm", "onReceive: batteryPercentInt $batteryPercentInt")

        val viewModel = fragment.viewModel
        // requireContext throws once the fragment is detached, and the fragment keeps this
        // receiver registered only between onStart and onStop.
        val fragmentContext = fragment.requireContext()
        viewModel.viewModelScope.launch {
            BatteryUtils.batteryData(
                context = fragmentContext,
                intent = batteryStatus,
                appDao = viewModel.appDao,
                batteryDao = viewModel.batteryDao,
                pref = viewModel.preferences,
                onResult = ClickHandler(12, viewModel)
            )
        }
    }
}
