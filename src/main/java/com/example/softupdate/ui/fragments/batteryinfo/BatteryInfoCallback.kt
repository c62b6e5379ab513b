package com.example.softupdate.ui.fragments.batteryinfo

import android.annotation.SuppressLint
import androidx.navigation.fragment.findNavController
import app.batteryinfo.BatteryState
import app.ui.adapter2.InfoListAdapter
import com.example.softupdate.R

/**
 * Callbacks of BatteryInformationFragment, chosen by [kind]: 0 is the back icon's tap, which leaves
 * the screen; 1 receives each new [BatteryState] and shows it as the list of battery rows (level,
 * status, plug, health, technology, voltage, temperature). Rows 2 and 4 are the plug and technology
 * rows that the fragment's battery receiver refreshes.
 */
class BatteryInfoCallback(val fragment: BatteryInformationFragment, val kind: Int) : (Any?) -> Unit {
    @SuppressLint("NotifyDataSetChanged")
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> fragment.findNavController().popBackStack()
            else -> {
                val state = value as? BatteryState ?: return
                // The observer follows the activity, so a state may arrive while this fragment has
                // no view or is detached; it is then only kept in the view model.
                val activity = fragment.activity ?: return
                val binding = fragment.binding ?: return
                fragment.batteryPercent = "${state.level}%"
                fragment.batteryInfoList.clear()
                fragment.batteryInfoList.addAll(
                    listOf(
                        BatteryInfoModel(R.drawable.ic_battery_info, activity.getString(R.string.battery_level), fragment.batteryPercent),
                        BatteryInfoModel(R.drawable.ic_battery_info, activity.getString(R.string.battery_status), state.status),
                        BatteryInfoModel(R.drawable.ic_battery_info, activity.getString(R.string.battery_plugged), fragment.pluggedStatus),
                        BatteryInfoModel(R.drawable.ic_battery_info, activity.getString(R.string.battery_health), state.health),
                        BatteryInfoModel(R.drawable.ic_battery_info, activity.getString(R.string.battery_technology), fragment.batteryTechnology.trim()),
                        BatteryInfoModel(R.drawable.ic_battery_info, activity.getString(R.string.battery_voltage), "${state.voltage} mV"),
                        BatteryInfoModel(R.drawable.ic_battery_info, activity.getString(R.string.battery_temperature), "${state.temperature} \u00B0C"),
                    )
                )
                binding.titleView.text = fragment.batteryPercent
                binding.subtitleView.text = state.status
                val adapter = fragment.adsHelper ?: InfoListAdapter().also {
                    it.context = activity
                    fragment.adsHelper = it
                }
                adapter.items = fragment.batteryInfoList
                if (binding.listView.adapter !== adapter) {
                    binding.listView.adapter = adapter
                } else {
                    adapter.notifyDataSetChanged()
                }
            }
        }
    }
}
