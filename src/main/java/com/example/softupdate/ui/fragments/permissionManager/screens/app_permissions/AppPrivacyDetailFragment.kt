/*
 * Shows one installed app's name, icon, version and requested permissions, and tints a header icon
 * by a risk level passed in the arguments. onCreate reads the package name and risk level.
 * onViewCreated sets up the list and colours the icon. It then loads package data on the IO
 * dispatcher and switches to the main thread to fill the views and the adapter. Both the system
 * back press and a tap on the badge image pop the navigation back stack.
 */
package com.example.softupdate.ui.fragments.permissionManager.screens.app_permissions

import app.permissions.PermissionsAdapter
import android.content.ContextWrapper
import android.content.pm.PackageManager
import android.graphics.PorterDuff
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.example.softupdate.R
import com.example.softupdate.core.funtions.getPackageInfoSafe
import com.example.softupdate.core.funtions.setClickAction
import com.example.softupdate.ui.fragments.available_updates.WrapContentLinearLayoutManager
import com.example.softupdate.ui.fragments.privacy_manager.PermissionsModel
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.brilaro.adssdk.advert.logItem
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.BaseRecyclerBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@AndroidEntryPoint
class AppPrivacyDetailFragment :
    Hilt_AppPrivacyDetailFragment<BaseRecyclerBinding>() {
    /**
     * Stays empty when the arguments carry no package name, in which case the lookup below fails.
     */
    var appPackageName = ""
    /**
     * Only the exact values "NO", "LOW", "MEDIUM" and "HIGH" tint the icon. The same value is
     * copied into every listed permission as its risk.
     */
    var riskFactor = ""
    /**
     * A fragment instance can outlive its view, so this field is cleared each time a new view is
     * created.
     */
    private val permissionList = ArrayList<PermissionsModel>()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let { bundle ->
            appPackageName = bundle.getString("app_package_name", "")
            riskFactor = bundle.getString("risk_factor", "")
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(
            view,
            savedInstanceState,
        )
        permissionList.clear()
        logItem("app_privacy_detail_screen_opened","app_privacy_detail_screen_opened")
        // If the fragment has no context, the elvis return leaves onViewCreated here, so the tint,
        // the background load and both back handlers are all skipped.
        binding?.itemList?.apply {
            this@AppPrivacyDetailFragment.context?.let {
                layoutManager = WrapContentLinearLayoutManager(it)
            } ?: return
        }
        // run keeps the possibly null image view as this, which is why every call below is a safe
        // call. Any other risk value, including an empty one, leaves the image untinted.
        binding?.actionImage.run {
            when (riskFactor) {
                "NO" -> {
                    this?.context?.let {
                        // SRC_IN keeps the icon's shape from its alpha but replaces its colours
                        // with the risk colour.
                        this?.setColorFilter(
                            it.getColor(R.color.text_no),
                            PorterDuff.Mode.SRC_IN,
                        )
                    }
                }

                "LOW" -> {
                    this?.context?.let {
                        this?.setColorFilter(
                            it.getColor(R.color.text_low),
                            PorterDuff.Mode.SRC_IN,
                        )
                    }
                }

                "MEDIUM" -> {
                    this?.context?.let {
                        this?.setColorFilter(
                            it.getColor(R.color.text_medium),
                            PorterDuff.Mode.SRC_IN,
                        )
                    }
                }

                "HIGH" -> {
                    this?.context?.let {
                        this?.setColorFilter(
                            it.getColor(R.color.text_high),
                            PorterDuff.Mode.SRC_IN,
                        )
                    }
                }
            }
        }
        // The load is tied to lifecycleScope, so it is cancelled when the fragment's lifecycle
        // ends.
        activity?.let { fragmentActivity ->
            lifecycleScope.launch(Dispatchers.IO) {
                try {
                    val pm = fragmentActivity.packageManager
                    val flags = PackageManager.GET_PERMISSIONS
                    // A package that cannot be found is turned into NameNotFoundException, which
                    // is caught below and recorded, and the header and list stay unfilled.
                    val packageInfo = pm.getPackageInfoSafe(appPackageName, flags)
                        ?: throw PackageManager.NameNotFoundException("Package not found")

                    // With no applicationInfo, the coroutine ends here without recording anything.
                    val app = packageInfo.applicationInfo ?: return@launch
                    val appName = pm.getApplicationLabel(app).toString()
                    val icon = pm.getApplicationIcon(app)
                    val version = packageInfo.versionName
                    // An app that requests no permissions gives an empty array and so an empty
                    // list.
                    val permissions: Array<String> = packageInfo.requestedPermissions ?: emptyArray()

                    // Only permissions that resolve and carry a non-empty description are listed
                    val permissionModels = permissions.mapNotNull { permName ->
                        runCatching {
                            // Inside runCatching, a name that cannot be resolved is dropped
                            // instead of aborting the whole list. For example, three requested
                            // names, one unknown and one with no description, give exactly one
                            // model.
                            pm.getPermissionInfo(permName, 0).let { info ->
                                val label = info.loadLabel(pm).toString()
                                val descStr = info.loadDescription(pm)?.toString()
                                if (!descStr.isNullOrEmpty()) {
                                    PermissionsModel(
                                        label = label,
                                        description = descStr,
                                        risk = riskFactor
                                    )
                                } else null
                            }
                        }.getOrNull()
                    }

                    // View updates must run on the main thread. binding is read again here because
                    // the view may have been destroyed during loading.
                    withContext(Dispatchers.Main) {
                        binding?.iconImage?.setImageDrawable(icon)
                        binding?.titleText?.text = appName
                        binding?.subtitleText?.text = "Current Version: $version"
                        context?.let {
                            val adapter = PermissionsAdapter(
                                it as ContextWrapper,
                                permissionModels as ArrayList<PermissionsModel>, 1)
                            binding?.itemList?.adapter = adapter
                        }

                    }

                } catch (e: Throwable) {
                    // Any failure while loading is recorded to Crashlytics and also logged, and
                    // the screen stays as it was before loading.
                    FirebaseCrashlytics.getInstance().recordException(e)
                    Log.e("AppDetails", "Error fetching app details", e)
                    e.printStackTrace()
                }
            }
        }
        // Registered after the load is launched, so back navigation works even while details are
        // still loading.
        registerBackPressAction {
            findNavController().popBackStack()
        }
        binding?.run {
            logItem("app_privacy_detail_screen_back_click","app_privacy_detail_screen_back_click")
            badgeImage.setClickAction {
                findNavController().popBackStack()
            }
        }
    }
}
