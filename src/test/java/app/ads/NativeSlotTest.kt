/*
 * Robolectric tests of the native ad slot on an activity with a WebView and Wi-Fi, counting
 * requests by the shared static AdLoader.requestCount. requestNative inflates the native ad layout
 * and passes its views to one nativeAdAdvance call. That call counts loaded, failed and impression
 * callbacks in slots 0, 1 and 2 of an IntArray. One test expects a no-fill to collapse the frame;
 * the other expects the purchase flag to block the request.
 */
package app.ads

import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import com.brilaro.adssdk.AdsSdk
import com.brilaro.adssdk.isAppPurchased
import com.brilaro.adssdk.native_ad.NativeAdType
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.internal.measurement.z1_2
import nativead.NativeAdBinding
import nativead.NativeAdLoader
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/** The native ad slots: one loader (nativead.NativeAdLoader) serves every screen's spelling of it. */
@RunWith(RobolectricTestRunner::class)
class NativeSlotTest {
    private lateinit var activity: FragmentActivity

    @Before
    fun setUp() {
        activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        shadowOf(activity.packageManager).setSystemFeature(PackageManager.FEATURE_WEBVIEW, true)
        val cm = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val caps = ShadowNetworkCapabilities.newInstance()
        shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
        z1_2.p(activity)
    }

    @After
    fun tearDown() {
        AdsSdk.purchased = false
    }

    /**
     * The parameter names and the views passed differ: bgLayout gets the icon,
     * nativeAdLayout50Higher the headline, adView2 the body and adFrame2 the media view.
     */
    private fun requestNative(frame: FrameLayout, events: IntArray) {
        val ad = NativeAdBinding.inflate(activity.layoutInflater)
        NativeAdLoader(activity.application, "test_screen").nativeAdAdvance(
            adUnitId = "ca-app-pub-3940256099942544/2247696110",
            enabled = true,
            adFrame = frame,
            adView = ad.nativeAdView,
            bgLayout = ad.adIcon,
            nativeAdLayout50Higher = ad.adHeadline,
            adView2 = ad.adBody,
            ctaButton = ad.callToAction,
            adFrame2 = ad.mediaView,
            loadedEvent = { events[0]++ },
            eventFailed = { events[1]++ },
            eventImpression = { events[2]++ },
            loadStateListener = null,
            createNativeView = null,
            nativeAdType = NativeAdType.DEFAULT_AD
        )
    }

    @Test
    fun nativeSlotAsksForAnAdAndHidesItsFrameOnNoFill() {
        val frame = FrameLayout(activity)
        val events = IntArray(3)
        val before = AdLoader.requestCount
        requestNative(frame, events)
        assertEquals(before + 1, AdLoader.requestCount)
        shadowOf(Looper.getMainLooper()).idle()
        // No fill gives exactly one failure, no load and no impression; the frame is then GONE
        // with no children.
        assertEquals(listOf(0, 1, 0), events.toList())
        assertEquals(View.GONE, frame.visibility)
        assertEquals(0, frame.childCount)
    }

    @Test
    fun purchaseCheckFlagStopsNativeRequests() {
        // SubscriptionCheck sets the flag under this name; the ads module reads AdsSdk.purchased.
        isAppPurchased = true
        assertTrue(AdsSdk.purchased)
        val frame = FrameLayout(activity)
        val events = IntArray(3)
        val before = AdLoader.requestCount
        requestNative(frame, events)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(before, AdLoader.requestCount)
        // When purchased, no request is made. The third slot, eventImpression, fires once instead
        // of the failure slot, and the frame is still hidden.
        assertEquals(listOf(0, 0, 1), events.toList())
        assertEquals(View.GONE, frame.visibility)
    }
}
