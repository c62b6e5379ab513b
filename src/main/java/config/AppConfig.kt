package config

import android.app.Activity
import android.content.res.ColorStateList
import com.example.softupdate.app.MyApplication
import com.example.softupdate.utils.AppUtils

/**
 * The restore screen's view of the app's settings: premium state, whether its native ad may load,
 * and the call-to-action button style of that ad.
 */
object AppConfig {
    /** True once the in-app purchase is confirmed (MyApplication.isPurchased). */
    val isPremiumUser: Boolean
        get() = MyApplication.isPurchased

    /** Whether the restore screen may request its native ad (remote config val_native_restore_screen_l, default true). */
    @JvmField
    var restoreNativeEnabled = true

    /** Corner radius of the ad's call-to-action button: 42dp in pixels. */
    fun getButtonCornerRadius(activity: Activity?): Int = AppUtils.getButtonCornerRadius(activity)

    /** Background tint of the ad's call-to-action button in the saved theme. */
    fun getThemeColorStateList(activity: Activity, theme: Int): ColorStateList? = AppUtils.themeTint(activity, theme)
}
