/*
 * Shows the permissions that one installed app requests, under a risk heading chosen by the
 * caller. onViewCreated reads a package name and a category number from the arguments and sets the
 * heading. It then asks PackageManager for the package with its requested permissions and fills
 * the header with the app's icon, name and APK size. Each permission that has a description
 * becomes a PermissiosMolel row for PermissionsAdapter. onResume logs the screen and reapplies the
 * language stored under keyLanguage.
 */
package com.example.softupdate.fragments.privacy.privacy_detail

import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.os.Bundle
import android.util.Log
import android.view.View

import androidx.navigation.fragment.findNavController

import com.example.softupdate.fragments.available_updates.WrapContentLinearLayoutManager

import dagger.hilt.android.AndroidEntryPoint

import databinding.PrivacyDetailsBinding

import java.io.File

import javax.inject.Inject

import base.BaseFragment

import adapters.PermissionsAdapter

import utils.getPackageInfoCompat
import utils.logScreenView
import utils.updateActivityLocale
import utils.updateContextLocale

import com.updateapps.updatesoftware.upgradephone.uptodate.R

@AndroidEntryPoint
class PrivacyDetailsFragment : BaseFragment<PrivacyDetailsBinding>(R.layout.fragment_privacy_details) {



    /**
     * Rows handed to the adapter. The list is cleared at the start of onViewCreated so a recreated
     * view does not keep rows from the previous one.
     */
    private val permissionList = ArrayList<PermissiosMolel>()
    /**
     * Source of the keyLanguage setting, which is read on resume and again when choosing the size
     * unit.
     */
    @Inject
    lateinit var preferences: SharedPreferences

    override fun onResume() {
        super.onResume()
        val screenContext = context ?: return
        logScreenView(screenContext, "PrivacyDetailsFragment")
        // Each step stops if the fragment is detached. The locale is applied to the activity first
        // and then to the fragment's context, and both default to en-us when no language is
        // stored.
        val hostActivity = activity ?: return
        updateActivityLocale(hostActivity, preferences.getString("keyLanguage", "en-us"))
        val localeContext = context ?: return
        updateContextLocale(localeContext, preferences.getString("keyLanguage", "en-us"))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val packageName = arguments?.getString("packageName")
        // getInt yields 0 when the key is missing, so a missing category shows the low-risk
        // heading. Only a null arguments bundle gives null, which leaves the heading untouched.
        val category = arguments?.getInt("category")
        permissionList.clear()
        binding?.listpermission?.let {
            // Without a context nothing below runs, including the back-press handler.
            if (context == null) {
                return
            }
            it.layoutManager = WrapContentLinearLayoutManager()
        }
        binding?.buttonBack?.setOnClickListener {
            findNavController().navigateUp()
        }

        // Any value other than 0, 1 or 2 leaves the layout's default title and description in
        // place.
        when (category) {
            0 -> {
                binding?.title?.text = getString(R.string.low_permission_app)
                binding?.description?.text = getString(R.string.app_declares_low_risk_permission)
            }

            1 -> {
                binding?.title?.text =
                    getString(R.string.average_permission_app)
                binding?.description?.text = getString(R.string.app_declares_average_risk_permission)

            }

            2 -> {
                binding?.title?.text = getString(R.string.high_permission_app)
                binding?.description?.text = getString(R.string.app_declares_high_risk_permission)

            }
        }
        @Suppress("DEPRECATION")
        try {
            // A null context, package name or package info returns early, which also skips
            // registering handleBackPress at the end.
            val packageManager = context?.packageManager ?: return
            packageName?.let {
                val packageInfo =
                    getPackageInfoCompat(
                        packageManager, packageName,
                        PackageManager.GET_PERMISSIONS
                    ) ?: return

                val requestedPermissions: Array<String>? = packageInfo.requestedPermissions

                val appName =
                    packageManager.getApplicationLabel(packageInfo.applicationInfo)
                        .toString()

                // The size comes from the APK file at sourceDir, in units of 1024 * 1024 bytes
                // with two decimals: 5,242,880 bytes / 1,048,576 gives 5.00.
                val appSizeInMB = String.format(
                    "%.2f",
                    File(packageInfo.applicationInfo.sourceDir).length()
                        .toDouble() / (1024 * 1024)
                )
                val appIcon = packageManager.getApplicationIcon(packageInfo.applicationInfo)
                // Arabic decimal separator, used by some locales when formatting the size
                val s = "\u066b"
                // String.format follows the default locale, so the separator may be a comma or the
                // Arabic one. Both become a dot, for example 5,00 becomes 5.00.
                val appSizeFormatted = if (appSizeInMB.contains("\u066b")) {
                    appSizeInMB.replace(s, ".")
                } else {
                    appSizeInMB.replace(",", ".")
                }


                val language = preferences.getString("keyLanguage", "en-us")
                Log.i("jordan", "onViewCreated: $language")
                // Only the exact value ar picks the Arabic unit; en-us and every other value show
                // MB.
                val sizeLabel = if (language == "ar") "ميغابايت" else "MB"

                binding?.icon?.setImageDrawable(appIcon)
                binding?.textPermissionTitle?.text = appName
                binding?.textPermissionSubtitle?.text = "$appSizeFormatted $sizeLabel"

                if (requestedPermissions != null) {
                    Log.d("permissionLabel", "permissionLabel: notnull")

                    // Each requested permission is looked up separately, so one unknown name does
                    // not stop the rest.
                    for (permission in requestedPermissions) {
                        Log.d("permissionLabel", "permissionLabel: ")
                        try {

                            // This throws NameNotFoundException for permissions not defined on
                            // this device, and the inner catch skips those.
                            val permissionInfo = packageManager.getPermissionInfo(permission, 0)

                            val permissionLabel =
                                permissionInfo.loadLabel(packageManager).toString()
                            val permissionDescription =
                                permissionInfo.loadDescription(packageManager)
                            // Permissions without a description are left out of the list entirely,
                            // even though they have a label.
                            if (permissionDescription != null && !permissionDescription.equals(null)) {
                                Log.d("permissionLabel", "permissionDescription:$permissionDescription ")
                                permissionList.add(
                                    PermissiosMolel(
                                        permissionLabel, permissionDescription.toString()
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

                context?.let {
                    // The adapter gets the same list instance, holding the described permissions
                    // in the order the package requests them.
                    val adapter = PermissionsAdapter(it, permissionList)
                    binding?.listpermission?.adapter = adapter
                } ?: return
            } ?: return

        } catch (e: PackageManager.NameNotFoundException) {
        }
        // The system back press and the back button both navigate up.
        handleBackPress {
            findNavController().navigateUp()
        }

    }

}
