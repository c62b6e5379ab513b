/*
 * Shows a screen of device facts and tints it with a color the user picked. onViewCreated reads
 * build fields, storage, memory, screen metrics and the ANDROID_ID, and logs some of them. It then
 * writes manufacturer, model, RAM, OS version, total storage and the ID into the bound views and
 * wires the back button. Each time the screen resumes, onResume reads a color index from the
 * injected SharedPreferences and passes the matching color resource to applyThemeColor, which
 * tints the same icons and labels. Both skip their view work when the binding is null.
 */
package com.example.softupdate.ui.fragments.device_info

import android.app.ActivityManager
import android.content.Context
import android.content.ContextWrapper
import android.content.SharedPreferences
import android.content.pm.PackageManager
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
import com.example.softupdate.R
import dagger.hilt.android.AndroidEntryPoint
import databinding.DeviceInfoBinding
import utils.ActivityUtils
import javax.inject.Inject

@AndroidEntryPoint
class DeviceInfoFragment : Hilt_DeviceInfoFragment<DeviceInfoBinding?>() {
    /**
     * Hilt fills this before the fragment's views exist, so onResume can read the SET_COLOR index
     * directly.
     */
    @Inject
    lateinit var pref: SharedPreferences
    override fun onStart() {
        super.onStart()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        Log.d("color", "setThem" + pref.getInt("SET_COLOR", 0) + ":")
        // Index 0 is also the default when the key is absent, which gives black_. A value outside
        // 0 to 4 matches no branch, so the views keep whatever color they already have.
        when (pref.getInt("SET_COLOR", 0)) {
            0 -> applyThemeColor(R.color.black_)
            1 -> applyThemeColor(R.color.blue)
            2 -> applyThemeColor(R.color.green)
            3 -> applyThemeColor(R.color.orange)
            4 -> applyThemeColor(R.color.red)
        }
        // Logging the screen needs a context; a detached fragment returns here after the tint has
        // been attempted.
        val ctx = context ?: return
        ActivityUtils.logScreen(
            ctx as ContextWrapper, "DeviceInfoFragment"
        )
    }

    /**
     * Resolves the color resource ID to a color value and applies it to seven icons and six text
     * labels. SRC_IN keeps each icon's shape and replaces the color of its pixels. Returns without
     * changes if the binding or context is gone.
     */
    fun applyThemeColor(color: Int) {
        // Cek apakah binding sudah diinisialisasi
        val binding = binding ?: return
        val ctx = context ?: return

        // ImageView
        binding.ivModelIcon.setColorFilter(
            ContextCompat.getColor(ctx, color),
            android.graphics.PorterDuff.Mode.SRC_IN
        )
        binding.ivManufacturerIcon.setColorFilter(
            ContextCompat.getColor(ctx, color),
            android.graphics.PorterDuff.Mode.SRC_IN
        )
        binding.ivOsIcon.setColorFilter(
            ContextCompat.getColor(ctx, color),
            android.graphics.PorterDuff.Mode.SRC_IN
        )
        binding.ivStorageIcon.setColorFilter(
            ContextCompat.getColor(ctx, color),
            android.graphics.PorterDuff.Mode.SRC_IN
        )
        binding.ivRamIcon.setColorFilter(
            ContextCompat.getColor(ctx, color),
            android.graphics.PorterDuff.Mode.SRC_IN
        )
        binding.ivAndroidIdIcon.setColorFilter(
            ContextCompat.getColor(ctx, color),
            android.graphics.PorterDuff.Mode.SRC_IN
        )
        binding.ivDeviceIcon.setColorFilter(
            ContextCompat.getColor(ctx, color),
            android.graphics.PorterDuff.Mode.SRC_IN
        )

        // TextViews
        binding.tvManufacturer.setTextColor(ContextCompat.getColor(ctx, color))
        binding.tvModel.setTextColor(ContextCompat.getColor(ctx, color))
        binding.tvRam.setTextColor(ContextCompat.getColor(ctx, color))
        binding.tvOsVersion.setTextColor(ContextCompat.getColor(ctx, color))
        binding.tvStorage.setTextColor(ContextCompat.getColor(ctx, color))
        binding.tvAndroidId.setTextColor(ContextCompat.getColor(ctx, color))
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)


        // Build fields are static and need no context. Only some are shown later; SDK version and
        // CPU ABI are only logged.
        val deviceModel = Build.MODEL // Model perangkat
        val deviceManufacturer = Build.MANUFACTURER // Produsen perangkat
        val osVersion = Build.VERSION.RELEASE // Versi OS
        val sdkVersion = Build.VERSION.SDK_INT // Versi SDK
        val cpuInfo = Build.CPU_ABI // Informasi CPU
        val sensor = requireActivity().packageManager
        sensor.hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)
        // Informasi penyimpanan internal
        val stat = StatFs(Environment.getDataDirectory().path)
        val blockSize = stat.blockSizeLong
        val availableBlocks = stat.availableBlocksLong
        // Free space on the data partition is block size times available blocks, e.g. 4096 bytes ×
        // 1,000,000 blocks = 4,096,000,000 bytes. It is only logged, not shown.
        val freeInternalStorage = blockSize * availableBlocks
        // Informasi layar
        val displayMetrics = DisplayMetrics()

        val windowManager = requireActivity().getSystemService(Context.WINDOW_SERVICE) as WindowManager

        // getMetrics fills displayMetrics in place, so the width, height and density below are
        // read only after this call.
        windowManager.defaultDisplay.getMetrics(displayMetrics)
        val screenWidth = displayMetrics.widthPixels
        val screenHeight = displayMetrics.heightPixels
        val screenDensity = displayMetrics.density
        // Informasi sistem
        val androidId: String = Settings.Secure.getString(requireActivity().contentResolver, Settings.Secure.ANDROID_ID)

        // Logging nilai-nilai
        Log.d("DeviceInfo", "Device Model: $deviceModel")
        Log.d("DeviceInfo", "Device Manufacturer: $deviceManufacturer")
        Log.d("DeviceInfo", "OS Version: $osVersion")
        Log.d("DeviceInfo", "SDK Version: $sdkVersion")
        Log.d("DeviceInfo", "CPU Info: $cpuInfo")

        Log.d("DeviceInfo", "Free Internal Storage: $freeInternalStorage")
        Log.d("DeviceInfo", "Screen Width: $screenWidth")
        Log.d("DeviceInfo", "Screen Height: $screenHeight")
        Log.d("DeviceInfo", "Screen Density: $screenDensity")

        // Copied to a local so the null check holds for the whole block even if the property
        // changes.
        val binding = binding
        if (binding != null) {
            // Setel teks pada views


            binding.tvManufacturer.apply {
                // The selected state is what lets a TextView with marquee ellipsizing scroll a
                // long manufacturer name.
                isSelected = true
                text = Build.MANUFACTURER


            }
            binding.tvModel.apply {

                text = Build.MODEL
            }
            val activityManager = requireActivity().getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            val memoryInfo = ActivityManager.MemoryInfo()
            // getMemoryInfo fills memoryInfo in place, and totalMem is read from it afterwards.
            activityManager.getMemoryInfo(memoryInfo)


            binding.tvRam.apply {
                // Bytes divided by 1024³ give GiB, e.g. 8,589,934,592 bytes becomes "8.00 GB".
                // String.format uses the default locale, so the decimal separator can differ.
                text = String.format("%.2f GB", memoryInfo.totalMem / (1024.0 * 1024 * 1024))
            }
            binding.tvOsVersion.apply {
                text = osVersion
            }

            // Total size, unlike the free space above, uses blockCount, e.g. 30,000,000 blocks ×
            // 4096 bytes = 122,880,000,000 bytes, shown as "114.44 GB".
            val stat = StatFs(Environment.getDataDirectory().path)
            val blockSize = stat.blockSizeLong
            val totalBlocks = stat.blockCountLong
            binding.tvStorage.apply {
                text = String.format("%.2f GB", (totalBlocks * blockSize) / (1024.0 * 1024 * 1024))
            }

            binding.tvAndroidId.text = androidId

            // Tambahkan click listener pada tombol
            ActivityUtils.setClickListener(binding.btnBack) {
                // Going through the dispatcher lets any registered back callbacks run before the
                // default back handling.
                requireActivity().onBackPressedDispatcher.onBackPressed()
            }
        }

    }

}
