/*
 * Static wrappers that each forward to one Android framework call for inset animations, inset
 * builders and process exit history, all APIs added in Android 11 (API 30).
 */
package app.ui;

import android.app.ActivityManager;
import android.graphics.Insets;
import android.view.WindowInsets;
import android.view.WindowInsetsAnimation;
import android.view.animation.Interpolator;

import java.util.List;

public abstract class ApiCompat {

    public static void noOp() {
    }

    public static WindowInsetsAnimation.Bounds createBounds(Insets lowerBounds, Insets higherBounds) {
        return new WindowInsetsAnimation.Bounds(lowerBounds, higherBounds);
    }

    public static android.view.WindowInsetsAnimation createInsetsAnimation(int typeMask, Interpolator interpolator, long duration) {
        return new WindowInsetsAnimation(typeMask, interpolator, duration);
    }

    public static List getHistoricalExitReasons(ActivityManager activityManager) {
        // A null package name selects the caller's own package, and 0 for both pid and maxNum
        // applies no filter or limit.
        return activityManager.getHistoricalProcessExitReasons(null, 0,0);
    }

    public static void setInsets(final android.view.WindowInsets.Builder builder, int typeMask, Insets insets) {
        builder.setInsets(typeMask, insets);
    }
}
