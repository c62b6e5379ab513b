/*
 * Shows per-app screen time and launch counts for a chosen period, read from UsageStatsManager, in
 * a sortable RecyclerView. onResume chooses between the permission prompt and the usage list. When
 * permission is granted and no rows are held yet, it reads the period index stored under "Today"
 * and runs getAppUsageList off the main thread through executeAsyncTask. getAppUsageList turns the
 * period into a millisecond range and totals foreground minutes into totalUsageTime as the
 * percentage base. It then builds one row per qualifying package from getForegroundTime,
 * getPackageUsageMinutes and the launch-count helpers, all of which replay the raw foreground and
 * background event stream. showUsageList stores the rows in usageList, and sorting orders a copy
 * by the key stored under "sortUsage" before handing it to usageAdapter.
 */
package com.example.softupdate.ui.fragments.usages

import adapters.UsageListAdapter
import android.app.usage.UsageEvents
import android.app.usage.UsageStatsManager
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.View
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import colors.ColorResources
import com.example.softupdate.R
import com.example.softupdate.data.AppDatabase
import com.example.softupdate.ui.fragments.available_updates.WrapContentLinearLayoutManager
import com.example.softupdate.utils.onScreenResumed
import com.brilaro.adssdk.advert.firebaseAnalytic
import dagger.hilt.android.AndroidEntryPoint
import databinding.FragmentAppUsageBinding
import dialogs.SortDialog
import extensions.getPackageInfoCompat
import extensions.setSafeClickListener
import extensions.trackScreen
import java.text.SimpleDateFormat
import java.time.LocalDate
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Calendar
import java.util.Collections
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import permissions.hasUsagePermission
import usage.PackageUsageCounter
import usage.TopSmoothScroller
import usage.UsageItemCallback

/**
 * Hilt injects sharedPref when the fragment attaches, so it is already set when onCreate runs;
 * binding is read through safe calls everywhere in this class.
 */
@AndroidEntryPoint
class AppUsageFragment : Hilt_AppUsageFragment<FragmentAppUsageBinding>() {
    /**
     * Unsorted rows of the latest load. showUsageList refills it and sorting reads it, and
     * onResume skips reloading while it is non-empty, so the rows persist across resumes for the
     * life of this instance.
     */
    val usageList = ArrayList<UsageModel>()
    /**
     * Ordered copy last handed to usageAdapter; sorting replaces it with a new ArrayList on every
     * call rather than reordering it in place.
     */
    var sortedUsageList: ArrayList<UsageModel> = ArrayList()
    /**
     * Cached in onViewCreated. With it null, the first pass of getAppUsageList skips every package
     * outside the today branch and the second pass skips every package.
     */
    var packageManager: PackageManager? = null
    /**
     * Set in onViewCreated and read by getAppUsageList; getForegroundTime and countAppLaunches
     * fetch the service again from the context on each call.
     */
    var usageStatsManager: UsageStatsManager? = null
    /**
     * Percentage denominator in minutes, rebuilt by the first pass of getAppUsageList before any
     * row is made; every row's percentage divides by the value it holds at that point.
     */
    var totalUsageTime: Long = 0
    /**
     * Created in onCreate and attached to the RecyclerView in onViewCreated; stays null if
     * onCreate found no context.
     */
    var usageAdapter: UsageListAdapter? = null
    /**
     * Starts true and drops to false the first time onResume sees no usage permission, so that
     * print runs at most once per fragment instance.
     */
    var permissionLogged = true
    /**
     * Built in onViewCreated with a callback into sorting, so choosing a sort type reorders the
     * current rows without reloading them.
     */
    var sortDialog: SortDialog? = null

    /**
     * Keys read here: "Today" holds the period index 0–3, "sortUsage" the sort type 0–2, and
     * "SET_COLOR" the tint index 0–4.
     */
    @Inject
    lateinit var sharedPref: SharedPreferences
    /**
     * Period labels from R.array.perid, indexed by the same 0–3 value as "Today" and
     * getAppUsageList's selectedTime; an array shorter than the index read makes myList[n] throw.
     */
    lateinit var myList: Array<String>
    /**
     * Launch count of the package being processed, written once per package by getAppUsageList, on
     * Dispatchers.Default when called through executeAsyncTask; each row copies it into a local
     * before checking it.
     */
    var newCount: Int? = null
    /**
     * Loads the period labels and builds the adapter before any view exists, so onViewCreated can
     * attach it; returning early on a null context leaves usageAdapter null.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        firebaseAnalytic("appUsage_fragment_onCreate", "appUsage_fragment_onCreate")
        myList = resources.getStringArray(R.array.perid)

        val context = context ?: return
        usageAdapter = UsageListAdapter(
            context as ContextWrapper,
            UsageItemCallback()
        )

    }

    override fun onPause() {
        Log.e("OpenApp", "onPause: call")
        super.onPause()
    }


    /**
     * Runs on every return to the screen. It refreshes the period label, loads rows only when none
     * are held, reapplies the permission button tint, and finally sets the visibility of the
     * permission and usage views from the current permission state, so access granted in Settings
     * takes effect on coming back.
     */
    override fun onResume() {
        super.onResume()
        // Without a context nothing below runs, including the visibility block at the end.
        val contextWrapper = context ?: return
        (contextWrapper as ContextWrapper).trackScreen("AppUsageFragment")
        if (permissionLogged && !hasUsagePermission()) {
            print("usagePermiossonchli")
            permissionLogged = false
        }

        if (isAdded && !isRemoving && isResumed) onScreenResumed("AppUsageFragment")

        // With permission granted, the period and sort controls become visible here; the block at
        // the end of onResume sets them again together with the usage and permission layouts.
        if (hasUsagePermission()) {
            Log.d("hasUsagePermission", "HasUsagePermission: ")
            binding?.periodButton?.visibility = View.VISIBLE
            binding?.periodText?.visibility = View.VISIBLE

            // Shows the label for the stored period even when rows are already held and no reload
            // follows.
            if (::sharedPref.isInitialized) {
                if (myList.isNotEmpty()) {
                    binding?.periodText?.text =
                        myList[sharedPref.getInt("Today", 0)]
                }

            }

            binding?.sortButton?.visibility = View.VISIBLE
            // Loading runs only for an empty list, so rows from the first load stay on screen
            // across resumes; after that a new load comes only from the period button or a new
            // fragment instance.
            if (usageList.isEmpty()) {
                if (::sharedPref.isInitialized) {
                    val period = sharedPref.getInt("Today", 0)
                    // The try covers setting the label and launching the coroutine; an exception
                    // thrown later inside the launched work is not caught here.
                    try {
                        // Each branch shows the label and loads the matching period; any stored
                        // value outside 0–3 falls back to index 0. Example: a stored 7 shows
                        // myList[0] and calls getAppUsageList(0).
                        when (period) {
                            0 -> {
                                binding?.periodText?.text =
                                    myList[0]
                                // The loading view is shown before the work starts; showUsageList
                                // then refills usageList, and sorting hides the loader one second
                                // later.
                                executeAsyncTask(
                                    lifecycleScope,
                                    onPreExecute = { binding?.loadingView?.visibility = View.VISIBLE },
                                    doInBackground = { getAppUsageList(0) },
                                    onPostExecute = { showUsageList(it) })

                            }

                            1 -> {
                                binding?.periodText?.text =
                                    myList[1]
                                executeAsyncTask(
                                    lifecycleScope,
                                    onPreExecute = { binding?.loadingView?.visibility = View.VISIBLE },
                                    doInBackground = { getAppUsageList(1) },
                                    onPostExecute = { showUsageList(it) })
                            }

                            2 -> {
                                binding?.periodText?.text =
                                    myList[2]
                                executeAsyncTask(
                                    lifecycleScope,
                                    onPreExecute = { binding?.loadingView?.visibility = View.VISIBLE },
                                    doInBackground = { getAppUsageList(2) },
                                    onPostExecute = { showUsageList(it) })
                            }

                            3 -> {
                                binding?.periodText?.text =
                                    myList[3]
                                executeAsyncTask(
                                    lifecycleScope,
                                    onPreExecute = { binding?.loadingView?.visibility = View.VISIBLE },
                                    doInBackground = { getAppUsageList(3) },
                                    onPostExecute = { showUsageList(it) })
                            }

                            else -> {
                                Log.d("DURATION_VALUE1", "setData: elseee")
                                binding?.periodText?.text =
                                    myList[0]
                                executeAsyncTask(
                                    lifecycleScope,
                                    onPreExecute = { binding?.loadingView?.visibility = View.VISIBLE },
                                    doInBackground = { getAppUsageList(0) },
                                    onPostExecute = { showUsageList(it) })
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    Log.e("najuuuuu", "setData: notinsitlaze")
                }
            }
        }

        firebaseAnalytic("appUsage_fragment_onResume", "appUsage_fragment_onResume")

        // Tints the permission button from "SET_COLOR"; a value outside 0–4 leaves the tint as it
        // is. A null context hits the return and leaves onResume before the visibility block below
        // runs.
        when (sharedPref.getInt("SET_COLOR", 0)) {
            0 -> {
                binding?.permissionButton?.backgroundTintList =
                    ColorResources.getColorStateList(context ?: return, R.color.appBarCustomColor)
            }

            1 -> {
                binding?.permissionButton?.backgroundTintList =
                    ColorResources.getColorStateList(context ?: return, R.color.color1)
            }

            2 -> {
                binding?.permissionButton?.backgroundTintList =
                    ColorResources.getColorStateList(context ?: return, R.color.color2)
            }

            3 -> {
                binding?.permissionButton?.backgroundTintList =
                    ColorResources.getColorStateList(context ?: return, R.color.color3)
            }

            4 -> {
                binding?.permissionButton?.backgroundTintList =
                    ColorResources.getColorStateList(context ?: return, R.color.color4)
            }
        }
        // Decides the final visibility: without permission only the prompt and its button show;
        // with it, the period, sort and usage views show and the prompt hides.
        if (!hasUsagePermission()) {
            binding?.permissionButton?.visibility = View.VISIBLE
            binding?.periodButton?.visibility = View.GONE
            binding?.usageLayout?.visibility = View.GONE
            binding?.sortButton?.visibility = View.GONE
            binding?.permissionLayout?.visibility = View.VISIBLE
        } else {
            binding?.permissionButton?.visibility = View.GONE
            binding?.periodButton?.visibility = View.VISIBLE
            binding?.usageLayout?.visibility = View.VISIBLE
            binding?.permissionLayout?.visibility = View.GONE
            binding?.sortButton?.visibility = View.VISIBLE
        }
    }

    /**
     * Caches the package manager and usage stats service, then wires up the list, the sort dialog
     * and the buttons. It runs before onResume, whose first load relies on usageStatsManager and
     * the adapter being set here.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        packageManager = context?.packageManager
        // A null application context ends setup here, before the service, the adapter and the
        // listeners are set.
        AppDatabase.getInstance(context?.applicationContext ?: return)
        usageStatsManager =
            context?.getSystemService(Context.USAGE_STATS_SERVICE) as UsageStatsManager
        firebaseAnalytic("appUsage_fragment_onViewCreated", "appUsage_fragment_onViewCreated")

        binding?.usageRecyclerView?.adapter = usageAdapter
        binding?.usageRecyclerView?.let {
            context ?: return
            it.layoutManager = WrapContentLinearLayoutManager(
                LinearLayoutManager.VERTICAL
            )
        }
        val activity = activity ?: return
        val sharedPreferences = sharedPref
        // The lambda passes the chosen sort type straight to sorting, which also saves it under
        // "sortUsage".
        sortDialog = SortDialog(activity, sharedPreferences) { sortType: Int ->
            sorting(sortType)
        }
        // Selecting a TextView is what starts a marquee scroll when its layout uses marquee
        // ellipsizing.
        binding?.titleText?.isSelected = true
        binding?.headerText?.isSelected = true
        binding?.subtitleText?.isSelected = true

        binding?.optionalLayout?.visibility = View.GONE

        // Reloads whichever period is stored under "Today" and writes the same index back after
        // the load. A stored value outside 0–3 matches no branch, so nothing loads. Unlike
        // onResume, onPreExecute only sets the label; the loader appears when sorting runs after
        // the rows arrive.
        binding?.periodButton?.setSafeClickListener {
            when (sharedPref.getInt("Today", 0)) {
                0 -> {
                    executeAsyncTask(
                        lifecycleScope,
                        onPreExecute = { binding?.periodText?.text = myList[0] },
                        doInBackground = { getAppUsageList(0) },
                        onPostExecute = {
                            sharedPref.edit().putInt("Today", 0).apply()
                            showUsageList(it)
                        })
                }

                1 -> {
                    executeAsyncTask(
                        lifecycleScope,
                        onPreExecute = {
                            binding?.periodText?.text = myList[1]

                        }, doInBackground = { getAppUsageList(1) }, onPostExecute = {
                            sharedPref.edit().putInt("Today", 1).apply()
                            showUsageList(it)
                        })
                }

                2 -> {
                    executeAsyncTask(
                        lifecycleScope,
                        onPreExecute = { binding?.periodText?.text = myList[2] },
                        doInBackground = { getAppUsageList(2) },
                        onPostExecute = {
                            sharedPref.edit().putInt("Today", 2).apply()
                            showUsageList(it)
                        })
                }

                3 -> {
                    executeAsyncTask(
                        lifecycleScope,
                        onPreExecute = { binding?.periodText?.text = myList[3] },
                        doInBackground = { getAppUsageList(3) },
                        onPostExecute = {
                            sharedPref.edit().putInt("Today", 3).apply()
                            showUsageList(it)
                        })
                }
            }
        }



        binding?.sortButton?.setSafeClickListener {
            sortDialog?.show()
        }

        binding?.actionButton?.setSafeClickListener {
            findNavController().navigate(R.id.alarmClockFragment)
        }

        // Opens the system usage-access screen; the user comes back through onResume, which checks
        // the permission again and loads when no rows are held.
        binding?.permissionButton?.setSafeClickListener {
            it.context.startActivity(Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS))
        }
    }

    /**
     * Maps "SET_COLOR" to a background tint like the block in onResume, except that values outside
     * 1–4, including 0, fall to appBarCustomColor instead of leaving the tint unchanged. A null
     * context returns without tinting.
     */
    fun applyTintColor(view: View?) {
        when (sharedPref.getInt("SET_COLOR", 0)) {
            1 -> {
                view?.backgroundTintList =
                    ColorResources.getColorStateList(context ?: return, R.color.color1)
            }

            2 -> {
                view?.backgroundTintList =
                    ColorResources.getColorStateList(context ?: return, R.color.color2)
            }

            3 -> {
                view?.backgroundTintList =
                    ColorResources.getColorStateList(context ?: return, R.color.color3)
            }

            4 -> {
                view?.backgroundTintList =
                    ColorResources.getColorStateList(context ?: return, R.color.color4)
            }

            else -> {
                view?.backgroundTintList =
                    ColorResources.getColorStateList(context ?: return, R.color.appBarCustomColor)
            }
        }
    }


    /**
     * Returns a new list of rows for period 0 (today), 1 (yesterday), 2 (this week) or 3 (this
     * month), and any other value is handled as today. It resolves the range, sets totalUsageTime
     * in a first pass over the aggregated stats, then builds rows in a second pass. A failure in
     * one package's row is caught and that package skipped, while an exception in the first pass
     * returns an empty list.
     */
    fun getAppUsageList(selectedTime: Int): ArrayList<UsageModel> {
        var startDate: Long = 0
        var endDate: Long = 0


        // Day of the year of now; the today branches compare each package's last use against it to
        // keep only apps used today.
        val currentDate = Calendar.getInstance().get(Calendar.DAY_OF_YEAR)
        when (selectedTime) {
            0 -> {
                //today
                Log.d("timeLog", "today ")
                try {
                    val calendar: Calendar = Calendar.getInstance()
                    // set the calendar to start of today
                    calendar[Calendar.HOUR_OF_DAY] = 0
                    calendar[Calendar.MINUTE] = 0
                    calendar[Calendar.SECOND] = 0
                    startDate = calendar.timeInMillis
                    //set end date as today currentmills
                    endDate = System.currentTimeMillis()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // The range runs from yesterday's 00:00:00 up to today's 00:00:00. calendar.add steps
            // back one calendar day, so a day with a clock change keeps its local length.
            1 -> {
                //yesterday
                try {
                    val calendar: Calendar = Calendar.getInstance()
                    // set the calendar to start of today
                    calendar[Calendar.HOUR_OF_DAY] = 0
                    calendar[Calendar.MINUTE] = 0
                    calendar[Calendar.SECOND] = 0
                    endDate = calendar.timeInMillis

                    calendar.add(Calendar.DATE, -1)

                    startDate = calendar.timeInMillis
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            2 -> {
                //thisweek
                try {
                    // This week runs from Sunday 00:00:00 through Saturday 23:59:59, both resolved
                    // within the current Sunday-first week. endDate can
                    // therefore lie in the future, and getForegroundTime clamps its queries to
                    // now.
                    val calendar: Calendar = Calendar.getInstance()
                    // set the calendar to start of this week
                    calendar.firstDayOfWeek = Calendar.SUNDAY
                    // Setting DAY_OF_WEEK moves within the week that holds today, with Sunday
                    // first; on a Wednesday the start goes back to the Sunday three days earlier.
                    calendar[Calendar.DAY_OF_WEEK] = Calendar.SUNDAY
                    calendar[Calendar.HOUR_OF_DAY] = 0
                    calendar[Calendar.MINUTE] = 0
                    calendar[Calendar.SECOND] = 0
                    startDate = calendar.timeInMillis
                    val calendar1: Calendar = Calendar.getInstance()
                    // set the calendar to end of this week
                    calendar1.firstDayOfWeek = Calendar.SUNDAY
                    calendar1[Calendar.DAY_OF_WEEK] = Calendar.SATURDAY
                    calendar1[Calendar.HOUR_OF_DAY] = 23
                    calendar1[Calendar.MINUTE] = 59
                    calendar1[Calendar.SECOND] = 59
                    endDate = calendar1.timeInMillis
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // The range runs from 00:00:00 on the 1st of the current month to now; on the 17th it
            // spans 16 full days plus today so far.
            3 -> {
                //thismonth
                try {
                    endDate = System.currentTimeMillis()
                    val calendar: Calendar = Calendar.getInstance()
                    // set the calendar to start of this month
                    calendar[Calendar.DATE] = 1
                    calendar[Calendar.HOUR_OF_DAY] = 0
                    calendar[Calendar.MINUTE] = 0
                    calendar[Calendar.SECOND] = 0

                    startDate = calendar.timeInMillis
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            else -> {
                //today
                try {
                    val calendar: Calendar = Calendar.getInstance()
                    // set the calendar to start of today
                    calendar[Calendar.HOUR_OF_DAY] = 0
                    calendar[Calendar.MINUTE] = 0
                    calendar[Calendar.SECOND] = 0
                    startDate = calendar.timeInMillis
                    //set end date as today currentmills
                    endDate = System.currentTimeMillis()
                    calendar.time
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }


        }
        // Aggregated stats keyed by package name for the range. With usageStatsManager still null
        // the result is null, the loops are skipped and an empty list comes back.
        val usageStatsList =
            usageStatsManager?.queryAndAggregateUsageStats(startDate, endDate)
        Log.d(
            "startandenddateweekly",
            "calculateScreenTimeForPackageWeekly: startDate $startDate EndDate $endDate"
        )
        Log.d(
            "timeLog",
            "usageStatsList2:" + (usageStatsList?.size
                ?.toString() ?: "null") + " "
        )

        // totalUsageTime outlives each call, so it is reset before every load. The list returned
        // below is a new local list, which the caller copies into the usageList field.
        totalUsageTime = 0
        val usageList = ArrayList<UsageModel>()
        try {
            if (usageStatsList != null) {
                for (entry in usageStatsList.entries) {
                    Log.e("getAppUsage", "value.packageNam: ${entry.value.packageName}")
                }

                // first pass: total usage time of the period, used for the percentages
                for (entry in usageStatsList.entries) {
                    // For today, only packages whose last use falls on the current day of the year
                    // add to the total, measured over that day through getPackageUsageMinutes;
                    // this path checks neither for a launch intent nor for an installed package.
                    if (selectedTime == 0) { //today
                        val calendarPackage = Calendar.getInstance()
                        calendarPackage.timeInMillis = entry.value.lastTimeUsed

                        if (currentDate == calendarPackage.get(Calendar.DAY_OF_YEAR)) {

                            val dateString = SimpleDateFormat(
                                "yyyy-MM-dd", Locale.ENGLISH
                            ).format(Date(entry.value.lastTimeUsed))


                            totalUsageTime += getPackageUsageMinutes(
                                entry.value.packageName,
                                dateString
                            )


                            Log.e(
                                "mavitotalUsageTime",
                                "value.packageNam: ${entry.value.packageName}  $totalUsageTime"
                            )

                        }
                        continue
                    }

                    // Other periods count only packages with a launch intent, and
                    // getPackageInfoCompat throwing NameNotFoundException marks a package as not
                    // installed. Each adds getWeeklyUsageMinutes, seven day-long windows from
                    // startDate, for yesterday, this week and this month alike.
                    packageManager?.getLaunchIntentForPackage(entry.value.packageName) ?: continue
                    val packageName = entry.value.packageName
                    val isInstalled = try {
                        packageManager?.getPackageInfoCompat(packageName, PackageManager.GET_ACTIVITIES)
                        true
                    } catch (e: PackageManager.NameNotFoundException) {
                        false
                    }
                    if (isInstalled) {
                        totalUsageTime += getWeeklyUsageMinutes(packageName, startDate)
                    }
                }

                // launches per package inside the period
                val usageEvents = usageStatsManager?.queryEvents(startDate, endDate)
                val launchCounts = LinkedHashMap<String, Int>()
                while (usageEvents != null && usageEvents.hasNextEvent()) {
                    val event = UsageEvents.Event()
                    usageEvents.getNextEvent(event)
                    if (event.eventType == UsageEvents.Event.MOVE_TO_FOREGROUND) {
                        val eventPackage = event.packageName
                        val timeStamp = event.timeStamp
                        if (timeStamp in startDate..endDate) {
                            launchCounts[eventPackage] = (launchCounts[eventPackage] ?: 0) + 1
                        }
                    }
                }
                val excludedPackages = mutableListOf("com.android.systemui")

                // second pass: build the list items
                for (entry in usageStatsList.entries) {
                    entry.value.packageName?.startsWith("com.android", false)
                    // Each package has its own try, so a package whose info, label or icon fails
                    // to load is skipped and the loop goes on.
                    try {
                        val packageName = entry.value.packageName
                        // A package the manager returns no info for is skipped by the continue,
                        // and a null packageManager skips every package.
                        val packageInfo = (packageManager ?: continue)
                            .getPackageInfoCompat(packageName, 0) ?: continue
                        val appInfo = packageInfo.applicationInfo
                        val totalTimeInForeground = entry.value.totalTimeInForeground
                        val lastTimeUsed = entry.value.lastTimeUsed
                        val launchCount = launchCounts[packageName]
                        val dateString = SimpleDateFormat(
                            "yyyy-MM-dd", Locale.ENGLISH
                        ).format(Date(lastTimeUsed))

                        // Yesterday, this week and this month take this branch; the launch count
                        // comes from getWeeklyEventCount, seven daily windows from startDate.
                        if (selectedTime != 0) {
                            newCount = getWeeklyEventCount(packageName, startDate)
                            Log.d("getNewCount", "getAppUsage: $newCount---->$packageName")
                            val launchIntent = packageManager?.getLaunchIntentForPackage(packageName)
                            // A row here needs a launch intent, aggregated foreground time above
                            // zero, an installed package and a last use inside the range.
                            if (launchIntent != null && totalTimeInForeground > 0L) {
                                val isInstalled = try {
                                    packageManager?.getPackageInfoCompat(packageName, PackageManager.GET_ACTIVITIES)
                                    true
                                } catch (e: PackageManager.NameNotFoundException) {
                                    false
                                }
                                if (isInstalled && lastTimeUsed in startDate..endDate) {
                                    Log.d("getTodayAppUsage", "getTodayAppUsage:packageName$packageName ")
                                    Log.d("getTodayAppUsage", "getTodayAppUsage:totalUsageTime$totalTimeInForeground")
                                    // Foreground time across the whole range, truncated to whole
                                    // minutes once; the percentage uses getWeeklyUsageMinutes
                                    // instead, the same measure the first pass added into
                                    // totalUsageTime.
                                    val weeklyMinutes = TimeUnit.MILLISECONDS.toMinutes(getForegroundTime(packageName, startDate, endDate))
                                    // Example: 30 minutes out of a 200-minute total gives 15.0,
                                    // which the checks below place at level 1.
                                    val percentage =
                                        getWeeklyUsageMinutes(packageName, startDate) / totalUsageTime.toFloat() * 100.0f
                                    val appName = context?.packageManager
                                        ?.let { appInfo.loadLabel(it).toString() }.toString()
                                    val format = SimpleDateFormat("MMM dd", Locale.ENGLISH)
                                    // The row's date text is both range bounds formatted as "MMM
                                    // dd" in English and joined by a hyphen; for this week the end
                                    // is Saturday even before that day arrives.
                                    val dateRange = format.format(startDate) + "-" + format.format(endDate)
                                    // Levels: 60 percent or more is 2, from 15 up to but not
                                    // including 60 is 1, and below 15 is 0; the level picks the
                                    // tint just below.
                                    val usageLevel = if (percentage >= 60.0f) {
                                        2
                                    } else if (percentage < 60.0f && percentage >= 15.0f) {
                                        1
                                    } else {
                                        0
                                    }
                                    val tint = when (usageLevel) {
                                        // A context lost while the list is being built returns the
                                        // rows made so far instead of finishing the loop.
                                        1 -> ColorResources.getColorStateList(
                                            context ?: return usageList,
                                            R.color.appBarCustomColor
                                        )

                                        2 -> ColorResources.getColorStateList(
                                            context ?: return usageList,
                                            R.color.color4
                                        )

                                        // low-usage tint colour resource
                                        else -> ColorResources.getColorStateList(
                                            context ?: return usageList,
                                            2131099812
                                        )
                                    }
                                    // toMinutes(120000L) is 2, so apps with 2 minutes or less in
                                    // the selected period are left out.
                                    if (weeklyMinutes <= TimeUnit.MILLISECONDS.toMinutes(120000L)) continue
                                    val count = newCount
                                    // Rows also need a positive launch count, so an app with no
                                    // counted launch is dropped.
                                    if (count == null || count <= 0) continue
                                    val icon = appInfo.loadIcon(context?.packageManager)
                                    val model = UsageModel(
                                        icon, percentage, usageLevel, weeklyMinutes.toString(),
                                        packageName, appName, dateRange, newCount.toString(), tint, selectedTime
                                    )
                                    Log.d("mavi", "No of Times Used: $lastTimeUsed")
                                    usageList.add(model)
                                }
                            }
                        } else {
                            // The today branch takes installed packages only and counts launches
                            // through getDailyLaunchCount, over four 6-hour windows of the day of
                            // last use.
                            val isInstalled = try {
                                packageManager?.getPackageInfoCompat(packageName, PackageManager.GET_ACTIVITIES)
                                true
                            } catch (e: PackageManager.NameNotFoundException) {
                                false
                            }
                            if (isInstalled) {
                                newCount = getDailyLaunchCount(packageName, dateString)
                                val calendarPackage = Calendar.getInstance()
                                calendarPackage.timeInMillis = entry.value.lastTimeUsed
                                // Packages whose last use is not on the current day of the year
                                // are dropped here.
                                if (currentDate != calendarPackage.get(Calendar.DAY_OF_YEAR)) continue
                                Log.e(
                                    "packageName",
                                    "getAppUsage: $packageName ${entry.value.totalTimeInForeground}"
                                )
                                // Minutes over the whole day of last use, from four 6-hour
                                // windows. partValue comes from a second identical call, which
                                // gives the same number unless events arrive between the two
                                // queries.
                                val dailyMinutes = getPackageUsageMinutes(packageName, dateString)
                                val partValue = getPackageUsageMinutes(packageName, dateString).toFloat()
                                // Example: 45 minutes of a 300-minute total gives 15.0, level 1;
                                // 180 of 300 gives 60.0, level 2.
                                val percentage = partValue / totalUsageTime.toFloat() * 100.0f
                                val appName = context?.packageManager
                                    ?.let { appInfo.loadLabel(it).toString() }.toString()
                                Log.e("percentage", "getAppUsage: $percentage")
                                Log.e("percentage", "totalUsageTime: $totalUsageTime")
                                Log.e("percentage", "partValue: $partValue")
                                val usageLevel = if (percentage >= 60.0f) {
                                    2
                                } else if (percentage < 60.0f && percentage >= 15.0f) {
                                    1
                                } else {
                                    0
                                }
                                val tint = when (usageLevel) {
                                    1 -> ColorResources.getColorStateList(
                                        context ?: return usageList,
                                        R.color.appBarCustomColor
                                    )

                                    2 -> ColorResources.getColorStateList(
                                        context ?: return usageList,
                                        R.color.color4
                                    )

                                    // low-usage tint colour resource
                                    else -> ColorResources.getColorStateList(
                                        context ?: return usageList,
                                        2131099812
                                    )
                                }
                                // toMinutes(60000L) is 1, so today's rows need more than one
                                // minute of use.
                                if (dailyMinutes <= TimeUnit.MILLISECONDS.toMinutes(60000L)) continue
                                val count = newCount
                                // As in the other branch, a missing or zero launch count drops the
                                // row.
                                if (count == null || count <= 0) continue
                                val icon = appInfo.loadIcon(context?.packageManager)
                                // Today's rows carry lastTimeUsed as a plain millisecond string
                                // where the other periods carry the date range text.
                                val model = UsageModel(
                                    icon, percentage, usageLevel, dailyMinutes.toString(),
                                    packageName, appName, lastTimeUsed.toString(), newCount.toString(), tint, selectedTime
                                )
                                Log.d("mavi", "No of Times Used: $percentage")
                                usageList.add(model)
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            Log.d("timeLog", "usageList:${usageList.size} ")

            return usageList
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return ArrayList()
    }


    /**
     * Adds seven consecutive windows of exactly 24 hours from startTime, converting each to whole
     * minutes before adding, so truncation happens per day. Example: 90 seconds on each of seven
     * days gives 7 minutes, where 630 seconds taken as one span would give 10.
     */
    fun getWeeklyUsageMinutes(packageName: String?, startTime: Long): Long {
        Calendar.getInstance().timeInMillis = startTime + 6 * 86400000L
        val weekDateList = ArrayList<Long>()
        var totalUsageMinutes = 0L

        // Calculate usage for each day of the week
        for (i in 0 until 7) {
            // i * 24 * 60 * 60 * 1000 is Int arithmetic; at most 6 * 86,400,000 = 518,400,000,
            // below Int.MAX_VALUE, and it is widened when added to startTime. Fixed-length windows
            // drift an hour off local midnight across a daylight-saving change.
            val dayStartTime = startTime + i * 24 * 60 * 60 * 1000
            // getForegroundTime clamps each window's end to now, so a window reaching past the
            // present is measured only up to the current moment.
            val usageMinutes = getForegroundTime(packageName, dayStartTime, dayStartTime + (24 * 60 * 60 * 1000 - 1))
            val longValue = TimeUnit.MILLISECONDS.toMinutes(usageMinutes)
            Log.d("intValue", "$longValue")
            totalUsageMinutes += longValue
        }

        Log.d("weekDateList", weekDateList.toString())

        return totalUsageMinutes
    }


    /**
     * Turns a yyyy-MM-dd date into local midnight and sums the package's foreground time over four
     * 6-hour windows up to the next midnight, converting the millisecond total to whole minutes
     * once at the end. Example: 3,000,000 ms across the windows gives 50.
     */
    fun getPackageUsageMinutes(packageName: String, dateString: String): Long {
        // From API 26 the java.time path parses in the system zone and throws on malformed text,
        // leaving that to the caller's try; older devices use SimpleDateFormat, where a parse
        // failure is logged and 0L is used instead.
        val startDate = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd")
            val date = LocalDate.parse(dateString, formatter)
            val zonedDateTime = date.atStartOfDay(ZoneId.systemDefault())
            zonedDateTime.toInstant().toEpochMilli()
        } else {
            val format = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
            try {
                format.parse(dateString)?.time ?: 0L
            } catch (e: Exception) {
                e.printStackTrace()
                0L
            }
        }

        // Boundaries are fixed offsets of 6, 12, 18 and 24 hours from startDate, so each
        // getForegroundTime call below covers one quarter of the day.
        val sixAM = startDate + 6 * 60 * 60 * 1000
        val twelvePM = startDate + 12 * 60 * 60 * 1000
        val sixPM = startDate + 18 * 60 * 60 * 1000
        val twelveAM = startDate + 24 * 60 * 60 * 1000

        val usageMinutes = LongArray(4) { 0L }

        // A session crossing a boundary is split there: the earlier window closes it at its end
        // through its trailing foreground event, and the later window counts from its start up to
        // the leading background event. Example: foreground at 05:50 and background at 06:10 give
        // 10 + 10 = 20 minutes.
        usageMinutes[0] = getForegroundTime(packageName, startDate, sixAM)
        usageMinutes[1] = getForegroundTime(packageName, sixAM, twelvePM)
        usageMinutes[2] = getForegroundTime(packageName, twelvePM, sixPM)
        usageMinutes[3] = getForegroundTime(packageName, sixPM, twelveAM)

        val totalMillis = usageMinutes.sum()

        return TimeUnit.MILLISECONDS.toMinutes(totalMillis)
    }






    // Sums the foreground time (in ms) of the package from its
    // MOVE_TO_FOREGROUND / MOVE_TO_BACKGROUND events between startTime and endTime.
    fun getForegroundTime(packageName: String?, startTime: Long, endTime: Long): Long {
        // Counters and event lists are built for every package seen in the range, keyed by package
        // name; only packageName's total is returned at the end.
        val packageUsageCountList: MutableMap<String, PackageUsageCounter> = HashMap()
        val packageEvents = HashMap<String, ArrayList<UsageEvents.Event>>()
        val currentTime = System.currentTimeMillis()
        // Clamping the end to now measures a still-open session, or a range reaching into the
        // future, only up to the current moment.
        val adjustTime = if (endTime <= currentTime) endTime else currentTime
        Log.d("adjustTimimg","startTime: $startTime adjusttime $adjustTime")
        // Get the events from UsageStatsManager
        val usageStatsManager = context?.getSystemService(Context.USAGE_STATS_SERVICE) as UsageStatsManager
        val usageEvents = usageStatsManager.queryEvents(startTime, adjustTime)
        // Keep only the foreground/background events, grouped by package
        while (usageEvents.hasNextEvent()) {
            val e = UsageEvents.Event()
            usageEvents.getNextEvent(e) // get the next event
            if (e.eventType == UsageEvents.Event.MOVE_TO_FOREGROUND || e.eventType == UsageEvents.Event.MOVE_TO_BACKGROUND) {
                val currentKey = e.packageName
                // If currentKey not present then add currentKey in map
                if (packageUsageCountList[currentKey] == null) {
                    packageUsageCountList[currentKey] = PackageUsageCounter(currentKey)
                    packageEvents[currentKey] = ArrayList()
                }
                // Add every event to the the associated app
                packageEvents[currentKey]?.add(e)
            }
        }

        // Go through the events of every package and add up the foreground time
        for ((_, events) in packageEvents) {
            // Only a foreground event directly followed by a background event adds time; two
            // foreground events in a row add nothing for the first. Example: FG 10:00, BG 10:20,
            // FG 10:50, BG 10:55 adds 20 + 5 = 25 minutes.
            if (events.size > 1) {
                for (i in 0 until events.size - 1) {

                    val event0 = events[i]
                    val event1 = events[i + 1]

                    if (event0.eventType == UsageEvents.Event.MOVE_TO_FOREGROUND && event1.eventType == UsageEvents.Event.MOVE_TO_BACKGROUND) {
                        val diff = event1.timeStamp - event0.timeStamp

                        packageUsageCountList[event0.packageName]?.timeInForeground =
                            (packageUsageCountList[event0.packageName]?.timeInForeground ?: 0L) + diff

                    }
                }
            }

            // app was already in the foreground when the range started
            if (events[0].eventType == UsageEvents.Event.MOVE_TO_BACKGROUND) {
                // Example: a range starting at 09:00 whose first event is a background event at
                // 09:12 adds 12 minutes.
                val diff = events[0].timeStamp - startTime
                packageUsageCountList[events[0].packageName]?.timeInForeground =
                    (packageUsageCountList[events[0].packageName]?.timeInForeground ?: 0L) + diff

            }
            // app is still in the foreground when the range ends
            if (events[events.size - 1].eventType == UsageEvents.Event.MOVE_TO_FOREGROUND) {
                // Example: a last foreground event at 10:50 with the range clamped at 11:00 adds
                // 10 minutes; the clamp keeps an endTime in the future from inflating it.
                val diff = adjustTime - events[events.size - 1].timeStamp
                packageUsageCountList[events[events.size - 1].packageName]?.timeInForeground =
                    (packageUsageCountList[events[events.size - 1].packageName]?.timeInForeground ?: 0L) + diff
            }
        }



        // Sums the counters whose name equals packageName; a null packageName or one with no
        // events in the range gives 0.
        var sum: Long = 0
        val usageEventsList = ArrayList(packageUsageCountList.values)

        for (v in usageEventsList) {
            if (v.name == packageName){
                sum+= v.timeInForeground
            }

        }

        // The formatted text below only feeds the log; the method returns milliseconds.
        val mSeconds = sum / 1000
        var mUsageTotalTime = "0"
        if (mSeconds < 60) {
            mUsageTotalTime = String.format("%sm", (mSeconds / 60))
        } else if (mSeconds < 60 * 60) {
            mUsageTotalTime = String.format("%sm", (mSeconds % (60 * 60) / 60))
        } else {
            mUsageTotalTime =
                String.format("%sh %sm", (mSeconds / (60 * 60)), (mSeconds % (60 * 60) / 60))
        }

        Log.d("mUsageTime", "getUsageScreenTimeStatistics: $packageName  $mUsageTotalTime")

        return sum
    }

    /**
     * Adds countAppLaunches over seven consecutive 24-hour windows from startTime, the same
     * windows getWeeklyUsageMinutes uses for time; each launch counts in the window that holds its
     * foreground event.
     */
    fun getWeeklyEventCount(packageName: String?, startTime: Long): Int {
        Calendar.getInstance()
        Calendar.getInstance().timeInMillis = startTime + 6 * 86400000L
        val weekDateList = ArrayList<Long>()
        var totalEventCount = 0

        // Calculate event count for each day of the week
        for (i in 0 until 7) {
            val dayStartTime = startTime + i * 24 * 60 * 60 * 1000
            val eventCount = countAppLaunches(packageName, dayStartTime, dayStartTime + (24 * 60 * 60 * 1000 - 1))
            totalEventCount += eventCount

        }

        Log.d("weekDateList", weekDateList.toString())

        return totalEventCount
    }

    /**
     * Parses the date to local midnight exactly as getPackageUsageMinutes does, with the same API
     * split and the same fallback, then counts launches in the four 6-hour windows.
     */
    fun getDailyLaunchCount(packageName: String, dateString: String): Int {

        val startDate = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd")
            val date = LocalDate.parse(dateString, formatter)
            val zonedDateTime = date.atStartOfDay(ZoneId.systemDefault())
            zonedDateTime.toInstant().toEpochMilli()
        } else {
            val format = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
            try {
                format.parse(dateString)?.time ?: 0L
            } catch (e: Exception) {
                e.printStackTrace()
                0L
            }
        }

        val sixAM = startDate + 6 * 60 * 60 * 1000
        val twelvePM = startDate + 12 * 60 * 60 * 1000
        val sixPM = startDate + 18 * 60 * 60 * 1000
        val twelveAM = startDate + 24 * 60 * 60 * 1000

        val ints = IntArray(4)

        // Each 6-hour window is counted on its own. Example: 3
        // launches before 06:00 and 2 after 18:00 give 3 + 2 = 5.
        ints[0] = countAppLaunches(packageName, startDate, sixAM)
        ints[1] = countAppLaunches(packageName, sixAM,twelvePM)
        ints[2] = countAppLaunches(packageName, twelvePM,sixPM)
        ints[3] = countAppLaunches(packageName, sixPM, twelveAM)

        val sum = ints.sum()
        return sum
    }

    /**
     * Counts the package's foreground events between startTime and the earlier of endTime and now.
     * Background events are never read, so every move to the foreground counts as a launch,
     * including a return to an app opened earlier.
     */
    fun countAppLaunches(packageName: String?, startTime: Long, endTime: Long): Int {
        val packageUsageCountList: MutableMap<String, PackageUsageCounter> = HashMap()
        val packageEvents = HashMap<String, ArrayList<UsageEvents.Event>>()
        val currentTime = System.currentTimeMillis()
        // Same clamp to now as in getForegroundTime; the service lookup below behaves the same way
        // on a missing context.
        val adjustTime = if (endTime > currentTime) currentTime else endTime

        // Get the events from UsageStatsManager
        val usageStatsManager = context?.getSystemService(Context.USAGE_STATS_SERVICE) as UsageStatsManager
        val usageEvents = usageStatsManager.queryEvents(startTime, adjustTime)
        // Keep only the foreground events, grouped by package
        while (usageEvents.hasNextEvent()) {
            val e = UsageEvents.Event()
            usageEvents.getNextEvent(e) // get the next event
            if (e.eventType == UsageEvents.Event.MOVE_TO_FOREGROUND) {
                val currentKey = e.packageName
                // If currentKey not present then add currentKey in map
                if (packageUsageCountList[currentKey] == null) {
                    packageUsageCountList[currentKey] = PackageUsageCounter(currentKey)
                    packageEvents[currentKey] = ArrayList()
                }
                // Add every event to the the associated app
                packageEvents[currentKey]?.add(e)
            }
        }

        // Go through the events of every package and increment the launchCount
        for ((_, events) in packageEvents) {
            if (events.size > 1) {
                for (i in 0 until events.size - 1) {
                    val event0 = events[i]
                    val event1 = events[i + 1]
                    // Only MOVE_TO_FOREGROUND events reach these lists, so every adjacent pair
                    // passes this test. The pairs give n-1 for n events, and the first event
                    // below adds one more. Example: foreground events at 09:00, 11:00 and
                    // 14:00 give 3.
                    if (event0.eventType == UsageEvents.Event.MOVE_TO_FOREGROUND || event1.eventType == UsageEvents.Event.MOVE_TO_FOREGROUND) {
                        packageUsageCountList[event1.packageName]?.launchCount =
                            (packageUsageCountList[event1.packageName]?.launchCount ?: 0) + 1
                    }
                }
            }
            // the first foreground event of the window is a launch as well
            packageUsageCountList[events[0].packageName]?.launchCount =
                (packageUsageCountList[events[0].packageName]?.launchCount ?: 0) + 1
        }

        var sum = 0
        val usageEventsList = ArrayList(packageUsageCountList.values)

        // Events for every package are tallied, but only the counter named packageName reaches the
        // sum; a package with no foreground event returns 0.
        for (v in usageEventsList) {
            if (v.name == packageName){
               sum += v.launchCount
            }
        }

        return sum
    }







    /**
     * Orders a filtered copy of usageList in descending order by the chosen key, saves the choice
     * under "sortUsage", submits the copy and shows the list again after a fixed one-second pause.
     * Rows with a blank key are dropped from the copy only, and usageList keeps them. A type
     * outside 0–2 keeps the previous sortedUsageList and submits it again.
     */
    fun sorting(selectedTime: Int) {
        when (selectedTime) {
            // sort by time spent
            0 -> {

                // Keys are parsed as numbers, and text that fails to parse counts as 0. sortedBy
                // is stable, so equal keys keep their order and are then flipped by the reverse.
                // Example: times "5", "42" and "12" sort to 5, 12, 42 and reverse to 42, 12, 5.
                sortedUsageList =
                    ArrayList(usageList.filter { it.timeSpend.isNotBlank() }
                        .sortedBy { it.timeSpend.toLongOrNull() ?: 0L })
                Collections.reverse(sortedUsageList)
                sharedPref.edit().putInt("sortUsage", 0).apply()
            }
            // sort by last use date
            1 -> {
                // Last-use keys compare as text, which matches numeric order only for digit
                // strings of equal length; for example, "950" sorts after "900", but "1000" sorts
                // before "900".
                sortedUsageList =
                    ArrayList(usageList.filter { it.lastUseDate.isNotBlank() }
                        .sortedBy { it.lastUseDate })
                Collections.reverse(sortedUsageList)
                sharedPref.edit().putInt("sortUsage", 1).apply()
            }

            // sort by number of times used
            2 -> {
                sortedUsageList =
                    ArrayList(usageList.filter { it.numOfTimesUsed.isNotBlank() }
                        .sortedBy { it.numOfTimesUsed.toIntOrNull() ?: 0 })
                Collections.reverse(sortedUsageList)
                sharedPref.edit().putInt("sortUsage", 2).apply()
            }

        }
        // The list is hidden and the loader shown while the adapter takes the new list; the block
        // launched below undoes both after one second.
        binding?.loadingView?.visibility = View.VISIBLE
        binding?.usageRecyclerView?.visibility = View.INVISIBLE
        usageAdapter?.submitList(sortedUsageList)
        binding?.periodButton?.visibility = View.VISIBLE
        binding?.periodText?.visibility = View.VISIBLE
        binding?.sortButton?.visibility = View.VISIBLE


        sortDialog?.dismiss()
        // Runs in lifecycleScope, so ending the lifecycle before the delay is over cancels it and
        // the views are not restored here.
        lifecycleScope.launch {
            delay(1000)
            binding?.loadingView?.visibility = View.GONE
            binding?.usageRecyclerView?.let { recyclerView ->
                // scroll back to the first item
                val smoothScroller = TopSmoothScroller(recyclerView.context, -1)
                smoothScroller.targetPosition = 0
                recyclerView.layoutManager?.startSmoothScroll(smoothScroller)
            }
            binding?.usageRecyclerView?.visibility = View.VISIBLE
        }
    }


    /**
     * Receives each loaded list on the main thread. usageList is refilled before sorting runs
     * because sorting reads from that field, and every new load gets the saved sort type.
     */
    private fun showUsageList(list: ArrayList<UsageModel>) {
        usageList.clear()
        usageList.addAll(list)
        sorting(sharedPref.getInt("sortUsage", 0))
    }

    companion object {
        /**
         * onPreExecute and onPostExecute run on lifecycleScope's main dispatcher, and
         * doInBackground runs on Dispatchers.Default. If the lifecycle ends first, the coroutine
         * is cancelled and onPostExecute never runs. Here doInBackground builds a new list
         * off the main thread.
         */
        fun <T, R> executeAsyncTask(
            lifecycleScope: LifecycleCoroutineScope,
            onPreExecute: () -> R,
            doInBackground: () -> T,
            onPostExecute: (T) -> Unit
        ) {

            lifecycleScope.launch {
                onPreExecute()
                val result = withContext(Dispatchers.Default) {
                    doInBackground()
                }
                onPostExecute(result)
            }

        }
    }

    override fun onLowMemory() {
        super.onLowMemory()
        Log.e("LowMemory", "onLowMemory: ")
    }

}
