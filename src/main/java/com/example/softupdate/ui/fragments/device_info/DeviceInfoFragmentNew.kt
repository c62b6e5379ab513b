/*
 * Builds a device-information screen when its view is created, after possibly showing an
 * interstitial ad. The header shows the brand and the processor name read from /proc/cpuinfo, plus
 * cpu0's maximum frequency read from sysfs. RAM and refresh rate are first stored in fields, then
 * read back as rows of a one-column RecyclerView list, together with model, Android version,
 * storage and screen size. Header colors come from the "SET_COLOR" preference, so pref must be set
 * before onViewCreated runs. Finally, an ad container that already has children is simply shown
 * again; an empty one gets a freshly inflated native ad layout and a load request.
 */
package com.example.softupdate.ui.fragments.device_info

import app.ui.adapter2.InfoListAdapter
import adlayout.AdHolderBinding
import ads.AdManager
import android.app.ActivityManager
import android.content.Context
import android.content.ContextWrapper
import android.content.SharedPreferences
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.StatFs
import android.util.Log
import android.view.Display
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.recyclerview.widget.GridLayoutManager
import com.example.softupdate.R
import com.example.softupdate.core.funtions.logScreenView
import com.example.softupdate.utils.AppUtils
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.android.material.button.MaterialButton
import com.brilaro.adssdk.native_ad.NativeAdType
import app.ui.binding.ListBinding
import dagger.hilt.android.AndroidEntryPoint
import app.ui.AdEventLogger
import app.ui.DeviceInfoAdCallback
import deviceinfoactions.DeviceInfoClickAction
import java.io.BufferedReader
import java.io.File
import java.io.InputStreamReader
import kotlin.math.sqrt
import info.InfoItem
import nativead.NativeAdLoader

@AndroidEntryPoint
class DeviceInfoFragmentNew : Hilt_DeviceInfoFragmentNew<ListBinding>() {
    /**
     * Used both as the logged screen name and as the native ad loader's tag.
     */
    val TAG = "DeviceInfoFragmentNew"
    /**
     * Filled in onViewCreated before the list is built; a null here becomes "0" in the RAM row.
     */
    var totalRam: String? = null
    var refreshRate: String? = null

    //recyclerview
    var adapter: InfoListAdapter? = null
    /**
     * Reading it before assignment throws UninitializedPropertyAccessException, which
     * onViewCreated does when it resolves the theme color.
     */
    lateinit var pref: SharedPreferences
    override fun onResume() {
        super.onResume()
        // Returns quietly when the fragment is detached; the cast throws if the context is not a
        // ContextWrapper.
        val context = context ?: return
        logScreenView(context as ContextWrapper, TAG)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (AdManager.lastAdShownTime <= System.currentTimeMillis()) {
            activity?.let{
                AdManager.showInterstitialAd(it)
            }
        }
        var processor = "Unknown Processor"
        Runtime.getRuntime().availableProcessors()
        // frequency takes the value of this try expression. Any exception, including a "Hardware"
        // line with no colon, yields "Unknown Frequency", while processor keeps whatever it last
        // held.
        val frequency = try {
            val process = Runtime.getRuntime().exec("cat /proc/cpuinfo")
            // Only standard output is read, so the other two streams are closed at once.
            process.outputStream.close()
            process.errorStream.close()
            val inputStream = process.inputStream
            val inputStreamReader = InputStreamReader(inputStream)
            val bufferedReader = BufferedReader(inputStreamReader)
            try {
                while (true) {
                    val line = bufferedReader.readLine() ?: break
                    // Each matching line overwrites processor, so the last "Hardware" line wins.
                    if (line.startsWith("Hardware")) {
                        processor = line.split(":")[1].trim()
                    }
                }
            } finally {
                // Runs even if reading throws, so the reader is closed and the process destroyed
                // before the outer catch sees the error.
                bufferedReader.close()
                process.destroy()
            }
            val maxFreqFile = File("/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_max_freq")
            val maxFrequency = if (maxFreqFile.exists()) {
                // The file holds kHz: 1800000 / 1,000,000 gives "1.80 GHz". Text that is not a
                // number throws NumberFormatException, which the outer catch handles.
                val maxFrequency = maxFreqFile.readText().trim().toLong()
                String.format("%.2f GHz", maxFrequency / 1_000_000.0)
            } else {
                "Frequency info not available"
            }
            maxFrequency

        } catch (e: Exception) {
            e.printStackTrace()
            "Unknown Frequency"
        }

        binding?.let {
            // Marking the views selected lets marquee-ellipsized text scroll.
            listOf(it.countView, it.titleView, it.subtitleView).forEach { it.isSelected = true }
            it.titleView.text = Build.BRAND
            it.countView.text = processor
            it.subtitleView.text = frequency
        }

        run {
            val activityManager = requireContext().getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            val memoryInfo = ActivityManager.MemoryInfo()
            activityManager.getMemoryInfo(memoryInfo)
            // 1024 * 1024 * 1024 still fits in an Int. For example, 8589934592 bytes of totalMem
            // formats as "8.00 GB".
            totalRam = String.format("%.2f GB", memoryInfo.totalMem.toDouble() / (1024 * 1024 * 1024))
            val windowManager = activity?.let { it.getSystemService(Context.WINDOW_SERVICE) as WindowManager }
            // API 30 and later read the display from the activity; older versions use
            // WindowManager. With no activity the rate falls back to 0f, giving "0.0 Hz".
            val display: Display? = if (Build.VERSION.SDK_INT >= 30) {
                 activity?.display
            } else {
                @Suppress("DEPRECATION") windowManager?.defaultDisplay
            }

            val refreshRateTemp = display?.refreshRate ?: 0f
            refreshRate = "$refreshRateTemp Hz"
            Log.d("deviceInfoAllLogs", "init:Total RAM-----> $totalRam")
            Log.d("deviceInfoAllLogs", "init:Refresh Rate-----> $refreshRate")
        }

        binding?.apply {
            AppUtils.setClickAction(badgeView, DeviceInfoClickAction(0, this@DeviceInfoFragmentNew))
        }
        //set Adapter
        val myList = ArrayList<Any>()
        myList.add(InfoItem(R.drawable.ic_device_name, getString(R.string.device), Build.MODEL))
        myList.add(InfoItem(R.drawable.ic_version, getString(R.string.version), getString(R.string.android) + " " + Build.VERSION.RELEASE))
        //calculate internal storage
        run {
            val stat = StatFs(Environment.getDataDirectory().path)
            // Block size times block count gives the data partition's total bytes. For example,
            // 4096 * 31250000 = 128000000000 bytes, shown as "119.21 GB".
            val total = stat.blockSizeLong * stat.blockCountLong
            val internalStorage = String.format("%.2f GB", total.toDouble() / (1024 * 1024 * 1024))
            myList.add(InfoItem(R.drawable.ic_internal_storage, getString(R.string.internal_storage), internalStorage))
            myList.add(InfoItem(R.drawable.ic_ram, getString(R.string.ram), totalRam ?: "0"))
            myList.add(InfoItem(R.drawable.ic_screen_hz, getString(R.string.screen_refresh_rate), refreshRate ?: "0"))


            // Calculate screen size in inches
            val displayMetrics = resources.displayMetrics
            val screenWidth = displayMetrics.widthPixels
            val screenHeight = displayMetrics.heightPixels
            val xDpi = displayMetrics.xdpi
            val yDpi = displayMetrics.ydpi
            // Pixels divided by dots per inch give inches, and the diagonal comes from Pythagoras.
            // For example, 1080/400 = 2.7 and 2340/400 = 5.85, so sqrt(7.29 + 34.2225) ≈ 6.44,
            // shown as "6.4-inch".
            val widthInches = screenWidth / xDpi
            val heightInches = screenHeight / yDpi
            val screenSize = String.format("%.1f-inch", sqrt((heightInches * heightInches + widthInches * widthInches).toDouble()))
            myList.add(InfoItem(R.drawable.ic_screen_size, getString(R.string.screen_size), screenSize))
            // With no activity, adapter stays null and the list shows nothing.
            activity?.let {
                adapter = InfoListAdapter(myList, it)
            }
            binding?.recyclerView?.let {
                it.layoutManager = GridLayoutManager(requireContext(), 1)
            }
            binding?.recyclerView?.let {
                it.adapter = adapter
            }
            activity?.let {
                // The stored int, 0 by default, is mapped to a color resource, and that resource
                // is then resolved to the actual color.
                val colorRes = AppUtils.getThemeColor(it, pref.getInt("SET_COLOR",0))
                val color = requireContext().getColor(colorRes)
                    binding?.countView?.setTextColor(color)
                binding?.subtitleView?.setTextColor(color)
                binding?.imageView?.setColorFilter(color)
            }
            // show Ad View
            binding?.container?.let {   container ->
                if (container.childCount != 0) {
                    binding?.container?.visibility = View.VISIBLE
                    return
                }
            }
            binding?.container?.visibility = View.VISIBLE
            val bindingAd: AdHolderBinding = AdHolderBinding.inflate(layoutInflater)
            // The cast gives access to cornerRadius and backgroundTintList.
            val adButton = bindingAd.adCallToAction as MaterialButton
            //set corner radius
            try {
                adButton.cornerRadius = AppUtils.dpToPx42(activity)
                val color = activity?.let { AppUtils.themeTint(it, pref.getInt("SET_COLOR", 0)) }
                adButton.backgroundTintList = color
            } catch (e: Exception) {
                e.printStackTrace()
            }

            activity?.let {
                // The loader gets the application, the container, the inflated ad views, three
                // DeviceInfoAdCallback instances indexed 0 to 2, two AdEventLogger instances
                // indexed 0 and 1, and the PRE_CACHE_AD type. No ad is requested without an
                // activity.
                val nativeAdLoader = NativeAdLoader(it.application, TAG)
                nativeAdLoader.screenTag = TAG
                nativeAdLoader.loadNativeAd(
                    getString(R.string.native_id),
                    AppUtils.analyticsEnabled,
                    binding?.container,
                    bindingAd.nativeAdView as NativeAdView,
                    bindingAd.adIcon as ImageFilterView,
                    bindingAd.adHeadline as TextView,
                    bindingAd.adBody as TextView,
                    adButton,
                    null,
                    DeviceInfoAdCallback(this@DeviceInfoFragmentNew, 0),
                    DeviceInfoAdCallback(this@DeviceInfoFragmentNew, 1),
                    DeviceInfoAdCallback(this@DeviceInfoFragmentNew, 2),
                    AdEventLogger(0),
                    AdEventLogger(1),
                    NativeAdType.PRE_CACHE_AD,
                )
            }
        }
    }
}
