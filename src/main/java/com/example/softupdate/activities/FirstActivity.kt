/*
 * Hosts the navigation screen: creation applies the saved language, sets a portrait layout and
 * attaches a back-stack listener to the nav host's fragment manager. As NotificationTrackService's
 * callback it receives notification text and timestamps, computes today's local midnight through
 * parseDateToMillis and launches a task in its lifecycle scope. onDestroy drops the registration
 * only while this instance still holds it.
 */
package com.example.softupdate.activities

import analytics.EventLogger

import android.content.SharedPreferences
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.util.Log

import androidx.navigation.fragment.NavHostFragment

import appstate.AppState

import com.example.softupdate.data.AppDatabase
import com.example.softupdate.services.NotificationTrackService
import com.updateapps.updatesoftware.upgradephone.uptodate.R

import dateformat.IcuDateFormats

import firstscreen.BackStackListener
import firstscreen.BaseFirstActivity
import firstscreen.LegacyNotificationChangeTask
import firstscreen.NotificationChangeTask

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

import launcher.CoroutineLauncher

import lifecyclescope.LifecycleScopes

import localization.LocaleHelper

import notification.NotificationCallback

class FirstActivity : BaseFirstActivity(),
    NotificationCallback {

    /**
     * Source of the keyLanguage setting; it must be assigned before onCreate reads it, since a
     * lateinit property throws on early access.
     */
    lateinit var pref: SharedPreferences
    lateinit var database: AppDatabase


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (if (savedInstanceState == null) {
            // Global state is refreshed only on a fresh start; recreation from saved state skips
            // this, and configuration changes refresh it in onConfigurationChanged.
            AppState.refresh()
        } else null)
        val context = applicationContext ?: return
        database = AppDatabase.provider.getDatabase(context)

        NotificationTrackService.callback = this
        // Both locale calls read the same keyLanguage value, falling back to en-us when the key is
        // absent.
        LocaleHelper.setLocale(
            this,
            pref.getString("keyLanguage", "en-us")
        )
        LocaleHelper.applyLocale(
            this,
            pref.getString("keyLanguage", "en-us")
        )
        EventLogger.logEvent("FirstActivity_onCreate", "FirstActivity_onCreate")
        setContentView(R.layout.activity_first)

        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

        val navHost =
            m().C(R.id.nav_host_fragment) as NavHostFragment?
        val fragmentManager = navHost?.A()
        // With no nav host, no back-stack listener is attached and the activity carries on.
        if (fragmentManager != null) {
            val backStackListener = BackStackListener(fragmentManager)
            // The listener list is created lazily
            if (fragmentManager.l == null) {
                fragmentManager.l = ArrayList()
            }
            fragmentManager.l.add(backStackListener)
        }
    }


    /**
     * Runs on each notification change: logs the text, derives today's midnight in milliseconds,
     * then passes text, timestamp and that value to a task on the activity's lifecycle scope.
     */
    override fun trackNotificationChange(text: String, timestamp: Long) {
        Log.e("taylor", "onNotificationsChanged1: Notification changed$text")

        val calendar = Calendar.getInstance()

        // API 24 and newer use the ICU-based formatter; older devices use yyyy-MM-dd with
        // SimpleDateFormat, and each branch launches its own task type.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            IcuDateFormats.prepare()
            val formatFull = IcuDateFormats.create(Locale.getDefault())
            val dateStringFull = formatFull.format(calendar.time)

            // If formatting yields null, the task receives null instead of a day value.
            val todayMillisFull = dateStringFull?.let { parseDateToMillis(it) }

            // 3 keeps the default context and start mode
            CoroutineLauncher.launch(
                LifecycleScopes.of(this),
                null,
                NotificationChangeTask(
                    this,
                    timestamp,
                    text,
                    todayMillisFull,
                    null
                ),
                3
            )
        } else {
            // Fallback for older devices
            val today = SimpleDateFormat(
                "yyyy-MM-dd",
                Locale.getDefault()
            ).format(calendar.time)
            // The string holds today as yyyy-MM-dd, so parsing it back gives the start of today in
            // the default time zone.
            val todayMillis = parseDateToMillis(today)
            CoroutineLauncher.launch(
                LifecycleScopes.of(this),
                null,
                LegacyNotificationChangeTask(
                    this,
                    timestamp,
                    text,
                    todayMillis,
                    null
                ),
                3
            )
        }

    }

    override
    fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        AppState.refresh()
        Log.d("morgan", "onConfigurationChanged: First Activity")
    }


    override fun onDestroy() {
        super.onDestroy()
        EventLogger.logEvent("FirstActivity_onDestroy", "FirstActivity_onDestroy")
        // The identity check stops this instance from clearing a callback that another instance
        // registered later.
        if (NotificationTrackService.callback === this) {
            NotificationTrackService.callback = null
        }
    }

    companion object {
        const val defaultInt = 0

        /**
         * Returns the epoch millis of the parsed day's local midnight, choosing the formatter by
         * API level as trackNotificationChange does; a ParseException is printed and the fixed
         * fallback value is returned.
         */
        @JvmStatic
        fun parseDateToMillis(dateString: String): Long {
            return try {
                val calendar: Calendar
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    IcuDateFormats.prepare()
                    val format = IcuDateFormats.create(Locale.getDefault())
                    calendar = Calendar.getInstance()
                    calendar.time = format.parse(dateString)!!
                    // Zeroing hour, minute, second and then millisecond maps every instant of a
                    // day to one value, e.g. 14:37:05.250 becomes 00:00:00.000 of that day.
                    calendar[Calendar.HOUR_OF_DAY] = 0
                    calendar[Calendar.MINUTE] = 0
                    calendar[Calendar.SECOND] = 0
                } else {
                    val format = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                    calendar = Calendar.getInstance()
                    calendar.time = (format.parse(dateString) ?: 1699946085) as Date
                    calendar[Calendar.HOUR_OF_DAY] = 0
                    calendar[Calendar.MINUTE] = 0
                    calendar[Calendar.SECOND] = 0
                }
                calendar[Calendar.MILLISECOND] = 0
                calendar.timeInMillis
            } catch (e: ParseException) {
                e.printStackTrace()
                1699946085L
            }
        }
    }
}
