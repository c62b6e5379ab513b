/*
 * Runs one of two callbacks chosen by index, casting the untyped constructor values to whatever
 * that branch needs. Index 0 handles the rate button of the rating dialog: view must be the
 * RatingBar, holder the SettingFragmentNew and extra the rate TextView. Any other index handles a
 * loaded banner ad: arg is the BannerAd, view the FirstActivity, holder a RootFrameBinding and
 * extra the String prefix for the log event. A value of the wrong type throws ClassCastException
 * at its cast.
 */
package app.settings

import android.content.Intent
import android.net.Uri
import android.util.Log
import android.view.KeyEvent
import android.widget.RatingBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ads.BannerAd
import app.ads.util.AdsUtils
import app.ui.binding.RootFrameBinding
import com.example.softupdate.R
import com.example.softupdate.ui.activities.FirstActivity
import com.example.softupdate.ui.fragments.settings.SettingFragmentNew
import com.example.softupdate.utils.AppUtils
import com.brilaro.adssdk.advert.logItem

/**
 * 0 — кнопка «оценить» в диалоге оценки, иначе — загрузка баннерной рекламы в FirstActivity.
 */
class RatingDialogHandler(private val view: KeyEvent.Callback?, private val holder: Any?, private val extra: Any?, private val index: Int) : (Any?) -> Unit {

    override fun invoke(arg: Any?) {
        when (index) {
            0 -> {
                logItem("ratUs_dialogue_rateButton", "ratUs_dialogue_rateButton-->Click")
                Log.d("isEnabledTrue", "isClicked:true ")
                val ratingBar: RatingBar = view as RatingBar
                val appPackageName: String? = null
                // A rating strictly between 0 and 5, such as 3.5, shows a feedback toast, closes
                // the dialog and clears the stars; only a rating of 5 or more goes on to the
                // store.
                if (ratingBar.rating < 5.0f && ratingBar.rating > 0.0f) {
                    (holder as SettingFragmentNew).activity?.let {
                        AppUtils.showToast(it, (holder as SettingFragmentNew).requireContext().getString(R.string.find_and_fix_hours_required_between_positive_feedback))
                        (holder as SettingFragmentNew).dialog?.dismiss()
                        ratingBar.rating = 0.0f
                    }
                } else if (ratingBar.rating == 0.0f) {
                    (holder as SettingFragmentNew).activity?.let { AppUtils.showToast(it, "Please select star for rating!") }
                } else if (!AdsUtils.isNetworkAvailable((holder as SettingFragmentNew).context)) {
                    (holder as SettingFragmentNew).activity?.let {
                        AppUtils.showToast(it, (holder as SettingFragmentNew).getString(R.string.division_requirements_within_23_charging_tag))
                        (holder as SettingFragmentNew).dialog?.dismiss()
                    }
                } else {
                    AppUtils.setScreenName("setting")
                    (holder as SettingFragmentNew).dialog?.dismiss()
                    ratingBar.rating = 0.0f
                    (extra as TextView).isEnabled = false
                    val intent = Intent("android.intent.action.VIEW")
                    // The market: scheme targets a store app, and the id is the hosting activity's
                    // package name.
                    intent.data = Uri.parse("market://details?id=" + ((holder as SettingFragmentNew).activity?.packageName ?: appPackageName))
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    try {
                        (holder as SettingFragmentNew).context?.startActivity(intent)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        (holder as SettingFragmentNew).activity?.let { AppUtils.showToast(it, it.getString(R.string.googlePlayStoreMissing)) }
                    }
                }
            }

            else -> {
                val bannerAd = arg as BannerAd
                val activity = view as FirstActivity
                Log.d(activity.TAG, "showBannerAd: onAdLoaded")
                // The loaded ad is kept on the activity's bannerAdHandler field.
                activity.bannerAdHandler = bannerAd
                val rootLayout: ConstraintLayout = (holder as RootFrameBinding).includedBinding.root
                // The included layout's root is hidden once the ad has loaded.
                AppUtils.hideView(rootLayout)
                // The event name is the prefix plus "_adLoaded"; for example, extra "home" gives
                // "home_adLoaded".
                logItem((extra as String) + "_adLoaded", "collapseable_banner_loaded")
            }
        }
    }
}
