/*
 * Handles two splash-screen results by kind: kind 0 parses a remote-config JSON string to set
 * AppUtils.firstRunDone, and any other kind only logs a Boolean.
 */
package splash

import android.util.Log
import com.example.softupdate.utils.AppUtils
import com.example.softupdate.advert.RemoteConfigModel
import com.example.softupdate.ui.fragments.splash.SplashScreen
import json.JsonParser

class SplashConsentCallback(
    val screen: SplashScreen,
    val kind: Int, // 0 = remote config JSON, otherwise a Boolean flag
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) { with(screen) { when (kind) {
        0 -> {
            val json = p1 as String
            val obj = JsonParser().fromJson(RemoteConfigModel::class.java, json) as RemoteConfigModel?
            AppUtils.firstRunDone = !(obj?.val_consent_form_show == false)
            Log.e(logTag, obj.toString())
            Log.e(logTag, "val_consent_form_show : " + AppUtils.firstRunDone)
        }
        else -> {
            val isGathered = p1 as Boolean
            Log.d(logTag, "onViewCreated: $isGathered")
        }
    } } }
}
