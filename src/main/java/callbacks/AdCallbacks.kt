package callbacks

import callback.Callback2
import com.brilaro.adssdk.advert.logItem

/**
 * Analytics events of the battery screen's native ad, chosen by [kind]: 23 is a click on the ad and
 * 24 its impression. Other kinds log nothing.
 */
class AdCallbacks(val kind: Int) : Callback2 {
    override fun invoke(): Any {
        when (kind) {
            23 -> logItem("battery_info_adClicked", "battery_info_adClicked")
            24 -> logItem("battery_info_adImpression", "battery_info_adImpression")
        }
        return Unit
    }
}
