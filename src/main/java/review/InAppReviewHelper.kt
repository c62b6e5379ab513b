package review

import android.app.Activity
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory

/** The Play in-app review prompt for activity. */
class InAppReviewHelper(val activity: Activity) {
    /** Play's review manager; null where it cannot be created. */
    val manager: ReviewManager? = try {
        ReviewManagerFactory.create(activity)
    } catch (e: Exception) {
        null
    }

    companion object {
        /** True while Play's review card is on screen; the in-app update waits for it. */
        @JvmField
        var isAdShowing = false
    }
}
