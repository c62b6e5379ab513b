package com.brilaro.adssdk

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.c_2
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import com.google.android.gms.internal.measurement.z1_2
import com.brilaro.adssdk.logger.Category
import com.brilaro.adssdk.logger.Level
import com.brilaro.adssdk.logger.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ui.callbacks.UiCallback

/**
 * Constructing this starts initialisation at once on an IO coroutine tied to the activity's
 * lifecycle, and sets the shared companion values. [purchased] is the app's premium state
 * (MyApplication.isPurchased): it becomes AdsSdk.purchased, and a premium user gets no ad request.
 */
class AdsSdkInit(activity: FragmentActivity, purchased: Boolean, adsConfigList: List<String>, callback: () -> Unit) {

   suspend fun initAll(activity: FragmentActivity, adsConfigList: List<String>?) {
        c_2.d = false
        c_2.e = false
        z1_2.m(activity)
        Logger.log(
            Level.INFO,
            Category.General,
            "**********************************************************\n" +
                    "                        Whats New                   \n" +
                    "\n" +
                    "   1-Open App Ad Runtime load and show support added   \n" +
                    "\n" +
                    "   2- Ad Failed callback added in Interstitial Load and show function   \n" +
                    "\n" +
                    "   3- EXIT_AD Type added in Interstitial Ad Types  \n" +
                    "     \n" +
                    "******************************************************** ",
            null
        )

        // This call is switched to the main thread because initAll runs from an IO coroutine.
        withContext(Dispatchers.Main) {
            z1_2.p(activity.applicationContext)
        }
        // Any exception during Mobile Ads setup is dropped, so the UiCallback job below still
        // starts.
        try {
        if (z1_2.m(activity)) {
                /** @ Start Ads Mob Init*/
                MobileAds.initialize(activity.applicationContext) { }
                /** @ END Ads Mob Init*/
                /** @Setting Test Device Id*/
                MobileAds.setRequestConfiguration(
                    RequestConfiguration.Builder().setTestDeviceIds(adsConfigList).build()
                )
                MobileAds.setAppVolume(0.5f)
        }}catch (ex: Exception)
        { }
        /** @End Mobile Ads*/

        z1_2.c?.cancel()
        z1_2.c = null

        // An earlier stored job is cancelled first, so repeated calls keep at most one running.
        z1_2.c = activity.lifecycleScope.launch(Dispatchers.IO) {
            delay(0)
            val task = UiCallback(8, activity)
            try {
                task.invoke()
            } catch (e: Exception) {
            }
        }

    }

    companion object {
        var configKey = ""
        var buildType = "release"
        var debugMode = false
    }

    init {
        // Set before any coroutine runs, so a loader asked right after this call already sees it.
        AdsSdk.purchased = purchased
        activity.lifecycleScope.launch(Dispatchers.IO) {
            buildType = "release"
            configKey = ""
            c_2.c = false
            c_2.b = false
            initAll(activity, adsConfigList)
            delay(1000)
            // initAll returns once its job is launched, not finished, so callback runs about 1000
            // ms later on the main thread.
            withContext(Dispatchers.Main) {
                callback.invoke()
            }
        }
    }
}
