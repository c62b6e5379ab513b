/*
 * Shows details for one installed app named by the "packageName" argument: its icon, its label,
 * its APK size in MB, and a privacy level text picked by the "category" argument. The package's
 * requested permissions are read through PackageManager. Only those whose permission info has a
 * description are turned into PermissiosMolel entries and shown through PermissionsAdapter in the
 * RecyclerView. All setup happens in onViewCreated. The shared permissions list is emptied at its
 * start before being refilled.
 */
package com.example.softupdate.ui.fragments.privacy.privacy_detail

import android.annotation.SuppressLint
import android.content.ContextWrapper
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.os.Bundle
import android.util.Log
import android.view.View
import app.ui.binding.BaseListBinding
import com.example.softupdate.R
import com.example.softupdate.core.funtions.getPackageInfoSafe
import com.example.softupdate.core.funtions.logScreenView
import com.example.softupdate.ui.fragments.available_updates.WrapContentLinearLayoutManager
import dagger.hilt.android.AndroidEntryPoint
import app.permissions.PermissionsAdapter
import java.io.File
import javax.inject.Inject

@AndroidEntryPoint
class PrivacyDetailsFragment : BaseFragment<BaseListBinding>() {

    @Inject
    lateinit var preferences: SharedPreferences
    /**
     * Outlives the view, so the same list object is reused by every onViewCreated call and handed
     * to the adapter.
     */
    val permissions = ArrayList<PermissiosMolel>()

    override fun onResume() {
        super.onResume()
        context?.let { logScreenView(it as ContextWrapper, "PrivacyDetailsFragment") }
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val packageName = arguments?.getString("packageName") // Retrieve data
        // Bundle.getInt returns 0 when the key is absent, so a missing category falls into the
        // first branch below; only a null arguments bundle makes category null and matches no
        // branch.
        val category = arguments?.getInt("category") // Retrieve data

        // Without this clear, a recreated view would append a second copy of every permission to
        // the list.
        permissions.clear()
        binding?.itemList?.let {
            // This return leaves onViewCreated entirely, not just the let block, so nothing below
            // runs without a context.
            if (context == null) return
            it.layoutManager = WrapContentLinearLayoutManager()
        }
        binding?.arrowImage?.setOnClickListener {

        }


        if (category==0){
            binding?.valueText?.text = getString(R.string.selective)
            binding?.unitText?.text = getString(R.string.p_medium)
        }else if(category==1){
            binding?.valueText?.text = getString(R.string.minimal)
            binding?.unitText?.text = getString(R.string.p_high)
        }else if (category==2){
            binding?.valueText?.text = getString(R.string.no_privacy)
            binding?.unitText?.text = getString(R.string.p_low)
        }


        // Use packageName to fetch app details
        try {
            val packageManager = context?.packageManager
            // A missing package manager or package name ends setup here, leaving the header and
            // list unfilled.
            if (packageManager == null || packageName == null) return
            // A null result from getPackageInfoSafe also stops here, before any view is filled.
            val packageInfo = packageManager.getPackageInfoSafe(packageName, PackageManager.GET_PERMISSIONS) ?: return
            // This local shadows the field: the loop reads the package's requested permission
            // names from it, while this.permissions collects the display models.
            val permissions = packageInfo.requestedPermissions
            val applicationInfo = packageInfo.applicationInfo
            if (applicationInfo != null) {
                val appName = packageManager.getApplicationLabel(applicationInfo).toString()
                val apkFile = File(applicationInfo.sourceDir)
                val sizeBytes: Long = apkFile.length()
                // Bytes are divided by 1024 * 1024, so 5,242,880 bytes gives 5.0, which is
                // formatted as 5.00.
                val sizeMB = sizeBytes.toDouble() / (1024 * 1024)
                val sizeF = String.format("%.2f", sizeMB)
                val icon = packageManager.getApplicationIcon(applicationInfo)

                val arabicKey = "٫"
                // String.format follows the default locale, so the decimal mark may be the Arabic
                // separator or a comma; either becomes a dot, e.g. 5,00 turns into 5.00.
                val showSize = if (sizeF.contains(arabicKey)) sizeF.replace(arabicKey, ".") else sizeF.replace(",", ".")

                val mPref = preferences.getString("keyLanguage", "en-us")
                Log.i("jordan", "onViewCreated: $mPref")

                // The Arabic unit word is used only when the stored language is exactly ar; the
                // en-us default and any other value give MB.
                val size = if (mPref=="ar") "ميغابايت" else {"MB"}


                binding?.iconImage?.setImageDrawable(icon)
                binding?.titleText?.text = appName
                binding?.subtitleText?.text = "$showSize $size"


                if (permissions != null) {
                    Log.d("permissionLabel", "permissionLabel: notnull")
                    for (permission in permissions) {
                        Log.d("permissionLabel", "permissionLabel: ")
                        // Caught per permission, so one name unknown to getPermissionInfo is
                        // skipped without ending the loop.
                        try {
                            val appInfo = packageManager.getPermissionInfo(permission, 0)
                            val permissionLabel = appInfo.loadLabel(packageManager).toString()

                            val permissionDescription = appInfo.loadDescription(packageManager)

                            // Permissions whose info has no description are left out of the list.
                            if (permissionDescription != null && !permissionDescription.equals(null)) {
                                Log.d("permissionLabel", "permissionDescription:$permissionDescription ")
                                this.permissions.add(PermissiosMolel(permissionLabel, permissionDescription.toString()))
                            }

                        } catch (e: PackageManager.NameNotFoundException) {
                            // Permission not found in the package manager
                            e.printStackTrace()
                        }
                    }
                } else {
                    Log.d("permissionLabel", "permissionLabel: null")
                }


                // Built after the loop with the filled field list; if the context is gone by now,
                // onViewCreated returns without setting an adapter.
                val adapter = PermissionsAdapter((context ?: return) as ContextWrapper, this.permissions, 0)
                binding?.itemList?.adapter = adapter

            }
        } catch (e: PackageManager.NameNotFoundException) {
            // Package not found: nothing to show
        }





        registerBackPressAction {

        }

    }
}
