/*
 * Lists installed apps with their foreground time, open count and share of total time for a chosen
 * period, read from Android usage statistics. onResume checks the usage-access permission, opens
 * the usage-access settings screen at most once, and calls setData when permission exists and
 * usageModels is empty. setData reads the period index stored under "Today" and hands the work to
 * launchCoroutine, using UsageAction and UsageCallback objects built with numeric codes.
 * getAppUsageList clears and refills the fragment's usageModels, summing totalUsageTime in a first
 * pass before a second pass divides by it. applySortOrder copies those models into
 * sortedUsageModels for the adapter, while getUsageTime pairs resume and pause events for minutes
 * and getOpenCount counts resume events.
 */
package com.example.softupdate.fragments.usages

import adapters.UsageAdapter
import analytics.Analytics
import android.app.usage.UsageEvents.Event
import android.app.usage.UsageStatsManager
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.content.pm.PackageManager.NameNotFoundException
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import base.BaseFragment
import com.example.softupdate.data.AppDatabase
import com.example.softupdate.fragments.available_updates.WrapContentLinearLayoutManager
import com.google.android.gms.internal.measurement.v4_2
import com.updateapps.updatesoftware.upgradephone.uptodate.R
import databinding.FragmentAppUsageBinding
import helpers.AppHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import permissions.PermissionChecker
import ui.AdapterFactory
import ui.LoadingDialog
import usage.UsageAction
import usage.UsageCallback
import usage.UsageEntry
import usage.UsageListener
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.time.LocalDate
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Calendar
import java.util.Collections
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * Holds the per-screen state that the companion functions read and write through the fragment
 * reference: the model lists, the running total, the usage and package managers, and the
 * preferences.
 */
class AppUsageFragment :
    BaseFragment<FragmentAppUsageBinding>(R.layout.fragment_app_usage) {
    /**
     * Holds the last open count computed in getAppUsageList's second pass. It is overwritten for
     * every package processed and read right after to fill the model and to drop rows with zero
     * opens. It is null until the first package is processed.
     */
    var numOfTimesUsed: Int? = null
    /**
     * Sum of minutes over the apps counted in getAppUsageList's first pass, reset to 0 when that
     * method starts. The second pass divides each app's minutes by it to get the percentage, so
     * the sum must be complete before any model is built.
     */
    var totalUsageTime: Long = 0

    /**
     * Set from the context in onViewCreated. getAppUsageList skips entries while it is null,
     * because its launch-intent and package lookups go through it.
     */
    var packageManager: PackageManager? = null
    /**
     * Loaded from the duration string array in onCreate and indexed by the period position 0 to 3
     * stored under "Today". A stored index past its end throws in onResume, while setData catches
     * the same error.
     */
    lateinit var durationOptions: Array<String>
    /**
     * Built in onViewCreated with sharedPrefs and a UsageCallback of code 0; applySortOrder
     * dismisses it once the sorted list is submitted.
     */
    var loadingDialog: LoadingDialog? = null
    /**
     * Not assigned in this class. It must hold a value before onViewCreated, which passes it to
     * LoadingDialog, and before onResume reads the language and color keys. setData and the
     * duration label in onResume check isInitialized first.
     */
    lateinit var sharedPrefs: SharedPreferences

    /**
     * Created once in onCreate so it outlives view recreation; onViewCreated attaches it to the
     * recycler and applySortOrder feeds it sortedUsageModels.
     */
    var adapter: UsageAdapter? = null
    /**
     * Assigned only on API 22 and above. While it is null, getAppUsageList gets no stats and
     * returns an empty list.
     */
    var usageStatsManager: UsageStatsManager? = null

    /**
     * Set before either settings launch in onResume, so the second launch path, which starts
     * settings without a result callback, runs only if the first did not.
     */
    var settingsOpened = false
    /**
     * Registered as a property initializer, so registration happens while the fragment is
     * constructed, which the Activity Result API requires to be before the fragment is created.
     * The result goes to UsageListener.
     */
    val usageAccessLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        UsageListener(this)
    )

    /**
     * Shared result list: getAppUsageList clears and appends to this same instance and returns it,
     * and onResume loads data only while it is empty.
     */
    val usageModels: ArrayList<UsageModel> = ArrayList()
    /**
     * Replaced with a new list on each applySortOrder call rather than sorted in place, so
     * usageModels keeps its build order.
     */
    var sortedUsageModels: ArrayList<UsageModel> = ArrayList()
    /**
     * Cleared the first time onResume launches the usage-access settings, so later resumes without
     * permission do not launch them again through the launcher.
     */
    var shouldPromptPermission = true  // only true on first entry

    /**
     * Counts the ACTIVITY_RESUMED events of one package between startTime and the clamped end. It
     * first counts resumes for every package in the window and then reads out the requested one.
     * It needs an attached context: with none, casting the null service result to
     * UsageStatsManager throws. Example: three resume events for the package in the window give 3,
     * and none give 0.
     */
    fun getOpenCount(startTime: Long, endTime: Long, packageName: String): Int {

        val usageEntryMap: MutableMap<String, UsageEntry> = HashMap()
        val appUsages: MutableMap<String, MutableList<Event>> = HashMap() // package name -> events

        // Never query beyond the current time
        val now = System.currentTimeMillis()
        // Example: an endTime at next midnight, queried in mid-afternoon, is cut to the current
        // instant, so a window that reaches into the future ends now.
        val adjustTimimg = if (endTime > now) now else endTime

        run {
            val usm = context?.getSystemService(Context.USAGE_STATS_SERVICE) as UsageStatsManager
            // getNextEvent overwrites the Event passed to it, so a new Event is allocated on each
            // iteration to keep the stored references distinct.
            val usageEvents = usm.queryEvents(startTime, adjustTimimg)
            while (usageEvents.hasNextEvent()) {
                val event = Event()
                usageEvents.getNextEvent(event)
                // Only resume events are kept here, so every list in appUsages holds resumes
                // alone.
                if (event.eventType == Event.ACTIVITY_RESUMED) {
                    var events: ArrayList<Event?>? =
                        appUsages.get(event.packageName) as ArrayList<Event?>?
                    if (usageEntryMap[event.packageName] == null) {
                        // The entry and the event list are created together on a package's first
                        // resume. events is then re-read so the add below targets the new list
                        // rather than the null from the earlier lookup.
                        usageEntryMap[event.packageName] = UsageEntry(event.packageName)
                        appUsages[event.packageName] =
                            ArrayList<Event?>()
                        events = appUsages[event.packageName] as ArrayList<Event?>?
                    }
                    events?.add(event)
                }
            }
            // count openings for each app
            for ((_, value) in appUsages) {
                // Only resume events were stored, so the check below always passes and each
                // package's openCount ends equal to its number of stored resumes.
                val size = value.size
                if (size > 0) {
                    for (i in 0..<size) {
                        val e2 = value[i]
                        if (e2.eventType == Event.ACTIVITY_RESUMED) {
                            if (usageEntryMap[e2.packageName] == null) continue
                            usageEntryMap[e2.packageName]!!.openCount += 1
                        }
                    }
                }
            }
        }
        // The map holds at most one entry per package, so the loop adds that entry's count, or
        // leaves 0 when the package had no resume in the window.
        var times = 0
        val usageEntries = ArrayList<UsageEntry>(usageEntryMap.values)
        for (usageEntry in usageEntries) {
            if ((usageEntry.packageName == packageName)) {
                times += usageEntry.openCount
            }
        }
        return times
    }

    /**
     * Returns one day's foreground minutes for a package, given a date as "yyyy-MM-dd". It finds
     * local midnight of that date, asks getUsageTime for four consecutive six-hour windows and
     * truncates the summed milliseconds to whole minutes. A session crossing a block boundary is
     * split. For example, one from 05:30 to 06:30 adds 30 minutes to the first block as a trailing
     * resume counted to the block end, and 30 minutes to the second block as a leading pause
     * counted from the block start.
     */
    fun getDailyUsageMinutes(packageName: String, date: String): Long {
        // On API 26 and above, an unparseable date throws DateTimeParseException out of this
        // method. Below that, the parse error is caught and the day starts at epoch 0.
        val startOfDay: Long = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val localDate = LocalDate.parse(date, DateTimeFormatter.ofPattern("yyyy-MM-dd"))
            val zonedDateTime = localDate.atStartOfDay(ZoneId.systemDefault())
            zonedDateTime.toInstant().toEpochMilli()
        } else {
            val sdf: DateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
            try {
                val date: Date? = sdf.parse(date)
                date?.time ?: 0L
            } catch (e: Exception) {
                e.printStackTrace()
                0L
            }
        })

        // Both spans fit in Int (86,400,000 and 21,600,000) and widen to Long when added to
        // startOfDay. The block bounds are fixed millisecond offsets, so on a day with a clock
        // change the last block ends an hour before or after the next local midnight.
        val oneDayInMillis = 24 * 60 * 60 * 1000
        val sixHoursInMillis = (24 / 4) * 60 * 60 * 1000 // 21600000 ms

        // Start times for each block
        val startBlock1 = startOfDay
        // Block starts sit at 0, 21,600,000, 43,200,000 and 64,800,000 ms after midnight, and the
        // fourth block ends at 86,400,000.
        val startBlock2 = startOfDay + sixHoursInMillis
        val startBlock3 = startOfDay + (2 * sixHoursInMillis)
        val startBlock4 = startOfDay + (3 * sixHoursInMillis)
        val endBlock4 = startOfDay + oneDayInMillis

        // Get usage for each 6-hour block
        val usageBlock1 = getUsageTime(startBlock1, startBlock2, packageName)
        val usageBlock2 = getUsageTime(startBlock2, startBlock3, packageName)
        val usageBlock3 = getUsageTime(startBlock3, startBlock4, packageName)
        // Minutes are truncated only once, on the summed milliseconds: blocks of 40 s and 50 s
        // give 90,000 ms and return 1.
        val usageBlock4 = getUsageTime(startBlock4, endBlock4, packageName)

        // Total usage for the day
        val totalUsageMillis = usageBlock1 + usageBlock2 + usageBlock3 + usageBlock4

        // Convert to minutes
        return TimeUnit.MILLISECONDS.toMinutes(totalUsageMillis)
    }

    /**
     * Sums a package's minutes over seven consecutive 24-hour windows starting at startDate, each
     * window ending 1 ms before the next starts. Minutes are truncated per window, so seven days
     * of 50 seconds each add up to 0.
     */
    fun getWeeklyUsageMinutes(packageName: String, startDate: Long): Long {
        // Calculate end of the week (6 days from the start date)
        val endDate = startDate + 6 * 24 * 60 * 60 * 1000
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = endDate

        val weekDateList = ArrayList<String>()
        var totalUsageMinutes: Long = 0
        // Loop through each day of the week
        for (i in 0..6) {
            // i * 86,400,000 stays within Int for i up to 6 (518,400,000) before it widens to
            // Long.
            val startOfDay = startDate + (i * 24 * 60 * 60 * 1000)
            val endOfDay = startOfDay + 24 * 60 * 60 * 1000 - 1

            // Get the usage time in milliseconds for the current day
            val usageMillis = getUsageTime(startOfDay, endOfDay, packageName)

            // Convert to minutes and add it to total usage
            val usageMinutes = TimeUnit.MILLISECONDS.toMinutes(usageMillis)
            Log.d("intValue", usageMinutes.toString())
            totalUsageMinutes += usageMinutes
        }

        Log.d("weekDateList", weekDateList.toString())
        return totalUsageMinutes
    }


    /**
     * Walks the same seven windows as getWeeklyUsageMinutes but sums getOpenCount results instead.
     * Each window is queried separately, so the method makes seven event queries.
     */
    fun getWeeklyTimesUsed(packageName: String, startDate: Long): Int {
        // Calculate the end date of the week
        val endDate = startDate + 6 * 24 * 60 * 60 * 1000
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = endDate
        val weekDateList = ArrayList<String>()
        var totalTimesUsed = 0
        // Loop through each day of the week
        for (i in 0..6) {
            val startOfDay = startDate + (i * 24 * 60 * 60 * 1000)
            val endOfDay = startOfDay + 24 * 60 * 60 * 1000 - 1
            // Get the times used for the current day
            val timesUsed = getOpenCount(startOfDay, endOfDay, packageName)
            totalTimesUsed += timesUsed
        }

        Log.d("weekDateList", weekDateList.toString())
        return totalTimesUsed
    }

    /**
     * Splits the range into 24-hour windows from startDate, with the last window clamped to
     * endDate, and sums the truncated minutes of each window. Example: a 36-hour range gives the
     * windows [0, 24 h − 1 ms] and [24 h, 36 h]. It returns 0 when startDate is not before
     * endDate.
     */
    private fun getRangeUsageMinutes(packageName: String, startDate: Long, endDate: Long): Long {
        var totalUsageMinutes: Long = 0
        var startOfDay = startDate
        while (startOfDay < endDate) {
            val endOfDay = minOf(startOfDay + 24 * 60 * 60 * 1000 - 1, endDate)
            totalUsageMinutes += TimeUnit.MILLISECONDS.toMinutes(getUsageTime(startOfDay, endOfDay, packageName))
            startOfDay += 24 * 60 * 60 * 1000
        }
        return totalUsageMinutes
    }

    /**
     * Open-count counterpart of getRangeUsageMinutes, using the same windows; getAppUsageList uses
     * it for each app in periods other than today.
     */
    private fun getRangeTimesUsed(packageName: String, startDate: Long, endDate: Long): Int {
        var totalTimesUsed = 0
        var startOfDay = startDate
        while (startOfDay < endDate) {
            val endOfDay = minOf(startOfDay + 24 * 60 * 60 * 1000 - 1, endDate)
            totalTimesUsed += getOpenCount(startOfDay, endOfDay, packageName)
            startOfDay += 24 * 60 * 60 * 1000
        }
        return totalTimesUsed
    }

    /**
     * Returns one day's open count for a package, using the same midnight parsing and six-hour
     * blocks as getDailyUsageMinutes, with getOpenCount run per block. Each block ends at the same
     * instant the next one begins. The same parse rules apply: on API 26 and above a bad date
     * throws, and below it the count starts from epoch 0.
     */
    fun getDailyOpenCount(packageName: String, date: String): Int {
        val startOfDay: Long = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val localDate = LocalDate.parse(date, DateTimeFormatter.ofPattern("yyyy-MM-dd"))
            val zonedDateTime = localDate.atStartOfDay(ZoneId.systemDefault())
            zonedDateTime.toInstant().toEpochMilli()
        } else {
            val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
            try {
                val date = sdf.parse(date)
                date?.time ?: 0
            } catch (e: Exception) {
                e.printStackTrace()
                0
            }
        }

        // Count openings in four 6-hour blocks
        val startTime1 = startOfDay
        // (24 / 4) is integer division giving 6, so each step is 21,600,000 ms.
        val endTime1 = startOfDay + (24 / 4) * 60 * 60 * 1000
        val startTime2 = endTime1
        val endTime2 = startOfDay + 2 * (24 / 4) * 60 * 60 * 1000
        val startTime3 = endTime2
        val endTime3 = startOfDay + 3 * (24 / 4) * 60 * 60 * 1000
        val startTime4 = endTime3
        val endTime4 = startOfDay + 24 * 60 * 60 * 1000

        val countBlock1 = getOpenCount(startTime1, endTime1, packageName)
        val countBlock2 = getOpenCount(startTime2, endTime2, packageName)
        val countBlock3 = getOpenCount(startTime3, endTime3, packageName)
        val countBlock4 = getOpenCount(startTime4, endTime4, packageName)
        val totalOpenCount = countBlock1 + countBlock2 + countBlock3 + countBlock4
        return totalOpenCount
    }

    /**
     * Returns a package's foreground milliseconds between startTime and the clamped end, keeping
     * resume and pause events per package. It adds the gap from each resume that is directly
     * followed by a pause. A leading pause counts from startTime, as a session already open when
     * the window starts, and a trailing resume counts up to the clamped end, as a session still
     * open. Like getOpenCount, it needs an attached context for the service cast.
     */
    fun getUsageTime(startTime: Long, endTime: Long, pacName: String): Long {

        val usageEntryMap: MutableMap<String, UsageEntry> = HashMap()
        val appUsages: MutableMap<String, MutableList<Event>> = HashMap() // package name -> events

        // Never query beyond the current time
        val now = System.currentTimeMillis()
        val adjustTimimg = if (endTime > now) now else endTime

        Log.d("adjustTimimg", "startTime: $startTime adjusttime $adjustTimimg")
        run {
            val usm = context?.getSystemService(Context.USAGE_STATS_SERVICE) as UsageStatsManager
            val usageEvents = usm.queryEvents(startTime, adjustTimimg)
            while (usageEvents.hasNextEvent()) {
                val event = Event()
                usageEvents.getNextEvent(event)
                // Both event types are kept in the order queryEvents returns them, so sessions are
                // matched on neighbouring events in that sequence.
                if (event.eventType == Event.ACTIVITY_RESUMED
                    || event.eventType == Event.ACTIVITY_PAUSED
                ) {
                    var events: ArrayList<Event?>? =
                        appUsages.get(event.packageName) as ArrayList<Event?>?
                    if (usageEntryMap[event.packageName] == null) {
                        usageEntryMap[event.packageName] = UsageEntry(event.packageName)
                        appUsages[event.packageName] =
                            ArrayList<Event?>()
                        events = appUsages[event.packageName] as ArrayList<Event?>?
                    }
                    events?.add(event)
                }
            }
            // compute time spend for each app
            for ((_, events) in appUsages) {
                // Every list here holds at least one event, since a list is created only together
                // with its first event, so events[0] and events[lastIndex] below always exist.
                val size = events.size
                if (size > 1) {
                    // Only adjacent resume-then-pause pairs count. Example: with a resume at 1 s,
                    // a resume at 2 s and a pause at 5 s, the pair (1, 2) is skipped and the pair
                    // (2, 5) adds 3 s.
                    for (i in 0..<size - 1) {
                        val e1 = events[i]
                        val e2 = events[i + 1]
                        if (e1.eventType == Event.ACTIVITY_RESUMED && e2.eventType == Event.ACTIVITY_PAUSED) {
                            val diff = e2.timeStamp - e1.timeStamp
                            if (usageEntryMap[e1.packageName] == null) continue
                            usageEntryMap[e1.packageName]!!.usageTime += diff
                        }
                    }
                }
                // Example for a 10:00–11:00 window with events pause 10:05, resume 10:20, pause
                // 10:30 and resume 10:50. The pairs add 10 min, the leading pause adds 5 min and
                // the trailing resume adds 10 min, for a total of 25 min.
                if (events[0].eventType == Event.ACTIVITY_PAUSED) {
                    val diff = events[0].timeStamp - startTime
                    if (usageEntryMap[events[0].packageName] == null) continue
                    usageEntryMap[events[0].packageName]!!.usageTime += diff
                }
                val lastIndex = size - 1
                // A list holding a single resume is counted only here, and a list holding a single
                // pause only in the leading-pause step above.
                if (events[lastIndex].eventType == Event.ACTIVITY_RESUMED) {
                    val diff = adjustTimimg - events[lastIndex].timeStamp
                    if (usageEntryMap[events[lastIndex].packageName] == null) continue
                    usageEntryMap[events[lastIndex].packageName]!!.usageTime += diff
                }
            }
        }
        // The result is 0 when the package had no resume or pause in the window.
        var mUsageTime = 0L
        val usageEntries = ArrayList<UsageEntry>(usageEntryMap.values)
        for (usageEntry in usageEntries) {
            if ((usageEntry.packageName == pacName)) {
                mUsageTime += usageEntry.usageTime
            }
        }
        Log.d(
            "mUsageTime",
            "getUsageScreenTimeStatistics: " + pacName + "  " + com.bumptech.glide.d_2.V(mUsageTime)
        )
        return mUsageTime
    }

    /**
     * Loads the duration labels and builds the adapter once per fragment instance. Without a
     * context the adapter stays null, and onViewCreated then attaches null.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Analytics.logEvent("appUsage_fragment_onCreate", "appUsage_fragment_onCreate")

        durationOptions = resources.getStringArray(R.array.duration)

        val fragmentContext = context ?: return
        adapter = UsageAdapter(
            fragmentContext as dagger.hilt.android.internal.managers.i_2,
            AdapterFactory(1, this)
        )
    }

    /**
     * Wires up the view: obtains the package and usage managers, attaches the adapter with
     * WrapContentLinearLayoutManager, creates the loading dialog and gives each button a
     * UsageCallback with its own code. Each early return on a missing context or activity leaves
     * the remaining listeners unset.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        packageManager = context?.packageManager
        AppDatabase.getInstance(
            context?.applicationContext ?: return
        )

        // Below API 22, usageStatsManager stays null, so getAppUsageList finds no stats.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            usageStatsManager =
                context?.getSystemService(Context.USAGE_STATS_SERVICE) as UsageStatsManager
        }

        Analytics.logEvent("appUsage_fragment_onViewCreated", "appUsage_fragment_onViewCreated")
        binding?.usageRecycler?.adapter = adapter
        val recycler = binding?.usageRecycler
        if (recycler != null) {
            if (context == null) return
            recycler.layoutManager = WrapContentLinearLayoutManager()
        }

        val fragmentActivity = activity ?: return
        // Code 0 goes to the dialog. The buttons below take codes 1 to 4, and the result steps
        // that setData passes to launchCoroutine use codes 7 to 11.
        loadingDialog = LoadingDialog(
            fragmentActivity,
            sharedPrefs,
            UsageCallback(this, 0)
        )

        binding?.titleText?.isSelected = true
        binding?.subtitleText?.isSelected = true
        binding?.headerText?.isSelected = true

        binding?.optionalView?.visibility = View.GONE

        binding?.durationButton?.let {
            AppHelper.setClickListener(
                it, UsageCallback(
                    this, 1
                )
            )
        }

        binding?.sortButton?.let {
            AppHelper.setClickListener(
                it, UsageCallback(
                    this, 2
                )
            )
        }

        binding?.backButton?.let { AppHelper.setClickListener(it, UsageCallback(this, 3)) }

        binding?.grantPermissionButton?.let {
            AppHelper.setClickListener(
                it, UsageCallback(
                    this, 4
                )
            )
        }

        // The refresh listener is the same UsageListener type that receives the usage-access
        // activity result.
        binding?.swipeRefresh?.setOnRefreshListener(UsageListener(this))

        binding?.swipeRefresh?.setColorSchemeResources(
            android.R.color.holo_blue_bright,
            android.R.color.holo_green_light,
            android.R.color.holo_orange_light,
            android.R.color.holo_red_light
        )
    }

    override fun onLowMemory() {
        super.onLowMemory()
        Log.e("LowMemory", "onLowMemory: ")
    }

    /**
     * Order matters here. The locale is applied before any text is set. The permission prompt runs
     * before the permission check, so a first resume without permission launches settings and then
     * falls into the branch that shows the grant button. Tinting and the final visibility update
     * come last.
     */
    override fun onResume() {
        super.onResume()
        val contextOnResume = context ?: return
        AppHelper.trackScreen(
            contextOnResume as dagger.hilt.android.internal.managers.i_2,
            "AppUsageFragment"
        )
        val activityOnResume = activity ?: return
        // The language tag stored under "keyLanguage" defaults to "en-us" and is applied both to
        // the activity and to the fragment's context.
        AppHelper.setAppLocale(activityOnResume, sharedPrefs.getString("keyLanguage", "en-us"))
        val localeContext = context ?: return
        AppHelper.updateLocale(localeContext, sharedPrefs.getString("keyLanguage", "en-us"))

        // Runs at most once per fragment instance, because shouldPromptPermission is cleared
        // before launching. On API 22 this block is skipped and the else branch below opens
        // settings instead.
        if (shouldPromptPermission && !PermissionChecker.hasUsagePermission() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            print("usagePermiossonchli")
            shouldPromptPermission = false
            settingsOpened = true

            // The result of this settings screen is delivered to UsageListener through
            // usageAccessLauncher.
            val intent = Intent(android.provider.Settings.ACTION_USAGE_ACCESS_SETTINGS)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            usageAccessLauncher.launch(intent)
        }

        val mHasPermission = PermissionChecker.hasUsagePermission()
        // With permission granted, the duration and sort controls appear, and data loads only
        // while usageModels is still empty, so returning to the screen reuses the existing list. A
        // load that produced no rows is retried on every resume.
        if (mHasPermission) {
            Log.d("hasUsagePermission", "HasUsagePermission: ")
            binding?.durationButton?.visibility = View.VISIBLE
            binding?.durationText?.visibility = View.VISIBLE

            if (this::sharedPrefs.isInitialized) {
                if (durationOptions.isNotEmpty()) {
                    // The stored index is used unchecked here; a value outside durationOptions
                    // throws out of onResume.
                    binding?.durationText?.text =
                        durationOptions[sharedPrefs.getInt("Today", DEFAULT_INDEX)]
                }
            }
            binding?.sortButton?.visibility = View.VISIBLE
            if (usageModels.isEmpty()) {
                setData()
            }
        } else {
            Log.d("hasUsagePermission", "NotHasUsagePermission: ")

            // Opens settings without a result callback when the launcher path above did not run,
            // for example below API 23. settingsOpened stops this from repeating on later resumes.
            if (!settingsOpened) {
                settingsOpened = true
                val usageintent = Intent(android.provider.Settings.ACTION_USAGE_ACCESS_SETTINGS)
                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                com.bumptech.glide.c_2.a.startActivity(usageintent)
            }
        }

        Analytics.logEvent("appUsage_fragment_onResume", "appUsage_fragment_onResume")

        // Color codes 0 to 4 pick the grant button's tint. Any other value keeps the current tint,
        // unlike applyColorTint, which falls back to blue.
        val setColor = sharedPrefs.getInt("SET_COLOR", 0)
        val resourceColor = when (setColor) {
            0 -> R.color.blue
            1 -> R.color.yellow
            2 -> R.color.purple_700
            3 -> R.color.off_red
            4 -> R.color.off_green
            else -> null
        }

        val tintTarget = binding?.grantPermissionButton
        if (resourceColor != null && tintTarget != null) {
            // Returning here on a missing context also skips the permission view updates below.
            val tintContext = context ?: return
            tintTarget.backgroundTintList = ContextCompat.getColorStateList(tintContext, resourceColor)
        }
        val getUsageGrant = binding?.grantPermissionButton
        val lImage = binding?.permissionImage
        // The permission is checked again because the settings screen may have been opened above.
        // The grant button and image show only while permission is missing.
        if (!PermissionChecker.hasUsagePermission()) {
            getUsageGrant?.visibility = View.VISIBLE
            lImage?.visibility = View.VISIBLE
        } else {
            getUsageGrant?.visibility = View.GONE
            lImage?.visibility = View.GONE
        }
    }

    /**
     * Tints any view with the color stored under "SET_COLOR": 1 to 4 pick yellow, purple, red and
     * green, and 0 or any unknown value gives blue. Does nothing when the view or the context is
     * null.
     */
    fun applyColorTint(targetBtn: View?) {
        val setColor = sharedPrefs.getInt("SET_COLOR", 0)
        val resourceColor = when (setColor) {
            1 -> R.color.yellow
            2 -> R.color.purple_700
            3 -> R.color.off_red
            4 -> R.color.off_green
            else -> {
                R.color.blue
            }
        }
        if (targetBtn == null) return
        val tintContext = context ?: return
        targetBtn.backgroundTintList = ContextCompat.getColorStateList(tintContext, resourceColor)
    }

    /**
     * Starts loading for the period index stored under "Today". It sets the duration label and
     * calls launchCoroutine with a before-step, a background step and a result step built from
     * UsageAction and UsageCallback codes. Index 3 uses codes 4, 5 and 7, and any index outside 0
     * to 3 uses 6, 7 and 8 with the first label. An exception, such as a missing label, is printed
     * and that branch launches nothing.
     */
    fun setData() {
        if (this::sharedPrefs.isInitialized) {
            val todayPos = sharedPrefs.getInt("Today", DEFAULT_INDEX)
            try {
                when (todayPos) {
                    0 -> {
                        binding?.durationText?.text = durationOptions[0]
                        launchCoroutine(
                            lifecycleScope,
                            UsageAction(this, 8),
                            UsageAction(this, 9),
                            UsageCallback(this, 9)
                        )
                    }

                    1 -> {
                        binding?.durationText?.text = durationOptions[1]
                        launchCoroutine(
                            lifecycleScope,
                            UsageAction(this, 10),
                            UsageAction(this, 11),
                            UsageCallback(this, 10)
                        )
                    }

                    2 -> {
                        binding?.durationText?.text = durationOptions[2]
                        launchCoroutine(
                            lifecycleScope,
                            UsageAction(this, 12),
                            UsageAction(this, 13),
                            UsageCallback(this, 11)
                        )
                    }

                    3 -> {
                        binding?.durationText?.text = durationOptions[3]
                        launchCoroutine(
                            lifecycleScope,
                            UsageAction(this, 4),
                            UsageAction(this, 5),
                            UsageCallback(this, 7)
                        )
                    }

                    else -> {
                        Log.d("DURATION_VALUE1", "setData: elseee")
                        binding?.durationText?.text = durationOptions[0]
                        launchCoroutine(
                            lifecycleScope,
                            UsageAction(this, 6),
                            UsageAction(this, 7),
                            UsageCallback(this, 8)
                        )
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            // Without preferences nothing loads and the list stays empty.
            Log.e("najuuuuu", "setData: notinsitlaze")
        }
    }

    companion object {

        // Default position in the duration list
        const val DEFAULT_INDEX: Int = 0

        /**
         * Builds the rows for a period index: 0 runs from today's midnight to now, 1 covers all of
         * yesterday, 2 covers the current Sunday-to-Saturday week, 3 runs from the first of the
         * month to now, and any other index behaves like 0. It queries aggregated stats for that
         * range and sums totalUsageTime in a first pass. A second pass then builds one UsageModel
         * per eligible app with minutes, open count, percentage of the total and a level. It
         * returns the fragment's usageModels instance, or a new empty list if the list-building
         * block throws.
         */
        @JvmStatic
        fun getAppUsageList(
            fragment: AppUsageFragment,
            todayPos: Int
        ): ArrayList<UsageModel> {
            var installed = false

            var startDate: Long = 0
            var endDate: Long = 0
            // Holds the day of year despite its name. An entry counts as used today when its
            // lastTimeUsed falls on the same day of year.
            val dayOfMonth = Calendar.getInstance().get(Calendar.DAY_OF_YEAR)

            // get a range of time for which you want usageStats details
            try {
                when (todayPos) {
                    0 -> {
                        Log.d("timeLog", "today ")
                        val calender = Calendar.getInstance()
                        calender[Calendar.HOUR_OF_DAY] = 0
                        calender[Calendar.MINUTE] = 0
                        calender[Calendar.SECOND] = 0
                        startDate = calender.timeInMillis
                        endDate = System.currentTimeMillis()
                    }

                    1 -> {
                        val calender = Calendar.getInstance()
                        calender[Calendar.HOUR_OF_DAY] = 0
                        calender[Calendar.MINUTE] = 0
                        calender[Calendar.SECOND] = 0
                        endDate = calender.timeInMillis
                        // Yesterday runs from its own midnight up to today's midnight.
                        calender.add(Calendar.DATE, -1)
                        startDate = calender.timeInMillis
                    }

                    2 -> {
                        val calender = Calendar.getInstance()
                        // Which Sunday and Saturday are picked follows the default locale's first
                        // day of week, since setting DAY_OF_WEEK stays within the current calendar
                        // week.
                        calender[Calendar.DAY_OF_WEEK] = Calendar.SUNDAY
                        calender[Calendar.HOUR_OF_DAY] = 0
                        calender[Calendar.MINUTE] = 0
                        calender[Calendar.SECOND] = 0
                        startDate = calender.timeInMillis
                        val weekEnd = Calendar.getInstance()
                        weekEnd[Calendar.DAY_OF_WEEK] = Calendar.SATURDAY
                        weekEnd[Calendar.HOUR_OF_DAY] = 23
                        weekEnd[Calendar.MINUTE] = 59
                        weekEnd[Calendar.SECOND] = 59
                        endDate = weekEnd.timeInMillis
                    }

                    3 -> {
                        endDate = System.currentTimeMillis()
                        val calender = Calendar.getInstance()
                        calender[Calendar.DAY_OF_MONTH] = 1
                        calender[Calendar.HOUR_OF_DAY] = 0
                        calender[Calendar.MINUTE] = 0
                        calender[Calendar.SECOND] = 0
                        startDate = calender.timeInMillis
                    }

                    else -> {
                        val calender = Calendar.getInstance()
                        calender[Calendar.HOUR_OF_DAY] = 0
                        calender[Calendar.MINUTE] = 0
                        calender[Calendar.SECOND] = 0
                        startDate = calender.timeInMillis
                        endDate = System.currentTimeMillis()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // queryAndAggregateUsageStats returns one UsageStats per package name, keyed by that
            // name.
            val stats =
                fragment.usageStatsManager?.queryAndAggregateUsageStats(startDate, endDate)
            Log.d(
                "startandenddateweekly",
                "calculateScreenTimeForPackageWeekly: startDate $startDate EndDate $endDate"
            )
            Log.d("timeLog", "usageStatsList2:" + (stats?.size?.toString() ?: "null") + " ")
            // Reset before the first pass. Every percentage in the second pass divides by this
            // total, so a total of 0 gives NaN or Infinity in float math, which lands in level 0
            // or level 2.
            fragment.totalUsageTime = 0

            var usageTime: Long

            // usageList aliases fragment.usageModels, so the clear empties the fragment's list at
            // once and rows are appended to it in place.
            val usageList: ArrayList<UsageModel> = fragment.usageModels
            usageList.clear()

            try {
                if (stats != null) {
                    run {
                        for (value in stats.entries) {
                            Log.e(
                                "getAppUsage",
                                "value.packageNam: " + value.value.packageName
                            )
                        }
                        // First pass: total usage time of all apps
                        for (entry in stats.entries) {
                            // For today, the first pass takes every app whose lastTimeUsed falls
                            // on today's day of year and adds its daily minutes. It skips the
                            // launch-intent and package checks used for other periods.
                            if (todayPos == 0) {
                                val getCalender = Calendar.getInstance()
                                getCalender.timeInMillis = entry.value.lastTimeUsed

                                if (dayOfMonth == getCalender[Calendar.DAY_OF_YEAR]) {
                                    val date = Date(entry.value.lastTimeUsed)
                                    val dateFormat =
                                        SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
                                    val formattedDate = dateFormat.format(date)
                                    fragment.totalUsageTime += fragment.getDailyUsageMinutes(
                                        entry.value.packageName,
                                        formattedDate
                                    )

                                    Log.e(
                                        "mavitotalUsageTime",
                                        "value.packageNam: " + entry.value.packageName + "  " + fragment.totalUsageTime
                                    )
                                }
                                continue
                            }

                            // For periods other than today, apps without a launch intent are left
                            // out of the total.
                            fragment.packageManager?.getLaunchIntentForPackage(entry.value.packageName)
                                ?: continue
                            val pkgname = entry.value.packageName
                            try {
                                fragment.packageManager?.let { AppHelper.getPackageInfoCompat(it, pkgname, 1) }
                                installed = true
                            } catch (e: NameNotFoundException) {
                                installed = false
                            }
                            if (installed) {
                                usageTime = fragment.getRangeUsageMinutes(pkgname, startDate, endDate)
                                fragment.totalUsageTime += usageTime
                            }
                        }

                        // Count app launches within the range
                        val usageEvents = fragment.usageStatsManager?.queryEvents(startDate, endDate)
                        val launchCounts = LinkedHashMap<String, Int>()
                        while (usageEvents != null && usageEvents.hasNextEvent()) {
                            val event = Event()
                            usageEvents.getNextEvent(event)
                            if (event.eventType == Event.ACTIVITY_RESUMED) {
                                val packageName = event.packageName
                                val timeStamp = event.timeStamp
                                if (startDate <= timeStamp && timeStamp <= endDate) {
                                    launchCounts[packageName] = (launchCounts[packageName] ?: 0) + 1
                                }
                            }
                        }
                        v4_2.Z("com.android.systemui")

                        // Second pass: build the list entries
                        for (entry in stats.entries) {
                            ignoreSystemPackage(entry.value.packageName)
                            try {
                                val packageName = entry.value.packageName
                                // A missing package manager or package info skips the entry.
                                val pm = fragment.packageManager ?: continue
                                val packageInfo =
                                    AppHelper.getPackageInfoCompat(pm, packageName, 0) ?: continue
                                val applicationInfo = packageInfo.applicationInfo
                                val totalTimeInForeground = entry.value.totalTimeInForeground
                                val lastTimeUsed = entry.value.lastTimeUsed
                                val formattedDate =
                                    SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(Date(lastTimeUsed))

                                // For other periods, an app gets a row only if it has a launch
                                // intent, positive aggregated foreground time, a package lookup
                                // that succeeds and a lastTimeUsed inside the range. It must also
                                // have more than 2 minutes and at least one open over the range.
                                if (todayPos != 0) {
                                    // The open count covers the whole range and is walked day by
                                    // day, like the minutes.
                                    fragment.numOfTimesUsed =
                                        fragment.getRangeTimesUsed(packageName, startDate, endDate)
                                    Log.d(
                                        "getNewCount",
                                        "getAppUsage: " + fragment.numOfTimesUsed + "---->" + packageName
                                    )
                                    val launchIntent =
                                        fragment.packageManager?.getLaunchIntentForPackage(packageName)
                                    if (launchIntent != null && totalTimeInForeground > 0L) {
                                        try {
                                            fragment.packageManager?.let {
                                                AppHelper.getPackageInfoCompat(it, packageName, 1)
                                            }
                                            installed = true
                                        } catch (e: NameNotFoundException) {
                                            installed = false
                                        }
                                        if (installed && startDate <= lastTimeUsed && lastTimeUsed <= endDate) {
                                            try {
                                                Log.d(
                                                    "getTodayAppUsage",
                                                    "getTodayAppUsage:packageName$packageName "
                                                )
                                                Log.d(
                                                    "getTodayAppUsage",
                                                    "getTodayAppUsage:totalUsageTime$totalTimeInForeground"
                                                )
                                                val usageMinutes =
                                                    fragment.getRangeUsageMinutes(packageName, startDate, endDate)
                                                val total = fragment.totalUsageTime.toFloat()
                                                // Example: 30 minutes of a 120-minute total gives
                                                // 25%, which is level 1, drawn blue. 80 of 120 gives
                                                // about 66.7%, which is level 2, off-red, and
                                                // anything under 15% is level 0, green.
                                                val percentage =
                                                    fragment.getRangeUsageMinutes(packageName, startDate, endDate) / total * 100.0f
                                                val appName = fragment.context?.packageManager?.let {
                                                    applicationInfo.loadLabel(it).toString()
                                                }.toString()
                                                val rangeFormat = SimpleDateFormat("MMM dd", Locale.ENGLISH)
                                                // The range reads as two English "MMM dd" dates
                                                // joined by a hyphen. It fills the same model slot
                                                // that today's rows fill with lastTimeUsed as a
                                                // number.
                                                val dateRange =
                                                    rangeFormat.format(startDate) + "-" + rangeFormat.format(endDate)
                                                val level = if (percentage >= 60.0f) {
                                                    2
                                                } else if (percentage < 60.0f && percentage >= 15.0f) {
                                                    1
                                                } else {
                                                    0
                                                }
                                                // A detached fragment ends the build here and
                                                // returns the rows gathered so far.
                                                val colorContext = fragment.context ?: return usageList
                                                val colorList = ContextCompat.getColorStateList(
                                                    colorContext,
                                                    when (level) {
                                                        1 -> R.color.blue
                                                        2 -> R.color.off_red
                                                        else -> R.color.green
                                                    }
                                                )
                                                // toMinutes(120000L) is 2, so an app with 2 minutes
                                                // is dropped and one with 3 is kept.
                                                if (usageMinutes > TimeUnit.MILLISECONDS.toMinutes(120000L)) {
                                                    val timesUsed = fragment.numOfTimesUsed
                                                    if (timesUsed != null && timesUsed > 0) {
                                                        val icon =
                                                            applicationInfo.loadIcon(fragment.context?.packageManager)
                                                        val model = UsageModel(
                                                            icon,
                                                            percentage,
                                                            level,
                                                            usageMinutes.toString(),
                                                            packageName,
                                                            appName,
                                                            dateRange,
                                                            fragment.numOfTimesUsed.toString(),
                                                            colorList,
                                                            todayPos
                                                        )
                                                        Log.d("mavi", "No of Times Used: $lastTimeUsed")
                                                        usageList.add(model)
                                                    }
                                                }
                                            } catch (e: Exception) {
                                                e.printStackTrace()
                                            }
                                        }
                                    }
                                    continue
                                }

                                // On the today path, the package lookup with flag 1 decides
                                // installed and the open count is taken per six-hour block. Only
                                // apps last used on today's day of year go on to build a row.
                                try {
                                    fragment.packageManager?.let {
                                        AppHelper.getPackageInfoCompat(it, packageName, 1)
                                    }
                                    installed = true
                                } catch (e: NameNotFoundException) {
                                    installed = false
                                }
                                if (installed) {
                                    fragment.numOfTimesUsed =
                                        fragment.getDailyOpenCount(packageName, formattedDate)
                                    val getCalender = Calendar.getInstance()
                                    getCalender.timeInMillis = entry.value.lastTimeUsed
                                    if (dayOfMonth != getCalender[Calendar.DAY_OF_YEAR]) continue
                                    Log.e(
                                        "packageName",
                                        "getAppUsage: " + packageName + " " + entry.value.totalTimeInForeground
                                    )
                                    try {
                                        val usageMinutes =
                                            fragment.getDailyUsageMinutes(packageName, formattedDate)
                                        val total = fragment.totalUsageTime.toFloat()
                                        // partValue repeats the daily minutes as a Float for the
                                        // division. Example: 45 of 180 minutes is 25%.
                                        val partValue =
                                            fragment.getDailyUsageMinutes(packageName, formattedDate).toFloat()
                                        val percentage = partValue / total * 100.0f
                                        val appName = fragment.context?.packageManager?.let {
                                            applicationInfo.loadLabel(it).toString()
                                        }.toString()
                                        Log.e("percentage", "getAppUsage: $percentage")
                                        Log.e("percentage", "totalUsageTime: " + fragment.totalUsageTime)
                                        Log.e("percentage", "partValue: $partValue")
                                        val level = if (percentage >= 60.0f) {
                                            2
                                        } else if (percentage < 60.0f && percentage >= 15.0f) {
                                            1
                                        } else {
                                            0
                                        }
                                        val colorContext = fragment.context ?: return usageList
                                        val colorList = ContextCompat.getColorStateList(
                                            colorContext,
                                            when (level) {
                                                1 -> R.color.blue
                                                2 -> R.color.off_red
                                                else -> R.color.green
                                            }
                                        )
                                        // toMinutes(60000L) is 1, so today's rows need at least 2
                                        // minutes and one open.
                                        if (usageMinutes > TimeUnit.MILLISECONDS.toMinutes(60000L)) {
                                            val timesUsed = fragment.numOfTimesUsed
                                            if (timesUsed != null && timesUsed > 0) {
                                                val icon =
                                                    applicationInfo.loadIcon(fragment.context?.packageManager)
                                                // Today's rows store lastTimeUsed as epoch
                                                // milliseconds in text, which option 1 of
                                                // applySortOrder parses as a number.
                                                val model = UsageModel(
                                                    icon,
                                                    percentage,
                                                    level,
                                                    usageMinutes.toString(),
                                                    packageName,
                                                    appName,
                                                    lastTimeUsed.toString(),
                                                    fragment.numOfTimesUsed.toString(),
                                                    colorList,
                                                    todayPos
                                                )
                                                Log.d("mavi", "No of Times Used: $percentage")
                                                usageList.add(model)
                                            }
                                        }
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }
                }
                Log.d("timeLog", "usageList:" + usageList.size.toString() + " ")
                return usageList
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Reached only when the list-building block throws. The fragment's usageModels may
            // still hold the rows added before the failure.
            return ArrayList()
        }


        /**
         * Orders usageModels by one field, descending, into a new sortedUsageModels: option 0
         * sorts by time spent, 1 by last use and 2 by open count. Rows with a blank field are
         * dropped. A value that does not parse maps to null, which compareBy sorts first and the
         * reverse then moves last. The choice is stored under "sortUsage", and a position outside
         * 0 to 2 keeps the previous sorted list, which is still submitted.
         */
        @JvmStatic
        fun applySortOrder(fragment: AppUsageFragment, pos: Int) {
            val usageList: ArrayList<UsageModel> = fragment.usageModels
            when (pos) {
                0 -> {
                    val filteredList = usageList.filterNot { it.timeSpend.isBlank() }
                    fragment.sortedUsageModels = ArrayList<UsageModel>(
                        filteredList.sortedWith(compareBy { it.timeSpend.toLongOrNull() })
                    )
                    // Example: times "5", "30" and "12" sort to 5, 12, 30 and reverse to 30, 12,
                    // 5.
                    Collections.reverse(fragment.sortedUsageModels)
                    // apply() updates the in-memory preferences at once and writes to disk in the
                    // background.
                    fragment.sharedPrefs.edit().putInt("sortUsage", 0).apply()
                }
                1 -> {
                    val filteredList = usageList.filterNot { it.lastUseDate.isBlank() }
                    fragment.sortedUsageModels = ArrayList<UsageModel>(
                        filteredList.sortedWith(compareBy { it.lastUseDate.toLongOrNull() })
                    )
                    Collections.reverse(fragment.sortedUsageModels)
                    fragment.sharedPrefs.edit().putInt("sortUsage", 1).apply()
                }
                2 -> {
                    val filteredList = usageList.filterNot { it.numOfTimesUsed.isBlank() }
                    fragment.sortedUsageModels = ArrayList<UsageModel>(
                        filteredList.sortedWith(compareBy { it.numOfTimesUsed.toIntOrNull() })
                    )
                    Collections.reverse(fragment.sortedUsageModels)
                    fragment.sharedPrefs.edit().putInt("sortUsage", 2).apply()
                }
            }
            // The progress view is shown and the list hidden before submitting; the launched block
            // below swaps them back.
            fragment.binding?.progressView?.visibility = View.VISIBLE
            fragment.binding?.usageRecycler?.visibility = View.INVISIBLE
            fragment.adapter?.submit(fragment.sortedUsageModels)
            fragment.binding?.durationButton?.visibility = View.VISIBLE
            fragment.binding?.durationText?.visibility = View.VISIBLE
            fragment.binding?.sortButton?.visibility = View.VISIBLE
            fragment.loadingDialog?.dismiss()
            // Launched on lifecycleScope, so the swap does not run if the lifecycle is already
            // destroyed.
            fragment.lifecycleScope.launch {
                // Swap the loading view for the sorted list
                fragment.binding?.progressView?.visibility = View.GONE
                fragment.binding?.usageRecycler?.visibility = View.VISIBLE
            }
        }

        @JvmStatic
        fun ignoreSystemPackage(pkgName: String?) {
            if (pkgName != null) {
                pkgName.startsWith("com.android")
            }
        }


    }

    /**
     * Runs onPreExecute, then doInBackground on Dispatchers.IO, then onPostExecute with the
     * result, each step starting after the previous one finishes. The first and last steps run on
     * the scope's own dispatcher, which is the main thread for lifecycleScope. Cancelling the
     * scope during the background step ends the job before onPostExecute runs. An exception from
     * any step is not caught here and goes to the scope.
     */
    fun <T> launchCoroutine(
        lifeCycleScope: CoroutineScope,
        onPreExecute: () -> Any?,
        doInBackground: () -> T,
        onPostExecute: (T) -> Any?
    ): Job {
        return lifeCycleScope.launch {
            onPreExecute()
            val result = withContext(Dispatchers.IO) { doInBackground() }
            onPostExecute(result)
        }
    }

}
