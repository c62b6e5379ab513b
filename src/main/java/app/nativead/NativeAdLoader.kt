package app.nativead

import android.content.SharedPreferences
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import com.example.softupdate.utils.AppUtils

/**
 * The dialogs' native-ad shortcut (uninstall result, soft update) under the name they use: it hands
 * on to AppUtils.showNativeAd, which requests the ad through nativead.NativeAdLoader.
 */
object NativeAdLoader {
    @JvmStatic
    fun showNativeAd(sharedPref: SharedPreferences, activity: FragmentActivity, frameLayout: FrameLayout, shimmerLayout: View) =
        AppUtils.showNativeAd(sharedPref, activity, frameLayout, shimmerLayout)
}
