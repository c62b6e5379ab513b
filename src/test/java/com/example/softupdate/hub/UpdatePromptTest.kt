/*
 * Starts main with or without an update reported through AppUpdateManagerFactory and reads the
 * outcome from static flags, shown dialogs and recorded analytics events. Flags and events are
 * reset before each test, and the reported update is cleared after it, so no test sees another's
 * state.
 */
package com.example.softupdate.hub

import androidx.appcompat.widget.s1_2
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import com.example.softupdate.utils.AppUtils
import com.google.firebase.analytics.FirebaseAnalytics
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** The in-app update check main runs once a session on resume, and the review it asks for on a later resume. */
@RunWith(RobolectricTestRunner::class)
class UpdatePromptTest {

    @Before
    fun freshSession() {
        // These static flags outlive a test in the same JVM, so each test sets them back to false
        // and begins as a fresh session would.
        com.bumptech.glide.c_2.c = false
        com.bumptech.glide.c_2.b = false
        s1_2.F = false
        AppUtils.reviewResumeCount = 0
        FirebaseAnalytics.EVENTS.clear()
    }

    @After
    fun noUpdate() {
        // Null leaves no update reported, which noUpdateShowsNothing relies on whatever test ran
        // before it.
        AppUpdateManagerFactory.availableUpdate = null
    }

    @Test
    fun noUpdateShowsNothing() {
        returningUserAtMain()
        assertFalse(s1_2.F)
        // A dialog that was shown earlier but is no longer showing does not count.
        assertNull(ShadowDialog.getLatestDialog()?.takeIf { it.isShowing })
    }

    @Test
    fun availableUpdateStartsTheUpdateFlow() {
        // The update is reported as available for the app's own package before main starts.
        AppUpdateManagerFactory.availableUpdate =
            AppUpdateInfo("com.example.softupdate", 999, UpdateAvailability.UPDATE_AVAILABLE, InstallStatus.UNKNOWN)
        returningUserAtMain()
        // The same flag that stays false with no update must be true here.
        assertTrue(s1_2.F)
    }

    @Test
    fun reviewIsAskedForOnMainsSecondResumeOnly() {
        val driver = returningUserAtMain()
        assertFalse(FirebaseAnalytics.eventNames().contains("IAR_launched"))
        // Opening storage and coming back resumes main a second time, the resume on which the
        // review event is expected.
        driver.click("storageCard")
        driver.settle(1000)
        driver.back()
        assertEquals("mainFragment", driver.destination())
        assertTrue(FirebaseAnalytics.eventNames().contains("IAR_launched"))
    }
}
