/*
 * Gathers hardware and system facts from Build, StatFs, DisplayMetrics, ActivityManager and the
 * secure Android ID when the view is created, logs them, and writes the manufacturer, model, total
 * RAM, OS release, total internal storage and ID into the binding. Free storage, SDK level, ABI
 * and screen metrics only go to the log. On each resume it reads the SET_COLOR preference, tints
 * the six icons and six text views with one of five colours, and then records a screen view. Every
 * view write goes through the nullable mBinding, so when there is no binding the writes are
 * skipped.
 */
package com.example.softupdate.fragments.device_info

import android.annotation.SuppressLint
import android.app.ActivityManager
import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.graphics.PorterDuff
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.StatFs
import android.provider.Settings
import android.util.DisplayMetrics
import android.util.Log
import android.view.View
import android.view.WindowManager
import androidx.core.content.ContextCompat
import base.BaseFragment
import com.updateapps.updatesoftware.upgradephone.uptodate.R
import dagger.hilt.android.AndroidEntryPoint
import databinding.DeviceInfoBinding
import javax.inject.Inject
import javax.inject.Named
import utils.AppUtils
import utils.AppUtils.handleClickEvent

@AndroidEntryPoint
class DeviceInfoFragment : BaseFragment<DeviceInfoBinding>(R.layout.fragment_device_info) {

    /**
     * Shared preferences bound under the qualifier Pref; only the SET_COLOR int is read here, with
     * 0 used when the key is absent.
     */
    @Inject
    @Named("Pref")
    lateinit var pref: SharedPreferences

    /**
     * SetTextI18n and HardwareIds are suppressed because raw strings are put into TextViews and
     * the Android ID is read.
     */
    @SuppressLint("SetTextI18n", "HardwareIds")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val deviceModel = Build.MODEL
        val deviceManufacturer = Build.MANUFACTURER
        val osVersion = Build.VERSION.RELEASE
        @Suppress("DEPRECATION")
        val sdkVersion: Int = Build.VERSION.SDK_INT
        // Build.CPU_ABI is the primary ABI string, such as arm64-v8a; despite the variable name it
        // is only logged, under the label CPU Info.
        val deviceName = Build.CPU_ABI // CPU ABI of the device
        val packageManager: PackageManager = requireContext().packageManager
        val hasCamera = packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)

        // Free space on internal storage
        val statFs = StatFs(Environment.getDataDirectory().path)
        // Free bytes are available blocks times block size, both Long so the product cannot
        // overflow Int; availableBlocksLong counts only blocks usable by apps. For example
        // 1,000,000 blocks of 4,096 bytes gives 4,096,000,000, which is logged as a raw byte
        // count, not in GB.
        val blockSize = statFs.blockSizeLong
        val freeBlocks = statFs.availableBlocksLong
        val freeStorage = freeBlocks * blockSize

        // Get screen height width and density of the device
        val metrics = DisplayMetrics()
        // requireContext throws IllegalStateException when the fragment is detached, which does
        // not happen while onViewCreated runs.
        val windowManager = requireContext().getSystemService(Context.WINDOW_SERVICE) as WindowManager
        // getMetrics fills metrics in place; width and height are in pixels for the current
        // rotation, and density is the dp-to-pixel factor, so 2.75 means one dp spans 2.75 pixels.
        @Suppress("DEPRECATION")
        windowManager.defaultDisplay.getMetrics(metrics)
        val screenWidth = metrics.widthPixels
        val screenHeight = metrics.heightPixels
        val screenDensity = metrics.density

        // Android ID of the device
        val serialNumber: String = Settings.Secure.getString(requireContext().contentResolver, Settings.Secure.ANDROID_ID)

        // Log the retrieved information
        Log.d("DeviceInfo", "Device Model: $deviceModel")
        Log.d("DeviceInfo", "Device Manufacturer: $deviceManufacturer")
        Log.d("DeviceInfo", "OS Version: $osVersion")
        Log.d("DeviceInfo", "SDK Version: $sdkVersion")
        Log.d("DeviceInfo", "CPU Info: $deviceName")
        // Logged as a raw byte count; the screen values below are likewise written only to the
        // log.
        Log.d("DeviceInfo", "Free Internal Storage: $freeStorage")
        Log.d("DeviceInfo", "Screen Width: $screenWidth")
        Log.d("DeviceInfo", "Screen Height: $screenHeight")
        Log.d("DeviceInfo", "Screen Density: $screenDensity")

        // apply makes the binding the receiver; when mBinding is null the whole block is skipped,
        // including the back-button handler.
        mBinding?.apply {
          tvTitle1.apply {
               isSelected = true//--> For Marquee
               text = deviceManufacturer
           }
          tvTitle2.text = deviceModel
          // getMemoryInfo fills the MemoryInfo object in place, and totalMem is the total RAM in
          // bytes.
          var activityManager = requireContext().getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
          val memInfo = ActivityManager.MemoryInfo()
          activityManager.getMemoryInfo(memInfo)
          val totalRAM = memInfo.totalMem
          // Dividing by 1024^3 as a Double gives binary gigabytes with two decimals: 8,589,934,592
          // bytes prints 8.00 GB. String.format uses the default locale, so the decimal separator
          // can be a comma.
          val totalRAMInGB =  String.format("%.2f GB",totalRAM/(1024.0*1024.0*1024.0))
          tvValue1.text = totalRAMInGB
          tvValue2.text = osVersion
             // Total storage comes from a new StatFs on the same data directory using
             // blockCountLong, which counts every block rather than only the available ones, so it
             // is never below the free figure logged above.
             var statFs = StatFs(Environment.getDataDirectory().path)
             var blockSize = statFs.blockSizeLong
             var totalBlocks = statFs.blockCountLong
             var totalStorage = totalBlocks * blockSize
             // For example 30,000,000 blocks of 4,096 bytes are 122,880,000,000 bytes, shown as
             // 114.44 GB.
             var totalStorageInGB = String.format("%.2f GB", totalStorage / (1024.0 * 1024.0 * 1024.0))
            tvValue3.text = totalStorageInGB
            // tvTitle3 shows the Android ID read above from Settings.Secure.
            tvTitle3.text = serialNumber

            // Back is sent to the activity's OnBackPressedDispatcher, so any enabled callbacks
            // registered there run instead of the default back handling.
            btnAction.handleClickEvent { activity?.onBackPressedDispatcher?.onBackPressed() }

        }
    }
      /**
       * Recolouring runs on every resume, so a SET_COLOR change made while this screen was in the
       * background shows on return. Values 0 to 4 pick blue, yellow, purple_700, off_red and
       * off_green; any other value leaves the current colours and only tracks the screen.
       */
      override fun onResume() {
            super.onResume()
            Log.d("color", "setThem${pref.getInt("SET_COLOR",0)}:")
            when(pref.getInt("SET_COLOR",0)){
                0 ->{
                    // SRC_IN keeps each icon's alpha shape and replaces its colour. Each
                    // context?:return leaves onResume at once if the fragment has no context,
                    // skipping the remaining views and the trackScreen call.
                    mBinding?.ivIcon1?.setColorFilter(ContextCompat.getColor(context?:return, R.color.blue), PorterDuff.Mode.SRC_IN)
                    mBinding?.ivIcon2?.setColorFilter(ContextCompat.getColor(context?:return, R.color.blue), PorterDuff.Mode.SRC_IN)
                    mBinding?.ivIcon3?.setColorFilter(ContextCompat.getColor(context?:return, R.color.blue), PorterDuff.Mode.SRC_IN)
                    mBinding?.ivIcon4?.setColorFilter(ContextCompat.getColor(context?:return, R.color.blue), PorterDuff.Mode.SRC_IN)
                    mBinding?.ivIcon5?.setColorFilter(ContextCompat.getColor(context?:return, R.color.blue), PorterDuff.Mode.SRC_IN)
                    mBinding?.ivIcon6?.setColorFilter(ContextCompat.getColor(context?:return, R.color.blue), PorterDuff.Mode.SRC_IN)
                    // The same colour goes to the two title views, the three value views and
                    // tvTitle3.
                    mBinding?.tvTitle1?.setTextColor(ContextCompat.getColor(context?:return, R.color.blue))
                    mBinding?.tvTitle2?.setTextColor(ContextCompat.getColor(context?:return, R.color.blue))
                    mBinding?.tvValue1?.setTextColor(ContextCompat.getColor(context?:return, R.color.blue))
                    mBinding?.tvValue2?.setTextColor(ContextCompat.getColor(context?:return, R.color.blue))
                    mBinding?.tvValue3?.setTextColor(ContextCompat.getColor(context?:return, R.color.blue))
                    mBinding?.tvTitle3?.setTextColor(ContextCompat.getColor(context?:return, R.color.blue))
                }
                // Each of the remaining cases repeats case 0 with its own colour resource.
                1 ->{
                    mBinding?.ivIcon1?.setColorFilter(ContextCompat.getColor(context?:return, R.color.yellow), PorterDuff.Mode.SRC_IN)
                    mBinding?.ivIcon2?.setColorFilter(ContextCompat.getColor(context?:return, R.color.yellow), PorterDuff.Mode.SRC_IN)
                    mBinding?.ivIcon3?.setColorFilter(ContextCompat.getColor(context?:return, R.color.yellow), PorterDuff.Mode.SRC_IN)
                    mBinding?.ivIcon4?.setColorFilter(ContextCompat.getColor(context?:return, R.color.yellow), PorterDuff.Mode.SRC_IN)
                    mBinding?.ivIcon5?.setColorFilter(ContextCompat.getColor(context?:return, R.color.yellow), PorterDuff.Mode.SRC_IN)
                    mBinding?.ivIcon6?.setColorFilter(ContextCompat.getColor(context?:return, R.color.yellow), PorterDuff.Mode.SRC_IN)
                    mBinding?.tvTitle1?.setTextColor(ContextCompat.getColor(context?:return, R.color.yellow))
                    mBinding?.tvTitle2?.setTextColor(ContextCompat.getColor(context?:return, R.color.yellow))
                    mBinding?.tvValue1?.setTextColor(ContextCompat.getColor(context?:return, R.color.yellow))
                    mBinding?.tvValue2?.setTextColor(ContextCompat.getColor(context?:return, R.color.yellow))
                    mBinding?.tvValue3?.setTextColor(ContextCompat.getColor(context?:return, R.color.yellow))
                    mBinding?.tvTitle3?.setTextColor(ContextCompat.getColor(context?:return, R.color.yellow))
                }
                2 ->{
                    mBinding?.ivIcon1?.setColorFilter(ContextCompat.getColor(context?:return, R.color.purple_700), PorterDuff.Mode.SRC_IN)
                    mBinding?.ivIcon2?.setColorFilter(ContextCompat.getColor(context?:return, R.color.purple_700), PorterDuff.Mode.SRC_IN)
                    mBinding?.ivIcon3?.setColorFilter(ContextCompat.getColor(context?:return, R.color.purple_700), PorterDuff.Mode.SRC_IN)
                    mBinding?.ivIcon4?.setColorFilter(ContextCompat.getColor(context?:return, R.color.purple_700), PorterDuff.Mode.SRC_IN)
                    mBinding?.ivIcon5?.setColorFilter(ContextCompat.getColor(context?:return, R.color.purple_700), PorterDuff.Mode.SRC_IN)
                    mBinding?.ivIcon6?.setColorFilter(ContextCompat.getColor(context?:return, R.color.purple_700), PorterDuff.Mode.SRC_IN)
                    mBinding?.tvTitle1?.setTextColor(ContextCompat.getColor(context?:return, R.color.purple_700))
                    mBinding?.tvTitle2?.setTextColor(ContextCompat.getColor(context?:return, R.color.purple_700))
                    mBinding?.tvValue1?.setTextColor(ContextCompat.getColor(context?:return, R.color.purple_700))
                    mBinding?.tvValue2?.setTextColor(ContextCompat.getColor(context?:return, R.color.purple_700))
                    mBinding?.tvValue3?.setTextColor(ContextCompat.getColor(context?:return, R.color.purple_700))
                    mBinding?.tvTitle3?.setTextColor(ContextCompat.getColor(context?:return, R.color.purple_700))
                }
                3 ->{
                    mBinding?.ivIcon1?.setColorFilter(ContextCompat.getColor(context?:return, R.color.off_red), PorterDuff.Mode.SRC_IN)
                    mBinding?.ivIcon2?.setColorFilter(ContextCompat.getColor(context?:return, R.color.off_red), PorterDuff.Mode.SRC_IN)
                    mBinding?.ivIcon3?.setColorFilter(ContextCompat.getColor(context?:return, R.color.off_red), PorterDuff.Mode.SRC_IN)
                    mBinding?.ivIcon4?.setColorFilter(ContextCompat.getColor(context?:return, R.color.off_red), PorterDuff.Mode.SRC_IN)
                    mBinding?.ivIcon5?.setColorFilter(ContextCompat.getColor(context?:return, R.color.off_red), PorterDuff.Mode.SRC_IN)
                    mBinding?.ivIcon6?.setColorFilter(ContextCompat.getColor(context?:return, R.color.off_red), PorterDuff.Mode.SRC_IN)
                    mBinding?.tvTitle1?.setTextColor(ContextCompat.getColor(context?:return, R.color.off_red))
                    mBinding?.tvTitle2?.setTextColor(ContextCompat.getColor(context?:return, R.color.off_red))
                    mBinding?.tvValue1?.setTextColor(ContextCompat.getColor(context?:return, R.color.off_red))
                    mBinding?.tvValue2?.setTextColor(ContextCompat.getColor(context?:return, R.color.off_red))
                    mBinding?.tvValue3?.setTextColor(ContextCompat.getColor(context?:return, R.color.off_red))
                    mBinding?.tvTitle3?.setTextColor(ContextCompat.getColor(context?:return, R.color.off_red))
                }
                4 ->{
                    mBinding?.ivIcon1?.setColorFilter(ContextCompat.getColor(context?:return, R.color.off_green), PorterDuff.Mode.SRC_IN)
                    mBinding?.ivIcon2?.setColorFilter(ContextCompat.getColor(context?:return, R.color.off_green), PorterDuff.Mode.SRC_IN)
                    mBinding?.ivIcon3?.setColorFilter(ContextCompat.getColor(context?:return, R.color.off_green), PorterDuff.Mode.SRC_IN)
                    mBinding?.ivIcon4?.setColorFilter(ContextCompat.getColor(context?:return, R.color.off_green), PorterDuff.Mode.SRC_IN)
                    mBinding?.ivIcon5?.setColorFilter(ContextCompat.getColor(context?:return, R.color.off_green), PorterDuff.Mode.SRC_IN)
                    mBinding?.ivIcon6?.setColorFilter(ContextCompat.getColor(context?:return, R.color.off_green), PorterDuff.Mode.SRC_IN)
                    mBinding?.tvTitle1?.setTextColor(ContextCompat.getColor(context?:return, R.color.off_green))
                    mBinding?.tvTitle2?.setTextColor(ContextCompat.getColor(context?:return, R.color.off_green))
                    mBinding?.tvValue1?.setTextColor(ContextCompat.getColor(context?:return, R.color.off_green))
                    mBinding?.tvValue2?.setTextColor(ContextCompat.getColor(context?:return, R.color.off_green))
                    mBinding?.tvValue3?.setTextColor(ContextCompat.getColor(context?:return, R.color.off_green))
                    mBinding?.tvTitle3?.setTextColor(ContextCompat.getColor(context?:return, R.color.off_green))
                }
            }
          // The screen is tracked only after recolouring and only while a context is still
          // present.
          AppUtils.trackScreen(context?:return,"DeviceInfoFragment")
        }

}
