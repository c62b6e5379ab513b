/*
 * Lists the apps that have a launcher entry so the user can uninstall them, and shows banner and
 * full-screen ads around that list. onCreate queries the package manager on the main thread, then
 * hands the results to the view model's loadInstalledApps on an IO coroutine. onViewCreated binds
 * the adapter and observes appsData, so the list fills in when the view model publishes. A removal
 * broadcast receiver and a confirmation dialog are built per view. uninstallApp, deleteAppFromDb
 * and restartAppLoad are public entry points, and the two coroutine jobs are cancelled in onStop
 * and onDestroy.
 */
package com.example.softupdate.fragments.uninstakler

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.activity.k_2
import androidx.core.content.ContextCompat
import androidx.fragment.app.n0_2
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.example.softupdate.data.AppDatabase
import com.example.softupdate.fragments.available_updates.WrapContentLinearLayoutManager
import com.google.android.gms.internal.play_billing.k0_2
import com.updateapps.updatesoftware.upgradephone.uptodate.R

import dagger.hilt.android.internal.managers.ViewComponentManager

import adapters.AppAdapter

import ads.AdController
import ads.BannerAdHelper
import ads.FullScreenAdHelper

import analytics.logAnalyticsEvent

import base.BaseFragment

import callbacks.FragmentAction
import callbacks.FragmentAdCallback
import callbacks.FragmentCallback

import databinding.FragmentUninstallerBinding

import dialogs.LoadingDialog

import receivers.PackageRemovedReceiver

import utils.initScreen
import utils.setActivityLanguage
import utils.setClickAction
import utils.setContextLanguage
import utils.trackScreen

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import java.io.File
import java.util.Scanner

class UninstallerFragment : BaseFragment(R.layout.fragment_uninstaller) {

    /**
     * Confirmation dialog built in onViewCreated; onResume tints its unInstall view, so it stays
     * null until a view has been created.
     */
    private var dialog: Dialog? = null
    lateinit var viewModel: UnInstallerViewModel
    private var appAdapter: AppAdapter? = null
    private var packageRemovedReceiver: PackageRemovedReceiver? = null
    /**
     * Set false here and not read or changed anywhere else in this class.
     */
    private var hasLoaded: Boolean = false
    private val logTag = "UninstallerFragment"
    private var adController: AdController? = null
    lateinit var sharedPref: SharedPreferences
    /**
     * Position used by restartAppLoad to find and refresh the highlighted row; it is null when
     * nothing is selected, and then no row is refreshed.
     */
    private var selectedIndex: Int? = null
    private var appList: List<UnInstallModel> = ArrayList()
    private var pendingPosition: Int? = null
    var database: AppDatabase? = null
    /**
     * Held so that a new restartAppLoad call, or onStop, can cancel a pass that is still running.
     */
    private var appLoadJob: Job? = null
    /**
     * Cancelled and replaced each time onCreate starts a new load, and cancelled in onDestroy.
     */
    private var installedAppsJob: Job? = null
    private var loadingDialog: LoadingDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.e("jordan", "onCreate: ")

        // Inits loading dialog
        val theContext = activity ?: return
        loadingDialog = LoadingDialog(theContext, 2)

        logAnalyticsEvent("uninstallerFragment_onCreate", "uninstallerFragment_onCreate")

        // The view model is scoped to this fragment, so it survives configuration changes but not
        // the fragment's removal.
        viewModel = ViewModelProvider(this)[UnInstallerViewModel::class.java]

        (binding as FragmentUninstallerBinding?)?.imgIcon?.visibility = View.INVISIBLE

        // Back Click
        activity?.onBackPressedDispatcher
            ?.addCallback(this, n0_2(9, this))

        val model = viewModel
        val preferences = sharedPref
        // Without a context the rest of onCreate is skipped, so no app query or adapter is set up.
        val fragmentContext = context ?: return

        Log.d("retrieveAppList", "retrieveAppList: retreive apps")
        // Empties the view model's list before the query, so each load starts from nothing.
        model.installedApps.clear()
        val appContext = model.context
        if (appContext != null) {
            model.database = AppDatabase.getInstance(appContext)
        }
        val packageName = fragmentContext.packageName
        Log.d("retrieveAppList", "retrieveAppList: $packageName")
        // Requires the view model's context to be non-null; the package manager comes from that
        // context, not from the fragment.
        val packageManager = appContext!!.packageManager
        // MAIN plus LAUNCHER resolves only activities that have a launcher entry, so apps without
        // a home-screen icon never reach the list.
        val intent = Intent("android.intent.action.MAIN", null)
        intent.addCategory("android.intent.category.LAUNCHER")
        val resolveInfos: List<ResolveInfo> = if (Build.VERSION.SDK_INT >= 33) {
            // Resolve flags for the API 33+ query
            packageManager.queryIntentActivities(intent, k_2.e())
        } else {
            packageManager.queryIntentActivities(intent, 0)
        }
        // Cancels any earlier load before starting a new one, so two loads never fill
        // installedApps at once.
        installedAppsJob?.cancel()
        installedAppsJob = CoroutineScope(Dispatchers.IO).launch {
            model.loadInstalledApps(preferences, fragmentContext, resolveInfos, packageManager, packageName)
        }

        // App Adapter
        context?.let { adapterContext ->
            appAdapter = AppAdapter(
                adapterContext as ViewComponentManager.FragmentContextWrapper,
                FragmentCallback(this, 5),
                1
            )
        }
    }

    override fun onStop() {
        super.onStop()
        // Stops a restartAppLoad pass once the fragment is no longer visible; its ensureActive
        // checks make it end at the next step.
        appLoadJob?.cancel()
    }

    override fun onDestroy() {
        super.onDestroy()
        installedAppsJob?.cancel()
        adController?.destroy()
        // When packageRemovedReceiver is null, the elvis return leaves onDestroy here, and the
        // loading-dialog check below does not run.
        context?.unregisterReceiver(packageRemovedReceiver ?: return)
        if (loadingDialog?.isShowing == true) {
            loadingDialog?.dismiss()
        }
    }

    override fun onPause() {
        super.onPause()
        adController?.pause()
    }

    override fun onResume() {
        super.onResume()
        val context = context ?: return

        initScreen(context as ViewComponentManager.FragmentContextWrapper, "UninstallerFragment")

        Log.d("color", "setThem" + sharedPref.getInt("SET_COLOR", 0) + ":")
        run theme@{
            // SET_COLOR values 0 to 4 pick a tint; for example, 3 gives off_red for the header,
            // icon and dialog button. Any other value leaves the theme block without tinting, and
            // the rest of onResume still runs.
            val colorRes = when (sharedPref.getInt("SET_COLOR", 0)) {
                0 -> R.color.blue
                1 -> {
                    Log.d("color", "setThemyelo:")
                    R.color.yellow
                }
                2 -> R.color.purple_700
                3 -> R.color.off_red
                4 -> R.color.off_green
                else -> return@theme
            }

            val fragmentBinding = binding as FragmentUninstallerBinding?
            fragmentBinding?.headerBar?.backgroundTintList =
                ContextCompat.getColorStateList(context, colorRes)
            fragmentBinding?.imgIcon?.setColorFilter(
                ContextCompat.getColor(context, colorRes),
                PorterDuff.Mode.SRC_IN
            )

            // Finds the view only after onViewCreated has set the dialog content; before that,
            // dialog is null and nothing is tinted.
            val tvUnInstall = dialog?.findViewById<TextView>(R.id.unInstall)
            tvUnInstall?.backgroundTintList =
                ContextCompat.getColorStateList(context, colorRes)
        }

        adController?.resume()

        logAnalyticsEvent("uninstallerFragment_onResume", "uninstallerFragment_onResume")

        // Allows language to work
        setActivityLanguage(
            activity ?: return,
            sharedPref.getString("keyLanguage", "en-us")
        )
        setContextLanguage(
            context,
            sharedPref.getString("keyLanguage", "en-us")
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val fragmentBinding = binding as FragmentUninstallerBinding?

        activity?.let { act ->
            Log.e("App_$logTag", "showBannerAd() -> called")

            val bannerAdHelper = BannerAdHelper(act, "UninstallerFragment")
            // Ad unit ID comes from string resources; the placeholder layout and the eight action
            // and ad callbacks are passed through to BannerAdHelper.
            val adId = getString(R.string.banner_privacy_uninstall_l)
            val showAds = k0_2.R
            fragmentBinding?.bannerFrame?.let { frameLayout ->
                bannerAdHelper.showBanner(
                    adId,
                    showAds,
                    frameLayout,
                    fragmentBinding.bannerPlaceholder?.placeholderLayout,
                    FragmentAction(this, 0),
                    FragmentAdCallback(this, 0),
                    FragmentAction(this, 1),
                    FragmentAdCallback(this, 1),
                    FragmentAction(this, 2),
                    FragmentAction(this, 3)
                )
            }
        }

        context?.applicationContext?.let {
            database = AppDatabase.getInstance(it)
        }

        logAnalyticsEvent("uninstallerFragment_onViewCreated", "uninstallerFragment_onViewCreated")

        // TextView only scrolls a marquee ellipsis while it is selected, so this lets a long title
        // move.
        fragmentBinding?.tvTitle?.isSelected = true
        fragmentBinding?.contentLayout?.visibility = View.VISIBLE

        activity?.let {
            dialog = Dialog(it)
            val dialog = dialog ?: return@let
            // Not cancelable, so the dialog can be closed only by the controls in its own layout.
            dialog.setCancelable(false)
            dialog.setContentView(R.layout.uninstall_dialogue_)
            // A transparent window background lets the shape in the dialog layout show without the
            // default frame.
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

            // Unregisters the previous receiver first, so creating the view again does not leave
            // two receivers registered.
            packageRemovedReceiver?.let { old -> context?.unregisterReceiver(old) }
            packageRemovedReceiver = PackageRemovedReceiver(5, this)
            val filter = IntentFilter("android.intent.action.PACKAGE_FULLY_REMOVED")
            // Package broadcasts carry a package: URI, so the filter matches them only when it
            // declares this scheme.
            filter.addDataScheme("package")
            context?.registerReceiver(packageRemovedReceiver ?: return@let, filter)

            // Applied after setContentView so the dialog spans the full screen width and is only
            // as tall as its content.
            dialog.window?.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
        fragmentBinding?.headerBar?.setClickAction(FragmentCallback(this, 3))

        fragmentBinding?.imgAction?.setClickAction(FragmentCallback(this, 4))

        fragmentBinding?.rvApps?.let { recyclerView ->
            if (context == null) return
            recyclerView.layoutManager = WrapContentLinearLayoutManager()
        }
        fragmentBinding?.rvApps?.adapter = appAdapter

        // Observers
        viewModel.appsData.observe(viewLifecycleOwner, Observer(FragmentCallback(this, 0)))
    }

    companion object {
        private val defaultCount = 0

        /**
         * Adds the data directory size to the APK file length and returns whole megabytes, rounded
         * down. For example, 3,145,728 + 2,097,152 bytes = 5,242,880, and 5,242,880 / 1,048,576 =
         * 5. An unknown package returns -1. Only NameNotFoundException is caught, so other
         * exceptions reach the caller.
         */
        fun getAppSize(context: Context, packageName: String?): Int {
            return try {
                val packageManager = context.packageManager
                val applicationInfo =
                    packageManager.getPackageInfo(packageName!!, PackageManager.GET_META_DATA).applicationInfo!!
                val dataSize = getDirectorySize(applicationInfo.dataDir)
                val apkSize = File(applicationInfo.sourceDir).length()
                ((dataSize + apkSize) / 1048576).toInt()
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
                -1
            }
        }

        /**
         * Runs du -s on the path and reads the first token of its output as kilobytes; for
         * example, "120\t/data/x" gives 120 * 1024 = 122,880 bytes. Any failure, such as a path du
         * cannot read or output with no number, returns 0. In that case getAppSize counts only the
         * APK.
         */
        fun getDirectorySize(directoryPath: String): Long {
            return try {
                val pb = ProcessBuilder("/system/bin/du", "-s", directoryPath)
                val process = pb.start()
                try {
                    // Waits for du to exit before reading, so the scanner sees the complete
                    // output.
                    process.waitFor()
                    val scanner = Scanner(process.inputStream)
                    val sizeInKb = scanner.use { it.next().toLong() }
                    sizeInKb * 1024
                } finally {
                    // Destroys the process even if reading or parsing throws, so no du process is
                    // left running.
                    process.destroy()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                0L
            }
        }
    }

    fun deleteAppFromDb(packageName: String) {
        context?.let { context ->
            AppDatabase.getInstance(context)
                .appDao()
                .deleteByPackageName(packageName)
            // The package name is part of the event name, so each removed app is logged under its
            // own event.
            logAnalyticsEvent("deleting_fromDB$packageName", "unInstallApp_deleting_fromDB")
        }
    }

    fun showMainFeatureAd6() {
        (activity ?: return).let { act ->
            val tag = logTag
            Log.e("App_$tag", "showMainFeatureAd() -> called")

            val adHelper = FullScreenAdHelper(act, "UninstallerFragment")
            // Both init calls take the log tag and are made before showAd.
            adHelper.initId(tag)
            adHelper.initScreen(tag)
            val adId = getString(R.string.fullscreen_main_features_l)
            adHelper.showAd(
                adId,
                k0_2.L,
                FragmentAction(this, 4),
                FragmentAction(this, 5),
                FragmentAction(this, 6),
                FragmentAction(this, 7)
            )
        }
    }

    /**
     * Picks the delete action for API 30 and above, and the older uninstall action below it. It
     * sends the custom start broadcast and then opens the system uninstall screen in a new task.
     * The model is removed from loadedList on the main thread only when the list is mutable at
     * runtime. Any exception, including requireContext failing on a detached fragment, is printed
     * and not rethrown.
     */
    suspend fun uninstallApp(model: UnInstallModel, loadedList: List<UnInstallModel>) {
        try {
            val intent = if (Build.VERSION.SDK_INT >= 30) {
                Intent(Intent.ACTION_DELETE)
            } else {
                Intent("android.intent.action.UNINSTALL_PACKAGE")
            }

            logAnalyticsEvent(
                "uninstalled_" + (model.appName ?: ""),
                "uninstaller_uninstallBtn-->Click"
            )

            intent.data = Uri.parse("package:${model.packageName}")
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            Log.d(logTag, "uninstallApp: deleted package Name a")
            val intent3 = Intent("your.package.UNINSTALL_START")
            val context = requireContext()
            // Sent before the uninstall screen opens, so receivers of this action hear about it
            // first.
            context.sendBroadcast(intent3)

            activity?.startActivity(intent)

            trackScreen("UninstallerFragment")

            withContext(Dispatchers.Main) {
                // Drops the uninstalled app from the loaded list
                (loadedList as? MutableList<UnInstallModel>)?.remove(model)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Clears both accessibility flags on every model, then refills loadedList with the same
     * objects in the same order. After that it refreshes the selected row; for example,
     * selectedIndex 3 gives notifyItemChanged(3). An index past the end gives no model, so nothing
     * is refreshed. The coroutine runs on Main, and ensureActive lets onStop or a newer call end
     * it between steps.
     */
    fun restartAppLoad(loadedList: ArrayList<UnInstallModel>) {
        appLoadJob?.cancel()
        appLoadJob = CoroutineScope(Dispatchers.Main).launch {

            val newList: MutableList<UnInstallModel> = loadedList.toMutableList()
            newList.forEachIndexed { index, unInstallModel ->
                ensureActive()
                unInstallModel.accessibilityStat = false
                unInstallModel.accessability = false
                // The list holds the same object that was just changed, so this keeps the model in
                // place rather than copying it.
                newList[index] = unInstallModel
            }
            loadedList.clear()

            ensureActive()
            val selectedModel =
                selectedIndex?.let { newList.elementAtOrNull(it) }

            ensureActive()

            loadedList.addAll(newList)

            selectedModel?.let { selModel ->
                ensureActive()
                val indexToPlace = selectedIndex?.let {
                    // Because the order is unchanged, indexOf normally equals selectedIndex, so
                    // only the refresh below runs. A different index is refreshed as well.
                    newList.indexOf(selModel).let { previousIndex ->
                        val shouldBeDifferent = previousIndex != it

                        if (shouldBeDifferent) {
                            appAdapter?.notifyItemChanged(previousIndex)
                        }
                    }

                    it
                }

                ensureActive()
                indexToPlace?.let { selectedIndex ->
                    appAdapter?.notifyItemChanged(selectedIndex)
                }
            }
        }
    }
}
