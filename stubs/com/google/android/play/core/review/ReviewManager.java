/* Stand-in for Play Core in-app review (ReviewManager): a request answers a ReviewInfo, and launching it
 * completes (a real store decides silently whether to show anything). */
package com.google.android.play.core.review;

import android.app.Activity;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class ReviewManager {
    /** Number of review flows launched in the process. */
    public static int launchCount;

    public Task<ReviewInfo> requestReviewFlow() { return Tasks.forResult(new ReviewInfo()); }

    public Task<Void> launchReviewFlow(Activity activity, ReviewInfo info) {
        launchCount++;
        return Tasks.forResult(null);
    }
}
