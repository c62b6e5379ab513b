/*
 * Shows one installed app's header details and the permissions it requests, inside a recycler
 * list. On view creation it reads a package name and a category from the arguments and picks a
 * header icon by category. It then queries the package manager for the app's label, icon, version
 * and requested permissions. Each permission that has a loadable description becomes a
 * PermissionsModel in the fragment's shared list, and that list is handed to a PermissionsAdapter.
 * Several early returns end the setup partway, which also skips the back-press registration at the
 * end.
 */
package com.example.softupdate.ui.fragments.privacy_manager

import app.permissions.PermissionsAdapter
import android.annotation.SuppressLint
import android.content.ContextWrapper
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.navigation.fragment.findNavController
import com.bumptech.glide.Glide
import com.example.softupdate.R
import com.example.softupdate.core.funtions.getPackageInfoSafe
import com.example.softupdate.ui.fragments.available_updates.WrapContentLinearLayoutManager
import com.example.softupdate.utils.AppUtils
import com.google.firebase.crashlytics.FirebaseCrashlytics
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.BaseRecyclerBinding
import java.io.File
import javax.inject.Inject

@AndroidEntryPoint
class PrivacyDetailsFragment : Hilt_PrivacyDetailsFragment<BaseRecyclerBinding?>() {
    /**
     * Owned by the fragment and refilled on each onViewCreated; the adapter receives this same
     * list instance.
     */
    val permissions: ArrayList<PermissionsModel> = ArrayList()

    @Inject
    lateinit var preferences: SharedPreferences
    override fun onResume() {
        super.onResume()
        AppUtils.logScreen(PrivacyDetailsFragment::class.java.simpleName)
    }

    @SuppressLint("CheckResult")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both arguments may be absent: a null category matches no branch below, so no header icon
        // loads, and a null packageName stops after the header step.
        val packageName = arguments?.getString("packageName")
        val category = arguments?.getInt("category")
        // Clearing first keeps entries from an earlier view of this same fragment instance from
        // being listed twice.
        permissions.clear()
        binding?.itemList?.let {
            // Because let is inline, this return leaves onViewCreated itself, skipping the click
            // listener, header, permission list and back-press handler.
            if (context == null) return
            it.setLayoutManager(WrapContentLinearLayoutManager(context))
        }

        binding?.badgeImage?.setOnClickListener {
            findNavController().popBackStack()
        }
        // Category codes map to the same icons as the tabs in PrivacyManagerFragment: 0 tick, 1
        // warning, 2 high alert, 3 lock. A missing binding returns from the whole method here.
        when (category) {
            0 -> {
                Glide.with(requireContext()).load(R.drawable.green_tick)
                    .into(binding?.actionImage ?: return)
            }

            1 -> {
                Glide.with(requireContext()).load(R.drawable.baseline_warning_24).into(
                    binding?.actionImage ?: return
                )
            }

            2 -> {
                Glide.with(requireContext()).load(R.drawable.high_alert)
                    .into(binding?.actionImage ?: return)
            }

            3 -> {
                Glide.with(requireContext()).load(R.drawable.lock)
                    .into(binding?.actionImage ?: return)
            }
        }

        try {
            // A missing context or package name, or a null package info, ends the method before
            // the list and back handler are set up.
            val packageManager = context?.getPackageManager() ?: return
            if (packageName == null) return
            val packageInfo =
                packageManager.getPackageInfoSafe(packageName, PackageManager.GET_PERMISSIONS) ?: return
            val permissionsArray = packageInfo.requestedPermissions
            val applicationInfo = packageInfo.applicationInfo
            if (applicationInfo != null) {
                val appName =
                    packageManager.getApplicationLabel(applicationInfo).toString()
                // Converts the APK file length to megabytes with two decimals, for example
                // 5,242,880 / 1,048,576 gives 5.00. The decimal separator follows the default
                // locale.
                @SuppressLint("DefaultLocale") val yourAppSize =
                    String.format("%.2f", File(applicationInfo.sourceDir).length().toDouble() / (1024 * 1024))
                val icon = packageManager.getApplicationIcon(applicationInfo)

                if (yourAppSize.contains("٫")) {
                    yourAppSize.replace("٫", ".")
                } else {
                    yourAppSize.replace(",", ".")
                }
                Log.i("devlog", "onViewCreated: " + preferences.getString("keyLanguage", "en-us"))
                // Concatenating with an empty string turns a null versionName into the text "null"
                // instead of failing.
                val versionName = "" + packageInfo.versionName

                binding?.iconImage?.setImageDrawable(icon)
                binding?.titleText?.setText(appName)
                binding?.subtitleText?.setText("Current Version : ".plus(versionName))
                if (permissionsArray != null) {
                    Log.d("permissionLabel", "permissionLabel: notnull")

                    // Each requested name is resolved on its own; a permission the system does not
                    // define throws NameNotFoundException, which is caught per item so the loop
                    // continues.
                    for (permission in permissionsArray) {
                        Log.d("permissionLabel", "permissionLabel: ")
                        try {
                            val permissionInfo =
                                packageManager.getPermissionInfo(permission, 0)

                            val permissionLabel =
                                permissionInfo.loadLabel(packageManager).toString()
                            val permissionDescription: CharSequence?
                            permissionDescription = permissionInfo.loadDescription(
                                packageManager
                            )
                            // Only permissions with a description become rows; each is added
                            // collapsed and with an empty risk string.
                            if (permissionDescription != null && !permissionDescription.equals(
                                    null
                                )
                            ) {
                                Log.d(
                                    "permissionLabel",
                                    "permissionDescription:$permissionDescription "
                                )
                                permissions.add(
                                    PermissionsModel(
                                        permissionLabel,
                                        permissionDescription.toString(),
                                        "",
                                        false
                                    )
                                )
                            }
                        } catch (e: PackageManager.NameNotFoundException) {
                            e.printStackTrace()
                        }
                    }
                } else {
                    Log.d("permissionLabel", "permissionLabel: null")
                }
                // The adapter shares the permissions list filled above; if the fragment has lost
                // its context, the method returns before the back handler is registered.
                val adapter = PermissionsAdapter((context ?: return) as ContextWrapper, permissions, 1)
                binding?.itemList?.setAdapter(adapter)

            }

        } catch (e: PackageManager.NameNotFoundException) {
            // Failures that escape the per-permission handler are reported to Crashlytics rather
            // than crashing the screen.
            FirebaseCrashlytics.getInstance().recordException(e)
        }

        // Back press navigates up; this is reached only when none of the earlier returns fired.
        registerBackPressAction({ findNavController().navigateUp() })
    }

}
