/*
 * Robolectric tests of two ad slots, a banner loader and the interstitial gate, each run on an
 * activity whose device reports a WebView and a Wi-Fi network. Requests are counted through the
 * static requestCount on AdView and InterstitialAd. Because those counters are shared across
 * tests, each test reads a before value and compares against it. Each test idles the main looper
 * so queued callbacks run, then checks callbacks and view visibility. The purchase flag is reset
 * after every test because premiumUserGetsNoBannerRequest sets it.
 */
package app.ads

import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import app.ads.banner.BannerAdLoader
import app.ads.callback.BannerCallback
import app.ads.util.AdsUtils
import com.brilaro.adssdk.AdsSdk
import com.brilaro.adssdk.intertesialAds.InterstitialAdManager
import com.brilaro.adssdk.intertesialAds.InterstitialAdManager.Companion.showInterstitial
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.internal.measurement.z1_2
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

@RunWith(RobolectricTestRunner::class)
class AdSlotsTest {
    private lateinit var activity: FragmentActivity

    @Before
    fun setUp() {
        activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // A device with a WebView and a Wi-Fi network: the ad checks pass and a request is made.
        shadowOf(activity.packageManager).setSystemFeature(PackageManager.FEATURE_WEBVIEW, true)
        val cm = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val caps = ShadowNetworkCapabilities.newInstance()
        shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
        z1_2.p(activity)
    }

    @After
    fun tearDown() {
        // The purchase flag is static and shared by every test, so leaving it true would block the
        // ad requests of later tests.
        AdsSdk.purchased = false
    }

    /**
     * Counts failure callbacks. Both the no-fill path and the premium path are expected to report
     * here exactly once.
     */
    private class Events : BannerCallback {
        var failed = 0
        override fun onAdFailedToLoad() { failed++ }
    }

    /**
     * Attaches a container and a shimmer view to the activity's content, so the loader works on a
     * laid-out view tree. Returns container, shimmer and loader in that order for destructuring.
     */
    private fun bannerSlot(): Triple<FrameLayout, View, BannerAdLoader> {
        val root = LinearLayout(activity)
        val container = FrameLayout(activity)
        val shimmer = View(activity)
        root.addView(container)
        root.addView(shimmer)
        activity.setContentView(root)
        val loader = BannerAdLoader("test_screen", activity, container, "ca-app-pub-3940256099942544/6300978111", "BANNER", true, shimmer)
        return Triple(container, shimmer, loader)
    }

    @Test
    fun bannerAsksForAnAdAndHidesItsSlotOnNoFill() {
        val (container, shimmer, loader) = bannerSlot()
        val events = Events()
        val before = AdView.requestCount
        loader.loadBanner(events, 0)
        // The request is expected only after this global layout of the container, so the test
        // dispatches it by hand before checking the count.
        container.viewTreeObserver.dispatchOnGlobalLayout()
        assertEquals(before + 1, AdView.requestCount)
        // After idling, the failure has been delivered and the slot is collapsed: container and
        // shimmer are GONE and no ad view is left in the container.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, events.failed)
        assertEquals(View.GONE, container.visibility)
        assertEquals(View.GONE, shimmer.visibility)
        assertEquals(0, container.childCount)
    }

    @Test
    fun premiumUserGetsNoBannerRequest() {
        // With the purchase flag set, no request is made. The callback still reports one failure
        // and the shimmer is hidden, so the screen handles premium the same way as no fill.
        AdsSdk.purchased = true
        val (container, shimmer, loader) = bannerSlot()
        val events = Events()
        val before = AdView.requestCount
        loader.loadBanner(events, 0)
        container.viewTreeObserver.dispatchOnGlobalLayout()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(before, AdView.requestCount)
        assertEquals(1, events.failed)
        assertEquals(View.GONE, shimmer.visibility)
    }

    @Test
    fun interstitialGateMovesOnWithoutAnAd() {
        // Clears the cached default interstitial and its loading flag, so the manager has to
        // request a new ad, which the count below expects.
        AdsUtils.defaultAd = null
        AdsUtils.isLoadingDefault = false
        var movedOn = 0
        var shown = 0
        val before = InterstitialAd.requestCount
        InterstitialAdManager(activity, "test_screen").showInterstitial(
            adsKey = "ca-app-pub-3940256099942544/1033173712",
            isRemoteAdEnable = true,
            onLoadCallback = { movedOn++ },
            parentView = ConstraintLayout(activity),
            onShowCallback = { shown++ },
            onDismissCallback = {},
            onCloseCallback = {},
            onSkipCallback = {},
        )
        assertEquals(before + 1, InterstitialAd.requestCount)
        // A dialog is showing while the request runs. After idling it is closed, onLoadCallback
        // has run once so the screen moves on, onShowCallback never ran, and isLoadingDefault is
        // false again.
        assertTrue(z1_2.d!!.isShowing)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, movedOn)
        assertEquals(0, shown)
        assertFalse(z1_2.d!!.isShowing)
        assertFalse(AdsUtils.isLoadingDefault)
    }
}
