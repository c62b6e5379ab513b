package config

import android.app.Activity
import app.notification.TaskCallback
import app.sequence.ConfigCallback
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import java.lang.ref.WeakReference

/**
 * The ads SDK's remote config fetch (also known as app.config.RemoteConfigHelper): [fetch] fetches and
 * activates Firebase Remote Config, then hands the "ad_sdk_json_1" value to onSuccess, or the error to
 * onFailure, while [activity] is still alive (app.notification.TaskCallback does that part).
 */
class AppConfigFetcher(val activity: Activity) {
    /** The Remote Config instance of the last fetch; TaskCallback reads the value from it. */
    var remoteConfig: FirebaseRemoteConfig? = null

    companion object {
        @JvmStatic
        internal fun fetch(fetcher: AppConfigFetcher, onSuccess: ConfigCallback, onFailure: ConfigCallback) {
            val config = FirebaseRemoteConfig.getInstance()
            fetcher.remoteConfig = config
            config.fetchAndActivate()
                .addOnCompleteListener(TaskCallback(WeakReference(fetcher.activity), fetcher, onSuccess, onFailure, 1))
        }
    }
}
