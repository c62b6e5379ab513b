/*
 * Responds to a dialog being shown by either attaching a UiCallback to an AdDialog or filling an
 * AppPickerDialog with an ad. The mode given at construction decides which, and the dialog is cast
 * to the matching type, so a mismatch throws ClassCastException at show time. For the picker,
 * AppUtils.showCollapsibleBanner chooses between a banner loaded by BannerAdLoader into
 * frameLayoutCollapsable and a native ad loaded by NativeAdLoader into frameLayout. Each container
 * is loaded only while it has no children; on later shows it is only made visible again, so an ad
 * already in place is kept.
 */
package app.ads.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ads.banner.BannerAdLoader
import androidx.appcompat.widget.s1_2
import nativead.NativeAdBinding
import nativead.NativeAdLoader
import app.dialogs2.AdEventCallback
import app.dialogs2.AppLaunchHandler
import app.dialogs2.AppPickerDialog
import app.ui.UiCallback
import com.example.softupdate.utils.AppUtils
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.android.material.button.MaterialButton
import com.brilaro.adssdk.logger.Category
import com.brilaro.adssdk.logger.Level
import com.brilaro.adssdk.logger.Logger
import com.brilaro.adssdk.native_ad.NativeAdType

/**
 * Holds the dialog and mode so one listener class serves both dialog kinds; mode is read only
 * inside onShow.
 */
class AdDialogShowListener(val dialog: Dialog, val mode: Int) : DialogInterface.OnShowListener {

    // mode 0: full-screen ad dialog; any other mode: dialog that shows a banner or native ad
    override fun onShow(dialogInterface: DialogInterface) {
        when (mode) {
            0 -> {
                val adDialog = dialog as AdDialog
                // Assigned on every show, so a dialog shown again gets a fresh UiCallback that
                // replaces the one from the previous show.
                adDialog.showCallback = UiCallback(18, adDialog)
            }
            else -> {
                val pickerDialog = dialog as AppPickerDialog
                // The picker's own listener runs first on every show, before either ad path and
                // whether or not an ad is requested.
                pickerDialog.listener.invoke()
                val activity = pickerDialog.activity
                val binding = pickerDialog.binding
                if (AppUtils.showCollapsibleBanner) {
                    val layout = binding.frameLayoutCollapsable
                    // Zero children means nothing has been attached yet; any child at all counts
                    // as loaded, so the banner request is made at most once per filled container.
                    if (layout.childCount == 0) {
                        Log.e("App_ITZ_BannerAd", "banner request called")
                        layout.visibility = View.VISIBLE
                        (binding.bannerLayout.container as ConstraintLayout).visibility = View.VISIBLE
                        val loadingLayout = binding.loadingLayout.root
                        // The ad unit id is read from a string resource of the picker's context.
                        val adId = pickerDialog.context.getString(2131951744)
                        val isEnabled = AppUtils.bannerAdEnabled
                        // Each callback wraps the picker with its own code: codes 3 to 7 and
                        // AppLaunchHandler code 0 go to the banner loader, while the native path
                        // uses codes 0 to 2.
                        val launchHandler = AppLaunchHandler(pickerDialog, 0)
                        val adEvent3 = AdEventCallback(pickerDialog, 3)
                        val adEvent4 = AdEventCallback(pickerDialog, 4)
                        val adEvent5 = AdEventCallback(pickerDialog, 5)
                        val adEvent6 = AdEventCallback(pickerDialog, 6)
                        val adEvent7 = AdEventCallback(pickerDialog, 7)
                        // the banner is only requested while the activity is still alive
                        if (!activity.isDestroyed && !activity.isFinishing) {
                            layout.visibility = View.VISIBLE
                            Logger.log(
                                Level.INFO,
                                Category.BannerAd,
                                "Ad validation screen Name " + "UpdateAndDetailFragment",
                                null
                            )
                            // The banner goes into the collapsible container, loadingLayout is
                            // handed to the loader, and the callbacks are passed in through s1_2
                            // together with 180.
                            BannerAdLoader(
                                "UpdateAndDetailFragment",
                                activity,
                                layout,
                                adId,
                                "INLINE_ADAPTIVE",
                                isEnabled,
                                loadingLayout
                            ).loadBanner(
                                s1_2(adEvent5, adEvent3, adEvent4, adEvent6, launchHandler, adEvent7, null),
                                180
                            )
                        }
                    } else {
                        // Already filled: only visibility is restored and no new request is made.
                        layout.visibility = View.VISIBLE
                    }
                } else {
                    val frameLayout = binding.frameLayout
                    if (frameLayout.childCount == 0) {
                        frameLayout.visibility = View.VISIBLE
                        binding.loadingLayout.root.visibility = View.VISIBLE
                        // A fresh NativeAdBinding is inflated for each request, and its views are
                        // passed one by one to the loader rather than as the binding.
                        val adBinding = NativeAdBinding.inflate(pickerDialog.layoutInflater)
                        val button = adBinding.adCallToAction as MaterialButton
                        val tag = pickerDialog.TAG
                        Log.e("App_$tag", "showNativeAd() -> called")
                        // Styling sits in try so that a failure in the radius or tint lookup only
                        // prints a stack trace and the ad still loads; if getCornerRadius throws,
                        // the tint is skipped as well.
                        try {
                            button.cornerRadius = AppUtils.getCornerRadius(activity)
                            // The tint is picked from the saved SET_COLOR int, which reads 0 when
                            // the key is unset.
                            button.backgroundTintList = AppUtils.getButtonTint(
                                activity,
                                pickerDialog.sharedPreferences.getInt("SET_COLOR", 0)
                            )
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        // A new loader is built per request from the application rather than the
                        // activity, tagged with the same screen name as the banner path.
                        val nativeAdLoader = NativeAdLoader(activity.application, "UpdateAndDetailFragment")
                        val adId = pickerDialog.context.getString(2131952173)
                        val isEnabled = AppUtils.nativeAdEnabled
                        val adEvent0 = AdEventCallback(pickerDialog, 0)
                        val adEvent1 = AdEventCallback(pickerDialog, 1)
                        val adEvent2 = AdEventCallback(pickerDialog, 2)
                        // Callbacks 0, 1 and 2 carry the picker into the loader's events, the two
                        // nulls fill the remaining optional slots, and PRE_CACHE_AD is the
                        // requested type.
                        nativeAdLoader.loadNativeAd(
                            adId,
                            isEnabled,
                            binding.frameLayout,
                            adBinding.nativeAdView as NativeAdView,
                            adBinding.adIcon as ImageFilterView,
                            adBinding.adHeadline as TextView,
                            adBinding.adBody as TextView,
                            button,
                            adBinding.adMedia as MediaView,
                            adEvent0,
                            adEvent1,
                            adEvent2,
                            null,
                            null,
                            NativeAdType.PRE_CACHE_AD
                        )
                    } else {
                        frameLayout.visibility = View.VISIBLE
                    }
                }
            }
        }
    }
}
