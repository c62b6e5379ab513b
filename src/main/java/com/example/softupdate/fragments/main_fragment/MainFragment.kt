/*
 * Runs the app's home screen: it applies the saved language and colour theme, opens dialogs, ads
 * and billing, and sends taps to numbered handler wrappers (MainFragmentClick, MainFragmentAction,
 * MainFragmentCallback) that call back into this fragment. The update scan has two steps.
 * fetchInstalledApps lists launcher activities and starts ScanBlocks.fetchApps on an IO coroutine.
 * scanAppUpdates then reads each app's Play Store page, compares that date with the local install
 * time through compareDates, and adds newer apps to updatableApps and the database. Progress,
 * errors and the finished state go back to the UI through ScanBlocks on the main thread. Screen
 * state is shared through SharedPreferences keys such as keyLanguage, SET_COLOR, IS_SCAN,
 * IS_FIRST_TIME and NUMBER_OF_APPS_TO_UPDATE.
 */
package com.example.softupdate.fragments.main_fragment

import adconfig.AdLoadType
import ads.FullScreenAds
import android.content.ContextWrapper
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.PorterDuff
import android.icu.util.Calendar
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.appcompat.widget.r_2
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import base.BaseFragment
import base.MainFragmentAction
import base.MainFragmentCallback
import base.MainFragmentClick
import base.ScanBlocks
import billing.AdHelper
import billing.AdHelperCallback
import com.bumptech.glide.Glide
import com.bumptech.glide.d_2
import com.example.softupdate.MyApplication
import com.example.softupdate.data.AppDatabase
import com.example.softupdate.data.models.modelClas
import com.google.android.gms.internal.play_billing.k0_2
import com.updateapps.updatesoftware.upgradephone.uptodate.R
import core.AnalyticsLogger
import core.ComponentAccess
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.internal.managers.i_2
import databinding.FragmentMainBinding
import databinding.NativeAdLayoutBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withContext
import org.jsoup.Jsoup
import org.jsoup.select.Elements
import permissions.PermissionUtils
import popups.ConfirmDialog
import popups.InfoDialog
import popups.LoadingDialog
import popups.NotificationDialog
import popups.PermissionDialog
import popups.ProgressDialog
import popups.RatingDialog
import popups.UpdateDialog
import prefs.AppPrefs
import tracking.InAppTracker
import utils.AppUtils
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale
import javax.inject.Inject

/**
 * Hilt injects pref when the fragment attaches, so pref is ready before onCreate reads it. The
 * class also receives billing callbacks from the AdHelper it creates in onViewCreated.
 */
@AndroidEntryPoint
class MainFragment : BaseFragment<FragmentMainBinding>(R.layout.fragment_main), AdHelperCallback {

    /**
     * Set once in onCreate. scanAppUpdates does not use this field and gets its own instance
     * through AppDatabase.getDatabase.
     */
    var appDatabase: AppDatabase? = null
    @Inject
    lateinit var pref: SharedPreferences
    var updateDialog: UpdateDialog? = null
    var permissionDialog: PermissionDialog? = null

    var infoDialog: InfoDialog? = null
    var viewModel: MainFragViewModel? = null
    var exitDialog: ConfirmDialog? = null
    var loadingDialog: LoadingDialog? = null
    var progressDialog: ProgressDialog? = null
    var adHelper: AdHelper? = null
    var notificationDialog: NotificationDialog? = null
    /**
     * purchaseIds and productValues are paired by index when passed to AdHelper, so each product
     * id has a value at the same position.
     */
    val purchaseIds = ArrayList<String>()
    val productValues = ArrayList<String>()
    /**
     * scanAppUpdates adds each app whose Play Store date is later than its local update time,
     * whether or not the app was already stored in the database.
     */
    val updatableApps = ArrayList<modelClas>()
    var ratingDialog: RatingDialog? = null
    /**
     * Read only by resetScanViews: the value 0 hides updatesFoundLayout, and every other value,
     * including null, shows it.
     */
    var savedColorIndex: Int? = null
    var allApps: MutableList<modelClas?> = ArrayList()
    /**
     * Holds the IO job started by fetchInstalledApps, so other code can reach the running app
     * listing.
     */
    var scanJob: Job? = null
    var isActionPending: Boolean = false
    var isAdLoaded: Boolean? = false
    val scanMutex = Mutex()

    /**
     * Used as the log tag for the native ad loader and in the messages that loadFullScreenAd
     * writes.
     */
    val logTag = "MainFragment"
    /**
     * Each `?: return` ends onCreate early. If there is no activity or context, no database,
     * update dialog or rating dialog is created, and the later `?.` calls on those fields do
     * nothing.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.e("state", "onCreate: ")
        AnalyticsLogger.logEvent("MaimFragment_onCreate", "MaimFragment_onCreate")
        val activity = activity ?: return
        // The language is applied to both the activity and the fragment context, and falls back to
        // "en-us" when no keyLanguage is saved.
        AppUtils.setLocale(activity, pref.getString("keyLanguage", "en-us"))
        val context = context ?: return
        AppUtils.setLocaleContext(context, pref.getString("keyLanguage", "en-us"))
        Log.e(
            "state123",
            "onCreate:" + pref.getString("keyLanguage", "en-us") + " "
        )
        val ctx = this.context ?: return
        // The purchase tracker runs only while the "inAPP" flag in the AppPrefs preferences is
        // false or missing.
        if (!AppPrefs(ctx, 0).preferences.getBoolean("inAPP", false)) {
            InAppTracker.logPurchase("MainFragment")
        }

        // initialize db
        val context2 = this.context ?: return
        appDatabase = AppDatabase.getDatabase(context2)

        // update dialog
        val activity2 = this.activity ?: return
        updateDialog = UpdateDialog(activity2, pref)

        // rating dialog
        ratingDialog = RatingDialog(requireActivity(), MainFragmentClick(this, 1))
    }

    /**
     * Dismisses each dialog that is still showing, so none stays open after the view it belongs to
     * is gone. The null-safe calls skip dialogs that were never created.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        if (infoDialog?.isShowing() == true) {
            infoDialog?.dismiss()
        }
        if (ratingDialog?.isShowing() == true) {
            ratingDialog?.dismiss()
        }
        if (notificationDialog?.isShowing() == true) {
            notificationDialog?.dismiss()
        }
        if (exitDialog?.isShowing() == true) {
            exitDialog?.dismiss()
        }
        if (progressDialog?.isShowing() == true) {
            progressDialog?.dismiss()
        }
        if (loadingDialog?.isShowing() == true) {
            loadingDialog?.dismiss()
        }
        if (updateDialog?.isShowing() == true) {
            updateDialog?.dismiss()
        }
        if (permissionDialog?.isShowing() == true) {
            permissionDialog?.dismiss()
        }
    }

    override fun onPause() {
        super.onPause()
        AnalyticsLogger.logEvent("MaimFragment_onPause", "MaimFragment_onPause -> called")
        Log.e("state", "onPause: ")
        // Unlike the other dialogs, the update dialog is dismissed on every pause, without
        // checking whether it is showing.
        updateDialog?.dismiss()
    }

    override fun onResume() {
        super.onResume()
        val context2 = context ?: return
        // The cast throws ClassCastException if the context is not an i_2. It would not reach the
        // later steps in that case.
        AppUtils.setLocaleTag(context2 as i_2, "MainFragment")
        AnalyticsLogger.logEvent("MaimFragment_onResume", "MaimFragment_onResume -> called")

        val activity3 = activity ?: return
        AppUtils.setLocale(activity3, pref.getString("keyLanguage", "en-us"))
        val context3 = context ?: return
        AppUtils.setLocaleContext(context3, pref.getString("keyLanguage", "en-us"))
        // Copies the current language into splashLanguage on every resume, so the two keys stay
        // equal after this screen has been shown.
        pref.edit()
            .putString("splashLanguage", pref.getString("keyLanguage", "en-us")).apply()
        // The hint appears until IS_FIRST_TIME is saved as false, because a missing key counts as
        // true.
        binding?.firstTimeHint?.visibility =
            if (pref.getBoolean("IS_FIRST_TIME", true)) View.VISIBLE else View.GONE
        Log.d("color", "setThem" + pref.getInt("SET_COLOR", 0) + ":")
        // Maps the saved theme index to a colour resource, for example SET_COLOR 3 gives off_red.
        // A value outside 0..4 gives null, which skips all tinting and keeps whatever tint the
        // views had before.
        val colorRes: Int? = when (pref.getInt("SET_COLOR", 0)) {
            0 -> R.color.blue
            1 -> R.color.yellow
            2 -> R.color.purple_700
            3 -> R.color.off_red
            4 -> R.color.off_green

            else -> null
        }
        if (colorRes != null) {
            // tinting stops as soon as the fragment has no context
            run tint@{
                binding?.headerBackground?.let {
                    val tintContext = context ?: return@tint
                    it.backgroundTintList = ContextCompat.getColorStateList(tintContext, colorRes)
                }
                // The list may hold nulls for views that are not bound; the loop skips them, so
                // only existing icons get the SRC_IN colour filter.
                val icons = listOf(
                    binding?.languageIcon,
                    binding?.themeIcon,
                    binding?.shareIcon,
                    binding?.rateIcon,
                    binding?.appUsageIcon,
                    binding?.deviceInfoIcon,
                    binding?.versionInfoIcon,
                    binding?.scanAppsIcon,
                    binding?.uninstallAppsIcon,
                    binding?.systemAppsIcon,
                    binding?.installedAppsIcon
                )
                for (icon in icons) {
                    if (icon != null) {
                        val iconContext = context ?: return@tint
                        icon.setColorFilter(
                            ContextCompat.getColor(iconContext, colorRes),
                            PorterDuff.Mode.SRC_IN
                        )
                    }
                }
                binding?.premiumButton?.let {
                    val tintContext = context ?: return@tint
                    it.imageTintList = ContextCompat.getColorStateList(tintContext, colorRes)
                }
                // the progress bar reads the saved theme colour from its own preferences
                binding?.progressBar?.let { bar ->
                    val savedColor: Int? = bar.preferences?.getInt("SET_COLOR", 0)
                    // Unlike the outer mapping, this one sends 0, unknown values and a null
                    // preferences object all to blue. That way the bar still gets a colour when
                    // the saved index is 0.
                    val barColor = when (savedColor) {
                        1 -> R.color.yellow
                        2 -> R.color.purple_700
                        3 -> R.color.off_red
                        4 -> R.color.off_green
                        else -> R.color.blue
                    }
                    // Both the progress paint and the percentage paint are recoloured before
                    // invalidate redraws the bar. If the bar has no context, neither paint
                    // changes.
                    val paintContext = bar.context
                    if (paintContext != null) {
                        bar.progressPaint.color = ContextCompat.getColor(paintContext, barColor)
                        val percentContext = bar.context
                        if (percentContext != null) {
                            bar.percentPaint.color = ContextCompat.getColor(percentContext, barColor)
                            bar.invalidate()
                        }
                    }
                }
            }
        }
        // The event name carries the language, for example "SelectedLAppLanguage_en-us" when no
        // language has been saved.
        AnalyticsLogger.logEvent(
            "SelectedLAppLanguage_" + pref.getString(
                "keyLanguage",
                "en-us"
            ), "mainFragment_onResume"
        )
        AnalyticsLogger.logEvent("mainFragment_onResume", "mainFragment_onResume")
    }

    /**
     * Any exception from the permission block is printed and setup continues. A `return` inside
     * the try, however, ends the whole of onViewCreated.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        try {
            Log.d("mavi", "onViewCreated ")
            // POST_NOTIFICATIONS is a runtime permission only from API 33, so older versions skip
            // the dialog entirely. Its two buttons route to action codes 19 and 20.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                Log.d("mavi", "Android 13 and above ")
                val activity = activity ?: return
                permissionDialog = PermissionDialog(
                    activity,
                    MainFragmentAction(this, 19),
                    MainFragmentAction(this, 20)
                )
                val context1 = context ?: return
                if (ContextCompat.checkSelfPermission(
                        context1,
                        "android.permission.POST_NOTIFICATIONS"
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    Log.d("mavi", "Permissiion Dialog Shown ")
                    permissionDialog?.show()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // The `!!` throws NullPointerException when the fragment has no context, and this line
        // sits outside the try block above.
        ComponentAccess.get((context as ContextWrapper?)!!).component.provide()
        Log.d(
            "IS_FIRST_TIME",
            "onViewCreated: " + pref.getBoolean("IS_FIRST_TIME", true)
        )
        // IS_SCAN, which defaults to false, controls both the layout and the text. The text is
        // filled with NUMBER_OF_APPS_TO_UPDATE, which defaults to 0.
        binding?.updatesFoundLayout?.visibility =
            if (pref.getBoolean("IS_SCAN", false)) View.VISIBLE else View.GONE
        binding?.updatesFoundText?.visibility =
            if (pref.getBoolean("IS_SCAN", false)) View.VISIBLE else View.GONE
        binding?.updatesFoundText?.text = resources.getString(
            R.string.no_of_update_found,
            pref.getInt("NUMBER_OF_APPS_TO_UPDATE", 0)
        )
        binding?.installedAppsIcon?.let { g0 ->
            val context4 = context ?: return
            Glide.with(context4).load(R.drawable.installapps).into(g0)
        }
        val TAG = "majid"
        Log.i(TAG, "onViewCreated:IS_SCAN =  " + pref.getBoolean("IS_SCAN", false))
        Log.i(
            TAG,
            "onViewCreated:IS_FIRST_TIME =  " + pref.getBoolean(
                "IS_FIRST_TIME",
                true
            )
        )

        Log.e("state", "onViewCreated: ")
        AnalyticsLogger.logEvent("MaimFragment_onViewCreated", "MaimFragment_onViewCreated")
        resources.getStringArray(R.array.themes)
        purchaseIds.add("buy_updater")
        productValues.add("")
        val activity2 = activity ?: return
        // Passing this as the callback is how onPurchaseOrSubDone, onProductDetails and
        // onInitialized below get called.
        adHelper = AdHelper(activity2, purchaseIds, productValues, this)
        // Only checked here. A purchase made later hides the button through onPurchaseOrSubDone
        // instead.
        if (MyApplication.isPurchased) {
            binding?.removeAdsButton?.visibility = View.GONE
        }
        binding?.let { b ->
            b.scanAppsTitle.isSelected = true
            b.uninstallAppsTitle.isSelected = true
            b.systemAppsTitle.isSelected = true
            b.appUsageTitle.isSelected = true
            b.deviceInfoTitle.isSelected = true
            b.versionInfoTitle.isSelected = true
            b.installedAppsTitle.isSelected = true
        }
        binding?.menuButton?.let {
            // Every tappable view gets its own MainFragmentClick code (13, 14, 15, 16, 2, 3, 4, 5,
            // 7, 8, 9, 10), and the wrapper uses that code to pick the handler.
            AppUtils.safeClickWrapperForFB(it, MainFragmentClick(this, 13))
        }
        binding?.premiumButton?.let {
            AppUtils.safeClickWrapperForFB(it, MainFragmentClick(this, 14))
        }
        // ViewModelProvider(this) scopes the ViewModel to the fragment, not its view, so the same
        // instance comes back when the view is recreated.
        val model = ViewModelProvider(this).get(MainFragViewModel::class.java)
        viewModel = model
        binding?.viewModel = model
        val activity3 = activity ?: return
        loadingDialog = LoadingDialog(activity3, pref, 2)
        val activity4 = activity ?: return
        progressDialog = ProgressDialog(
            activity4,
            pref,
            MainFragmentAction(this, 21)
        )
        val activity5 = activity ?: return
        exitDialog = ConfirmDialog(activity5, pref, 0)
        binding?.scanAppsCard?.let {
            AppUtils.safeClickWrapperForFB(it, MainFragmentClick(this, 15))
        }
        binding?.versionInfoCard?.let {
            AppUtils.safeClickWrapperForFB(it, MainFragmentClick(this, 16))
        }
        binding?.removeAdsButton?.let {
            AppUtils.safeClickWrapperForFB(it, MainFragmentClick(this, 2))
        }
        binding?.uninstallAppsCard?.let {
            AppUtils.safeClickWrapperForFB(it, MainFragmentClick(this, 3))
        }
        binding?.appUsageCard?.let {
            AppUtils.safeClickWrapperForFB(it, MainFragmentClick(this, 4))
        }
        binding?.systemAppsCard?.let {
            AppUtils.safeClickWrapperForFB(it, MainFragmentClick(this, 5))
        }

        checkPermissionsThen(MainFragmentAction(this, 15))

        binding?.updatesFoundLayout?.let {
            AppUtils.safeClickWrapperForFB(it, MainFragmentClick(this, 7))
        }

        binding?.installedAppsCard?.let {
            AppUtils.safeClickWrapperForFB(it, MainFragmentClick(this, 8))
        }

        binding?.deviceInfoCard?.let {
            AppUtils.safeClickWrapperForFB(it, MainFragmentClick(this, 9))
        }
        binding?.scanNowButton?.let {
            AppUtils.safeClickWrapperForFB(it, MainFragmentClick(this, 10))
        }
        // These observers are tied to the view lifecycle and are removed when the view is
        // destroyed.
        viewModel?.state?.observe(viewLifecycleOwner, MainFragmentClick(this, 11))
        viewModel?.events?.observe(viewLifecycleOwner, MainFragmentClick(this, 12))
        // The ad layout is inflated on its own and its call-to-action button styled from k0_2
        // values before the views are handed to the loader below.
        val adView = NativeAdLayoutBinding.inflate(layoutInflater)
        val native_btn1 = adView.adCallToAction
        native_btn1.cornerRadius = k0_2.b0
        native_btn1.backgroundTintList =
            ColorStateList.valueOf(Color.parseColor("#" + k0_2.W))
        // The placeholder is shown only while frameLayout has no child, that is before any ad view
        // has been attached to it.
        binding?.let { b ->
            if (b.frameLayout.childCount == 0) {
                b.adPlaceholder.root.visibility = View.VISIBLE
            }
        }

        val activity1 = activity ?: return
        val nativeAd = r_2(activity1.application, "MainFragment")
        nativeAd.j(logTag)
        nativeAd.f = logTag
        // Besides the target frame and the views from adView, the call passes handlers with codes
        // 17, 2 and 24 and asks for AdLoadType.PRE_CACHE_AD.
        nativeAd.g(
            getString(R.string.native_main_l),
            k0_2.O,
            binding?.frameLayout,
            adView.root,
            adView.adIcon,
            adView.adHeadline,
            adView.adBody,
            native_btn1,
            null,
            MainFragmentClick(this, 17),
            MainFragmentCallback(this, 2),
            MainFragmentAction(this, 24),
            AdLoadType.PRE_CACHE_AD
        )
    }

    /**
     * Works on the fragment passed in, not on this. Progress is the 1-based position times 100
     * divided by the list size, in integer maths: three apps give 33, 66, 100. An empty list skips
     * the loop and goes straight to the reset and finish steps.
     */
    suspend fun scanAppUpdates(
        fragment: MainFragment, apps: List<modelClas>?
    ) {
        try {
            // Check network
            if (!AppUtils.checkInternet(fragment.context)) {
                AnalyticsLogger.logEvent("InternetUnAvailable", "InternetUnAvailable")
                return
            } else {
                Log.e("checkInternet", "checkInternet: true ")
            }

            AnalyticsLogger.logEvent("InternetAvailable", "InternetAvailable")
            try {
                AnalyticsLogger.logEvent(
                    "UpdateServices_Started_Scraping",
                    "UpdateServices_Started_Scraping"
                )

                if (apps == null) return

                // Loop through apps
                for ((i, app) in apps.withIndex()) {
                    // Calculate progress
                    val progress = ((i + 1) * 100) / apps.size

                    // Update UI on the main thread
                    withContext(Dispatchers.Main) {
                        ScanBlocks.updateProgress(fragment, progress)
                    }

                    val appPackageName = app.packageName
                    // Only apps for which d_2.a0 returns true are looked up. A non-null context
                    // that is not an i_2 makes the cast throw, which the outer catch handles.
                    if (d_2.a0(fragment.context as i_2?, appPackageName)) {
                        try {
                            val url =
                                "https://play.google.com/store/apps/details?id=$appPackageName"
                            // This return ends the whole scan rather than skipping one app.
                            // scanFinished is then never launched.
                            val context =
                                fragment.context ?: return
                            val database = AppDatabase.getDatabase(context)
                            // Jsoup's get performs a blocking HTTP request, so the calling
                            // coroutine must not run this on the main thread. The first element
                            // matching the selector supplies the Play Store date text. If nothing
                            // matches, the date is null and the app is skipped without an error.
                            val lastUpdate: Elements =
                                Jsoup.connect(url).get().select("div.xg1aie")
                            val lastUpdatedPlayStore =
                                if (lastUpdate.isEmpty()) null else lastUpdate[0]
                            val playStoreDate = lastUpdatedPlayStore?.text()
                            val packageManager =
                                fragment.context?.packageManager
                            val packageInfo: PackageInfo? = packageManager?.let {
                                AppUtils.getPackageInfoSafe(
                                    it,
                                    appPackageName,
                                    0
                                )
                            }

                            if (playStoreDate != null) {
                                Log.e(
                                    "lastUpdatedLocal",
                                    "lastUpdatedLocal:${packageInfo}.lastUpdateTime "
                                )
                                // An app whose package info cannot be read is skipped, and the
                                // loop moves on to the next one.
                                if (packageInfo == null) continue
                                // The local date is written with a two-digit day, and the "MMM d,
                                // yyyy" pattern used to parse it back also accepts two digits.
                                val lastUpdatedLocal =
                                    SimpleDateFormat("MMM dd, yyyy", Locale.US).format(
                                        Date(packageInfo.lastUpdateTime)
                                    )

                                // On API 24 and later, compareDates does the comparison. Below
                                // that, the same parse runs inline, and a ParseException counts as
                                // 0, which means not updatable.
                                val isUpdated = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                    compareDates(playStoreDate, lastUpdatedLocal)
                                } else {
                                    val dateFormat = SimpleDateFormat("MMM d, yyyy", Locale.ENGLISH)
                                    val date1: Date
                                    val date2: Date
                                    try {
                                        date1 = dateFormat.parse(playStoreDate)
                                        date2 = dateFormat.parse(lastUpdatedLocal)!!
                                        date1.compareTo(date2)
                                    } catch (e: ParseException) {
                                        0
                                    }
                                }

                                // Only a positive result counts as updatable, so an app whose Play
                                // Store date equals the local date, or cannot be parsed, is not
                                // included.
                                if (isUpdated > 0) {
                                    // Add to updatable apps
                                    fragment.updatableApps.add(app)

                                    // Check if the app is already in the database
                                    val existingApp = database.appDao().getAppsByPackage(app.packageName)
                                    // Looks the package up before inserting, so a repeated scan
                                    // does not add a second database row for the same package.
                                    if (existingApp.isEmpty()) {
                                        database.appDao().insertApp(app)
                                    }
                                } else {
                                    Log.e("TAG", "else: ")
                                }
                            }
                        } catch (e: Exception) {
                            // A failure for one app reports scanError on the main thread, but the
                            // loop continues with the next app.
                            Log.e("catch.EEE", "Exception ")
                            Log.e("TAG", "Service2: Exception")
                            e.printStackTrace()
                            withContext(Dispatchers.Main) {
                                ScanBlocks.scanError(fragment)
                            }
                        }
                    }
                }

                // Reset the views on the main thread
                withContext(Dispatchers.Main) {
                    // Runs after the loop has finished, whether or not some apps failed, and
                    // before scanFinished is launched.
                    resetScanViews(fragment)
                }
            } catch (e: Exception) {
                // Catches errors outside the per-app try. The code after this catch still runs, so
                // scanFinished is launched after scanError too.
                e.printStackTrace()
                Log.e("TAG", "Service3: Exception")
                withContext(Dispatchers.Main) {
                    ScanBlocks.scanError(fragment)
                }
            }

            // Finish scan in UI
            AnalyticsLogger.logEvent("UpdateServices_finish_scan", "UpdateServices_finish_scan")
            // Launched in lifecycleScope, so it does not run if the fragment's lifecycle is
            // already destroyed.
            fragment.lifecycleScope.launch {
                ScanBlocks.scanFinished(fragment)
            }

            val updatableAppsCount = fragment.updatableApps.size

            AnalyticsLogger.logEvent("UpdateServices_ServiceStop", "UpdateServices_ServiceStop")

        } catch (e: Exception) {
            e.printStackTrace()
            withContext(Dispatchers.Main) {
                ScanBlocks.scanError(fragment)
            }
        }
    }

    // Helper function to reset scan views
    fun resetScanViews(fragment: MainFragment) {
        // Hides the percentage and shows the scan button again. The scan image is reloaded with
        // the fragment's theme so that theme attributes inside the drawable resolve.
        fragment.binding?.progressBar?.setPercntgVisible(false)
        fragment.binding?.scanNowButton?.visibility = View.VISIBLE
        if (fragment.savedColorIndex == 0) {
            fragment.binding?.updatesFoundLayout?.visibility = View.GONE
        } else {
            fragment.binding?.updatesFoundLayout?.visibility = View.VISIBLE
        }
        fragment.binding?.scanImage?.let {
            it.background =
                fragment.resources.getDrawable(R.drawable.scansvg, fragment.context?.theme)
        }
    }

    fun navigateFromStart(fragment: MainFragment) {
        // below usages are for preventing multiple navigation on same destination
        if (!MyApplication.isPurchased && PermissionUtils.hasPermission(fragment.context)) {
            // Users who have not purchased and have the permission first get a full-screen ad
            // request with reason "resetTask". Without a network they see ScanBlocks.noNetwork and
            // are not navigated.
            fragment.loadFullScreenAd("resetTask")
            if (!AppUtils.isNetworkReady()) {
                fragment.lifecycleScope.launch {
                    ScanBlocks.noNetwork(fragment)
                }
                return
            }
            val destination = fragment.findNavController().currentDestination
            if (destination != null && destination.id == R.id.mainFragment) {
                fragment.findNavController()
                    .navigate(R.id.action_mainFragment_to_uninstallerFragment, null)
                // showMainFeatureAd4 only writes a log message while the fragment is attached.
                fragment.showMainFeatureAd4()
            }
        } else {
            // Purchased users, and users without the permission, navigate straight away with no ad
            // and no network check.
            val destination = fragment.findNavController().currentDestination
            if (destination != null && destination.id == R.id.mainFragment) {
                fragment.findNavController()
                    .navigate(R.id.action_mainFragment_to_uninstallerFragment, null)
                AnalyticsLogger.logEvent(
                    "main_to_uninstallerFragment",
                    "main_to_uninstallerFragment->navigate"
                )
            }
        }
    }

    /**
     * queryIntentActivities returns one entry per launcher activity, so a package with several
     * launcher activities can appear more than once. Without a context, packageManager and the
     * list are both null.
     */
    fun fetchInstalledApps(fragment: MainFragment): MutableList<modelClas?> {
        AnalyticsLogger.logEvent(
            "updateServices_fetchingAllApps",
            "updateServices_fetchingAllApps"
        )
        val packageManager = fragment.context?.packageManager

        val mainIntent = Intent(Intent.ACTION_MAIN, null)
        mainIntent.addCategory(Intent.CATEGORY_LAUNCHER)

        // From API 33 the ResolveInfoFlags overload is used in place of the int-flags one.
        val pkgAppsList: List<ResolveInfo>? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            packageManager?.queryIntentActivities(
                mainIntent,
                PackageManager.ResolveInfoFlags.of(0L)
            )
        } else {
            packageManager?.queryIntentActivities(mainIntent, 0)
        }

        // A new CoroutineScope on Dispatchers.IO is not tied to the fragment's lifecycle. The
        // method returns allApps as it is at this moment, without waiting for the job.
        fragment.scanJob = CoroutineScope(Dispatchers.IO).launch {
            ScanBlocks.fetchApps(pkgAppsList, packageManager, fragment)
        }

        return fragment.allApps
    }

    override fun onProductDetails(productDetails: ArrayList<String?>?) {
    }

    /**
     * runOnUiThread moves the view change onto the UI thread, whichever thread delivers the
     * callback. If the fragment has no activity, nothing happens.
     */
    override fun onPurchaseOrSubDone() {
        Log.e(adHelper?.tag, "MainFragment purchaseOrSubDone() callback received ")
        activity?.runOnUiThread {
            binding?.removeAdsButton?.visibility = View.GONE
        }
    }

    override fun onInitialized() {
    }

    /**
     * Builds a new FullScreenAds on each call. checkedReason is only logged, and all three
     * handlers use code 0.
     */
    fun loadFullScreenAd(checkedReason: String) {
        val activity = activity ?: return
        Log.e(
            "App_$logTag",
            "loadMainFeatureAdfull -> called $checkedReason"
        )
        FullScreenAds(
            activity,
            "MainFragment"
        )
            .show(
                getString(R.string.fullscreen_main_features_l),
                k0_2.L,
                MainFragmentAction(
                    this,
                    0
                ),
                MainFragmentClick(
                    this,
                    0
                ),
                MainFragmentCallback(
                    this,
                    0
                )
            )
    }

    fun showMainFeatureAd4() {
        if (activity == null) {
            return
        }
        Log.e("App_$logTag", "showMainFeatureAd() -> called ")
    }

    /**
     * Parses both strings with "MMM d, yyyy" and returns -1, 0 or 1 as the first date is before,
     * equal to or after the second. A string that fails to parse makes the catch return 0, so it
     * never counts as newer. android.icu.util.Calendar exists only from API 24, which is why older
     * versions use java.util.Calendar.
     */
    fun compareDates(dateStr1: String, dateStr2: String): Int {
        return try {
            val sdk = Build.VERSION.SDK_INT
            if (sdk >= Build.VERSION_CODES.N) {
                val sdformat = SimpleDateFormat("MMM d, yyyy", Locale.ENGLISH)
                val dt1: Calendar = Calendar.getInstance()
                dt1.setTime(sdformat.parse(dateStr1))
                val dt2: Calendar = Calendar.getInstance()
                dt2.setTime(sdformat.parse(dateStr2))
                if (dt1.before(dt2)) {
                    -1
                } else if (dt1.after(dt2)) {
                    1
                } else {
                    0
                }
            } else {
                val sdformat = SimpleDateFormat("MMM d, yyyy", Locale.ENGLISH)
                val dt1 = java.util.Calendar.getInstance()
                dt1.setTime(sdformat.parse(dateStr1) as Date)
                val dt2 = java.util.Calendar.getInstance()
                dt2.setTime(sdformat.parse(dateStr2) as Date)
                if (dt1.before(dt2)) {
                    -1
                } else if (dt1.after(dt2)) {
                    1
                } else {
                    0
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            0
        }
    }

    companion object {
        /**
         * Lives in the companion object, so every MainFragment instance in the process shares this
         * one flag.
         */
        var isScanning: Boolean = false

    }

    /**
     * If no activity handles ACTION_SETTINGS, or the fragment is not attached, startActivity
     * throws. The catch then shows the error in a Toast, but only when a context is still
     * available.
     */
    fun openSystemSettings() {
        try {
            val settingsIntent = Intent(android.provider.Settings.ACTION_SETTINGS)
            startActivity(settingsIntent)
        } catch (ex: Exception) {
            // Show a Toast if there's an error
            val context = context ?: return
            Toast.makeText(context, "Error: ${ex.message}", Toast.LENGTH_LONG).show()
            Log.e("openSystemSettings", "Error: ${ex.message}")
        }
    }
}
