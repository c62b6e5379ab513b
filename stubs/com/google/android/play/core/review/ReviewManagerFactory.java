/* Stand-in for Play Core in-app review (ReviewManagerFactory): the review flow completes at once. */
package com.google.android.play.core.review;

import android.content.Context;

public class ReviewManagerFactory {
    public static ReviewManager create(Context context) { return new ReviewManager(); }
}
