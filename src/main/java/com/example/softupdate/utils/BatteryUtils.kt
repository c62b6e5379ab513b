/*
 * Turns a battery-change intent into a BatteryState value and passes it to a callback. batteryData
 * reads the raw extras, prefers the level from the BatteryManager capacity property, converts
 * temperature to whole degrees, and maps plug, status and health codes to display text. Plug type
 * and charging status are also written to the given SharedPreferences, but only when they are
 * known. Those keys therefore keep the last known value whenever a later reading maps to Unknown.
 * A private helper formats the current time as a timestamp.
 */
package com.example.softupdate.utils

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.BatteryManager
import android.os.Build
import androidx.annotation.RequiresApi
import com.example.softupdate.R
import app.batteryinfo.BatteryState
import app.installed.ui.ClickHandler
import app.permissions2.AppDao
import app.permissions2.BatteryDao
import java.time.format.DateTimeFormatter
import java.text.SimpleDateFormat
import java.time.LocalDateTime
import java.util.Calendar
import java.util.Locale

object BatteryUtils{

    /**
     * Formats the current time as a 12-hour clock with an AM/PM marker in the US locale. It uses
     * java.time on API 26 and above and SimpleDateFormat below that. Both branches use the same
     * pattern, so they give text in the same form.
     */
    private fun getDateTime(): String {
        val loc: Locale = Locale.US
        val dateTime = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd hh:mm:ss a", loc)
            val current = LocalDateTime.now()
            current.format(formatter)
        } else {
            val sdf = SimpleDateFormat("yyyy-MM-dd hh:mm:ss a", loc)
            sdf.format(Calendar.getInstance().getTime())
        }
        return dateTime
    }


        /**
         * Must run inside a coroutine. The intent is expected to carry the battery extras. Missing
         * extras fall back to the defaults below and end up as 0 or Unknown in the result.
         */
        @SuppressLint("BinaryOperationInTimber", "LongLogTag")
        @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
        suspend fun batteryData(
            context: Context,
            intent: Intent,
            appDao: AppDao,batteryDao: BatteryDao,
            pref: SharedPreferences,
            onResult: ClickHandler,
        ) {
            val present = intent.getBooleanExtra(BatteryManager.EXTRA_PRESENT, false)
            val technology = intent.getStringExtra(BatteryManager.EXTRA_TECHNOLOGY)
            var plugType:kotlin.String = "Unknown"
            val plugged = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1)
            val health = intent.getIntExtra(BatteryManager.EXTRA_HEALTH, 0)
            val status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, 0)
            val voltage = intent.getIntExtra(BatteryManager.EXTRA_VOLTAGE, 0)
            var temperature = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0)
            val technologyText = intent.getStringExtra(BatteryManager.EXTRA_TECHNOLOGY)
            val scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1)
            var lebel = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1)

            val mBatteryManager: BatteryManager =
                context.getSystemService(Context.BATTERY_SERVICE) as BatteryManager
            // The capacity property takes priority over the intent's level. A result of 0 from the
            // property falls back to the intent's EXTRA_LEVEL, which is itself -1 when absent.
            lebel =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    val v: Int = mBatteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY)
                    if (v == 0) lebel else v
                } else lebel
            // Temperature is reported in tenths of a degree Celsius
            if (temperature > 0) {
                // The integer result drops the fractional part. For example, 315 becomes 31.5f and
                // then 31.
                temperature = (temperature / 10f).toInt()
            }
            // The default of -1 for a missing plugged extra, like any other unlisted code, maps to
            // Unknown.
            plugType = when (plugged) {
                BatteryManager.BATTERY_PLUGGED_AC -> "AC"
                BatteryManager.BATTERY_PLUGGED_USB -> "USB"
                BatteryManager.BATTERY_PLUGGED_WIRELESS -> "WIRELESS"
                BatteryManager.BATTERY_PLUGGED_DOCK -> "DOCK"
                else -> "Unknown"
            }
            var chargingStatus: kotlin.String? = "Unknown"
            // Each recognised status is replaced by a localized string resource. Any other code
            // leaves the literal Unknown, which the preference check below relies on.
            when (status) {
                BatteryManager.BATTERY_STATUS_CHARGING -> chargingStatus =
                    context.getString(R.string.charging_status_charging)
                BatteryManager.BATTERY_STATUS_NOT_CHARGING -> chargingStatus = context.getString(R.string.charging_status_not_charging)
                BatteryManager.BATTERY_STATUS_FULL ->                 chargingStatus = context.getString(R.string.charging_status_full)
                BatteryManager.BATTERY_STATUS_DISCHARGING -> {
                    chargingStatus = context.getString(R.string.charging_status_discharging)
                }
                else -> chargingStatus = "Unknown"
            }

            // Writes happen only for known values, so an unplugged reading does not overwrite the
            // stored plugType. apply saves asynchronously.
            if (plugType != "Unknown") {
                val editor = pref.edit()
                editor.putString("plugType",plugType.toString())
                editor.apply()
            }
            if (chargingStatus.toString() != "Unknown") {
                val editor = pref.edit()
                editor.putString("chargingStatus",chargingStatus.toString())
                editor.apply()
            }
            // Health codes not listed here, such as a zero default from a missing extra, leave
            // healthText as the literal Unknown.
            var healthText:kotlin.String = "Unknown"
            when (health) {
                BatteryManager.BATTERY_HEALTH_GOOD -> healthText =
                    context.getString(R.string.battery_health_good)
                BatteryManager.BATTERY_HEALTH_OVERHEAT -> healthText =
                    context.getString(R.string.battery_health_overheat)
                BatteryManager.BATTERY_HEALTH_DEAD -> healthText =
                    context.getString(R.string.battery_health_dead)
                BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE -> healthText =context.getString(R.string.battery_health_over_voltage)
                BatteryManager.BATTERY_HEALTH_UNSPECIFIED_FAILURE -> healthText =
                    context.getString(R.string.battery_health_unspecified_failure)
                BatteryManager.BATTERY_HEALTH_COLD -> healthText =
                    context.getString(R.string.battery_health_cold)
            }

            // The arguments are positional in this order: level, plug type, health, charging
            // status, voltage, whole-degree temperature, technology.
            val batteryState = BatteryState(
                lebel,
                plugType,
                healthText,
                chargingStatus.toString()  ,
                voltage,
                temperature,
                technologyText.toString())

     // The callback receives the built state together with the raw technology extra, which may be
     // null.
     onResult.invoke(batteryState,technology)



        }





    }
