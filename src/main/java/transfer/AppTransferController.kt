package transfer

import androidx.fragment.app.FragmentActivity

/**
 * Holds the "app moved to a new listing" dialog shown over activity and the lifecycle callbacks
 * that dismiss it when the activity goes away. kind is the merged-class tag (15).
 */
class AppTransferController(val activity: FragmentActivity, val kind: Int) {
    var lifecycleCallbacks: Any? = null
    var dialog: Any? = null
}
