package androidx.appcompat.app

import android.app.Activity
import com.brilaro.adssdk.AdsSdk

/**
 * Not AndroidX: an ads-SDK static that R8 moved here. FirstActivity asks it on every resume whether
 * the user is premium, i.e. whether the ads module is to stay silent (AdsSdk.purchased).
 */
object ActivityLifecycleManager {
    @JvmStatic
    fun isProUser(activity: Activity): Boolean = AdsSdk.purchased
}
