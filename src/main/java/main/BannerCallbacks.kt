package main

import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError

/**
 * Listener set on the home banner when it is moved into a new frame. Kind 1: a loaded banner
 * shows the frame and hides the shimmer; a failed one hides both.
 */
class BannerAdListener(
    val kind: Int,
    val shimmer: View,
    val frame: FrameLayout
) : AdListener() {
    override fun onAdLoaded() {
        shimmer.visibility = View.GONE
        frame.visibility = View.VISIBLE
    }

    override fun onAdFailedToLoad(error: LoadAdError) {
        shimmer.visibility = View.GONE
        frame.visibility = View.GONE
    }
}

/** Kind 0: the home banner's AdView was created in the frame; the frame is shown. */
class BannerLoadedCallback(
    val kind: Int,
    val shimmer: View,
    val frame: FrameLayout
) : () -> Unit {
    override fun invoke() {
        shimmer.visibility = View.GONE
        frame.visibility = View.VISIBLE
    }
}

/**
 * Kind 1: the home banner failed to load; the shimmer and the frame are hidden. Kind 2: it
 * loaded; the shimmer gives way to the frame.
 */
class BannerStateCallback(
    val kind: Int,
    val shimmer: View,
    val frame: FrameLayout
) : () -> Unit {
    override fun invoke() {
        shimmer.visibility = View.GONE
        frame.visibility = if (kind == 2) View.VISIBLE else View.GONE
    }
}
