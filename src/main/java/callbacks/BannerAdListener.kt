package callbacks

import android.util.Log
import com.brilaro.adssdk.advert.logItem
import com.example.softupdate.ui.activities.FirstActivity

/**
 * FirstActivity's shared-banner click (kind 0) and close (kind 1) callbacks: they log the event
 * under the screen's name, as its other banner callbacks (app.ui.callbacks.BannerAdCallback) do.
 */
class BannerAdListener(val activity: FirstActivity, val screenName: String, val kind: Int) : () -> Unit {
    override fun invoke() {
        if (kind == 0) {
            Log.d(activity.TAG, "showBannerAd: onAdClicked")
            logItem("${screenName}_adClicked", "collapseable_banner_clicked")
        } else {
            Log.d(activity.TAG, "showBannerAd: onAdClosed")
            logItem("${screenName}_adClosed", "collapseable_banner_closed")
        }
    }
}
