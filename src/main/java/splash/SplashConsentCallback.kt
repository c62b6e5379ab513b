package splash

import android.util.Log
import app.util.AppUtils
import com.example.softupdate.advert.RemoteConfigAppModel
import com.example.softupdate.ui.fragments.splash.SplashScreen
import json.JsonMapper

class SplashConsentCallback(
    val screen: SplashScreen,
    val kind: Int, // 0 = remote config JSON, otherwise a Boolean flag
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) { with(screen) { when (kind) {
        0 -> {
            // A non-String value throws ClassCastException.
            val json = p1 as String
            val obj = JsonMapper().fromJson(RemoteConfigAppModel::class.java, json) as RemoteConfigAppModel?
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
