/*
 * Runs one of three native-ad outcomes for the scan screen as a no-argument function, chosen by
 * cl: 0 for loaded, 1 for failed, and any other value for validated. Every branch logs an
 * analytics event tagged with the fragment's TAG and hides the helper's root view. Failed and
 * validated also decide whether the ad frame stays visible. fragment and binding must be non-null,
 * since each branch dereferences them with !!.
 */
package app.scan

import android.view.View
import logging.AnalyticsLogger
import app.ui.binding.BaseCardBinding
import com.example.softupdate.utils.AppUtils
import com.example.softupdate.ui.fragments.scan_fragment.ScanFragment

/**
 * Native ad callbacks for [ScanFragment]; [cl] selects loaded, failed or validated handling.
 */
class ScanFragmentAdCallback(val fragment: ScanFragment?, val binding:BaseCardBinding?,val cl:Int) : () -> Unit  {
    override fun invoke() {
        when (cl){
            0-> {
                AnalyticsLogger.logEvent("App_",fragment!!.TAG,"showNaiveAd() -> adLoaded","scanFragment_NaiveAd_adLoaded","scanFragment_NaiveAd_adLoaded")
                binding!!.helper.rootView.visibility = View.GONE
            }
            1-> {
                AnalyticsLogger.logEvent("App_",fragment!!.TAG,"showNaiveAd() -> adFailed","scanFragment_NaiveAd_adFailed","scanFragment_NaiveAd_adFailed")
                // The frame is hidden only when nothing was added to it, so content already placed
                // there stays visible after a failure.
                if (binding!!.frame.childCount == 0) binding.frame.visibility = View.GONE
                binding.helper.rootView.visibility = View.GONE
                // Sets the next allowed load time 30 seconds ahead, e.g. a current time of
                // 1,000,000 ms gives 1,030,000 ms.
                AppUtils.nativeLoadTime = System.currentTimeMillis() + (30000)
            }
            else-> {

                AnalyticsLogger.logEvent("App_",fragment!!.TAG,"showNaiveAd() -> adValidate","scanFragment_NaiveAd_adValidate","scanFragment_NaiveAd_adValidate")
                // A filled frame is hidden only for purchased users, and an empty frame is always
                // hidden.
                if (binding!!.frame.childCount != 0) {
                    if (com.example.softupdate.app.MyApplication.Companion.isPurchased) binding.frame.visibility = View.GONE
                } else binding.frame.visibility = View.GONE
                binding.helper.rootView.visibility = View.GONE
            }
        }
    }
}
