/*
 * Shows a full-screen dialog with the icon, label and version of the package named in the
 * navigation arguments, followed by an ad slot and a list of apps from getAppListFromSystem.
 * onCreateDialog builds the window, onCreateView inflates the binding, and onViewCreated does the
 * rest in order: it wires the back button, picks a banner or native ad by
 * AppUtils.mediationEnabled, reads the package through the packageManager field, and fills the
 * list. The binding, the injected preferences and that packageManager field are the state shared
 * between these steps. Tapping a list row sends that row's package name to openPlayStore.
 */
package com.example.softupdate.dialogs

import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.core.net.toUri
import androidx.navigation.fragment.navArgs

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.brilaro.adssdk.logger.Category
import com.brilaro.adssdk.logger.Level
import com.brilaro.adssdk.native_ad.NativeAdType

import com.example.softupdate.R
import com.example.softupdate.core.funtions.getPackageInfoSafe
import com.example.softupdate.core.funtions.setClickAction
import com.example.softupdate.utils.showToast
import com.brilaro.adssdk.logger.Logger

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import app.installed.ui.AppItemData
import app.installed.ui.AppListAdapter
import applist.getAppListFromSystem
import app.ads.banner.BannerAdLoader
import com.example.softupdate.utils.AppUtils
import androidx.appcompat.widget.s1_2
import nativeads.ActivityRetainedComponentBuilderImpl
import nativead.NativeAdBinding
import app.dialogs2.DetailArgs
import app.dialogs2.AppListDialogViews

import java.io.File

@AndroidEntryPoint
class AppDetailDialog : Hilt_AppDetailDialog() {
    /**
     * Set in onCreateView and null before it, so every access goes through ?. and does nothing
     * until the view exists.
     */
    private var binding: AppListDialogViews? = null

    @Inject
     lateinit var preferences: SharedPreferences
    /**
     * Assigned from the context in onViewCreated, so it is null before that call and whenever the
     * fragment has no context.
     */
    var packageManager : PackageManager?=null

    private val TAG = AppDetailDialog::class.java.simpleName
    val logTag: String get() = TAG
    /**
     * Reading navArgs turns the fragment's arguments into DetailArgs, so the arguments must be set
     * before the first read in onViewCreated.
     */
    private val navArgsProvider = navArgs<DetailArgs>()
    private var appList: ArrayList<Any>? = null
    private var adapter: AppListAdapter? = null
    val navArgs: DetailArgs get() = navArgsProvider.value
    /**
     * Opens the store page for packageId only if some activity resolves the VIEW intent, and shows
     * a toast otherwise. With no activity, nothing happens. ActivityNotFoundException is caught
     * before the general Exception so that it gets its own message. Both catches log the error,
     * report it to Crashlytics and show a toast.
     */
    fun openPlayStore(packageId: String) {
        try {
            val intent = Intent(Intent.ACTION_VIEW, "https://play.google.com/store/apps/details?id=$packageId".toUri())
            activity?.packageManager?.let { packageManager ->
                if (intent.resolveActivity(packageManager) != null) {
                    activity?.startActivity(intent)
                } else{
                    // No toast when the activity is already gone.
                    activity?.let { showToast(it, it.getString(R.string.something_went_wrong)) }
                }
            }
        } catch (e: ActivityNotFoundException) {
            Log.e("PlayStoreLauncher", "Play Store not found: ${e.message}", e)
            FirebaseCrashlytics.getInstance().recordException(e)
            Toast.makeText(context, "Play Store not available", Toast.LENGTH_SHORT).show()
        } catch (e: Exception) {

            Log.e("PlayStoreLauncher", "Error opening Play Store for $packageId: ${e.message}", e)
            FirebaseCrashlytics.getInstance().recordException(e)
            Toast.makeText(context, "An error occurred while opening the Play Store", Toast.LENGTH_SHORT).show()
        }
    }
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        Log.d(TAG, "onCreateDialog: ")
        // The full-screen theme, the MATCH_PARENT size and the transparent window background let
        // the inflated layout fill the screen and draw its own background.
        return Dialog(requireContext(), R.style.FullScreenDialogTheme).apply {
            window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        Log.d(TAG, "onCreateView: ")
        binding = AppListDialogViews.inflate(layoutInflater)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        com.brilaro.adssdk.advert.a_2.a("app_detail_dialog_opened", "app_detail_dialog_opened")
        Log.d(TAG, "onViewCreated: ")
        binding?.let { bindingBase -> bindingBase.backBtn.setClickAction { dismiss() } }
        // Only one ad path runs per view: the collapsible banner container when mediation is on,
        // and the native frameLayout otherwise.
        if (AppUtils.mediationEnabled) {
            Log.e("App_$TAG", "showBannerAd() -> called")
            binding?.let { bindingBase ->
                val bannerLayout = bindingBase.frameLayoutCollapsable
                // A container that already has children holds an ad, so it is only made visible
                // and no second load starts.
                if (bannerLayout.childCount != 0) {
                    bannerLayout.visibility = View.VISIBLE
                } else {
                    val shimmerContainer = bindingBase.bannerAdShimmerWrapper.shimmerContainerBanner
                    activity?.let { activity ->
                        val bannerId = activity.getString(R.string.banner_id)
                        val screenName = "SettingFragment"
                        // The banner loads only while the activity is neither destroyed nor
                        // finishing.
                        if (!activity.isDestroyed && !activity.isFinishing) {
                            bannerLayout.visibility = View.VISIBLE
                            Logger.log(Level.INFO, Category.BannerAd, "Ad validation screen Name $screenName", null)
                            // Among the callbacks, the second hides the shimmer, the third hides
                            // the banner container and the fifth shows it again. The view changes
                            // in the second and fifth are guarded by isAdded, so they do nothing
                            // after the dialog has been removed.
                            BannerAdLoader(screenName, activity, bannerLayout, bannerId, "INLINE_ADAPTIVE", AppUtils.bannerAdEnabled, shimmerContainer)
                                .loadBanner(
                                    s1_2(
                                        { Log.d(TAG, "showBannerAd() -> onAdLoaded") },
                                        { if (isAdded) bindingBase.bannerAdShimmerWrapper.shimmerContainerBanner.visibility = View.GONE },
                                        { bindingBase.frameLayoutCollapsable.visibility = View.GONE },
                                        { Log.d(TAG, "showBannerAd() -> onAdClicked") },
                                        { if (isAdded) bindingBase.frameLayoutCollapsable.visibility = View.VISIBLE },
                                        { Log.d(TAG, "showBannerAd() -> onAdImpression") },
                                        null
                                    ), 180
                                )
                        }
                    }
                }
            }
        }else{
            binding?.let { bindingBase ->
                val nativeLayout = bindingBase.frameLayout
                if (nativeLayout.childCount != 0) {
                    nativeLayout.visibility = View.VISIBLE
                } else {
                    // The native path shows frameLayout and hides the banner container, so only
                    // one ad area takes up space.
                    nativeLayout.visibility = View.VISIBLE
                    bindingBase.frameLayoutCollapsable.visibility = View.GONE
                    val nativeAdBinding = NativeAdBinding.inflate(layoutInflater)
                    val callToAction = nativeAdBinding.adCallToAction
                    Log.e("App_$TAG", "showNativeAd() -> called")
                    try {
                        // Button styling uses the SET_COLOR preference, which defaults to 0. Any
                        // failure here is only printed, and the native ad still loads unstyled.
                        callToAction.cornerRadius = AppUtils.getButtonCornerRadius(activity)
                        callToAction.backgroundTintList = activity?.let {
                            AppUtils.getButtonTintList(it, preferences.getInt("SET_COLOR", 0))
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    activity?.let { activity ->
                        activity.application?.let { application ->
                            val nativeAdLoader = ActivityRetainedComponentBuilderImpl(application, "UpdateAndDetailFragment")
                            val nativeId = activity.getString(R.string.native_id)
                            // The first callback shows frameLayout and the second hides it, both
                            // only while the fragment is added.
                            nativeAdLoader.loadNativeAd(
                                nativeId,
                                AppUtils.nativeAdEnabled,
                                bindingBase.frameLayout,
                                nativeAdBinding.nativeAdView,
                                nativeAdBinding.adIcon,
                                nativeAdBinding.adHeadline,
                                nativeAdBinding.adBody,
                                callToAction,
                                nativeAdBinding.adMedia,
                                { if (isAdded) bindingBase.frameLayout.visibility = View.VISIBLE },
                                { if (isAdded) bindingBase.frameLayout.visibility = View.GONE },
                                { if (isAdded) Log.d(TAG, "showNativeAd() -> onAdImpression") },
                                null,
                                null,
                                NativeAdType.PRE_CACHE_AD
                            )
                        }
                    }
                }
            }
        }


        packageManager=context?.packageManager

        // The run block gives return@run a target, so a package without applicationInfo skips the
        // rest of the details without leaving onViewCreated.
        run {
            try {

                // When getPackageInfoSafe returns null, the else branch shows a toast and the
                // header views keep their layout defaults.
                val packageInfo: PackageInfo? =
                    packageManager?.getPackageInfoSafe(navArgs.packageName, 0)

                if (packageInfo != null) {
                    val appName= packageManager?.getApplicationLabel(packageInfo.applicationInfo ?: return@run)
                        .toString()

                    // The APK size is read from sourceDir in bytes and formatted as megabytes with
                    // two decimals. For example, 15728640 bytes gives "15.00" in a locale that
                    // uses a point. When there is no file, the value used is 1.0, giving "1.00".
                    val file = packageInfo.applicationInfo?.sourceDir?.let { File(it) }
                    val length: Long? = file?.length()
                    val formatted = String.format("%.2f", if (length != null) length / (1024 * 1024.0) else 1.0)
                    if (formatted.contains("\u066b", false)) {
                        formatted.replace("\u066b", ".")
                    } else {
                        formatted.replace(",", ".")
                    }


                    preferences.getString("keyLanguage", "en-us") == "ar"

                    // Only the part before the first hyphen is kept, so "2.3.1-beta" shows as
                    // "2.3.1" and a null versionName shows as "0".
                    val versionName = (packageInfo.versionName ?: "0").split("-")[0]

                    packageInfo.applicationInfo?.let { applicationInfo ->
                        val icon = packageManager?.getApplicationIcon(applicationInfo)

                        // The icon, name and version are filled only when an icon was returned, so
                        // all three appear together or not at all.
                        if (icon != null) {
                            binding?.localImg?.setImageDrawable(icon)
                            binding?.localAppName?.text = appName
                            binding?.localAppVersionCode?.text =
                                StringBuilder().append(context?.getString(R.string.versions))
                                    .append(versionName).toString()

                            binding?.localAppVersionCode?.isSelected = true
                        }
                    }
                }else{
                    activity?.let { showToast(it, "packageInfo is null") }
                }
            } catch (e: PackageManager.NameNotFoundException) {
                // Package is not installed; the details simply stay empty
            }
        }

        context?.let {
            // The system list is wrapped in an ArrayList<Any>, which is the element type the
            // adapter receives.
            appList = ArrayList<Any>(getAppListFromSystem(it))
            Log.d("checkAdapterList", "setAdapter: ${appList?.size}")
            // The adapter works on a copy, so removing an element below leaves appList unchanged.
            val copyList = ArrayList(appList ?: arrayListOf())
            // When isSysApps is true, which is also its default, the element at index 1 is dropped
            // if there are at least two. For example, [a, b, c] becomes [a, c].
            if (preferences.getBoolean("isSysApps", true)) {
                if (copyList.size > 1){
                    copyList.removeAt(1)
                }
            }
            context?.let {context->
                // A row tap hands over its position; the row's app opens in the Play Store.
                adapter = AppListAdapter(context, copyList) { position ->
                    (copyList.getOrNull(position as Int) as AppItemData?)?.packageName?.let { openPlayStore(it) }
                }
                binding?.apply {
                    // The list's own size is fixed, so adapter changes do not make RecyclerView
                    // measure it again.
                    rvLatestApps.setHasFixedSize(true)
                    rvLatestApps.adapter = adapter
                }
            }


        }


    }
}
