/*
 * Completion listener for the in-app review request: a failed task is reported to analytics and
 * the ad logger, and a successful one launches the Play review flow over the helper's activity.
 */
package listeners

import com.bumptech.glide.c_2
import com.brilaro.adssdk.advert.AdvertAnalytics
import com.brilaro.adssdk.logger.Logger as AdLogger
import com.brilaro.adssdk.logger.Category
import com.brilaro.adssdk.logger.Level
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import review.InAppReviewHelper

/**
 * Kind 0: the review request finished. On success Play's review card is launched over the
 * helper's activity, once per session (c_2.b); a failed request is only logged.
 */
class ReviewFlowListener(val helper: InAppReviewHelper, val kind: Int) : OnCompleteListener<ReviewInfo> {
    override fun onComplete(task: Task<ReviewInfo>) {
        if (!task.isSuccessful) {
            AdvertAnalytics.logEvent("IAR_request_failed", "IAR_request_failed")
            AdLogger.log(Level.ERROR, Category.IAR, "In app review request failed:" + task.exception?.message, null)
            return
        }
        // With no review manager, or with a finishing or destroyed activity, the flow is skipped
        // without any log.
        val manager = helper.manager ?: return
        val activity = helper.activity
        if (activity.isFinishing || activity.isDestroyed) return
        c_2.b = true
        // isAdShowing stays true while the review card is up and is cleared only when the launch
        // task completes, whether it succeeded or not.
        InAppReviewHelper.isAdShowing = true
        AdvertAnalytics.logEvent("IAR_launched", "IAR_launched")
        manager.launchReviewFlow(activity, task.result).addOnCompleteListener {
            InAppReviewHelper.isAdShowing = false
            AdLogger.log(Level.DEBUG, Category.IAR, "In app review flow finished", null)
        }
    }
}
