package app.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.example.softupdate.ui.fragments.batteryinfo.BatteryInformationFragment
import app.core2.NetworkStateViewModel

/**
 * One receiver class serves several targets, chosen by kind: 3 reports connectivity changes to a
 * NetworkStateViewModel, and any other kind (the battery screen registers 12) fills the battery
 * screen from ACTION_BATTERY_CHANGED. target must have the type its branch casts to, or onReceive
 * throws ClassCastException. The library kinds R8 had merged in (ads, measurement and Play Core
 * receivers) are in MultiReceiverLibraryInternals.kt, left out of the build.
 */
class MultiReceiver(
    val kind: Int,
    val target: Any,
) : BroadcastReceiver() {

    constructor(kind: Int, target: Any, flag: Boolean) : this(kind, target)

    override fun onReceive(
        context: Context,
        intent: Intent?,
    ) {
        when (kind) {
            3 -> {
                val t = target as NetworkStateViewModel
                val cm = t.connectivityManager

                // With no active network, activeNetworkInfo is null and false is reported.
                @Suppress("DEPRECATION")
                t.onConnectivityChanged(cm.activeNetworkInfo?.isConnected ?: false)
            }

            else -> {
                if (intent != null) {
                    if (Intent.ACTION_BATTERY_CHANGED == intent.action) {
                        val technology = intent.getStringExtra(
                            android.os.BatteryManager.EXTRA_TECHNOLOGY
                        )

                        val plugged = intent.getIntExtra(
                            android.os.BatteryManager.EXTRA_PLUGGED,
                            -1,
                        )
                        (target as BatteryInformationFragment).let {
                            it.batteryTechnology = " $technology"
                            // Codes 1, 2 and 4 are BatteryManager's AC, USB and wireless values.
                            // Every other value, including the -1 default and 0, shows as
                            // Unplugged.
                            it.pluggedStatus = when (plugged) {
                                1 -> "AC Charger"
                                2 -> "USB Charger"
                                4 -> "Wireless Charger"
                                else -> "Unplugged"
                            }
                            // If adsHelper is null, no rows are refreshed.
                            it.adsHelper?.notifyItemChanged(2)
                            it.adsHelper?.notifyItemChanged(4)
                        }
                    }
                }
            }
        }
    }
}
