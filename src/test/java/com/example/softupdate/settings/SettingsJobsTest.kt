/*
 * Drives settings through its row views, themes through ThemeSelectionFragment's binding, premium
 * with no test purchases on record, support through direct navigation, push messages through
 * intents handed to FCMService, and the restore deep link through a new intent to the running
 * activity. Settings rows are looked up by resource name in the whole window after the settings
 * list is scrolled, because a RecyclerView row exists as a view only once it is bound. Each step
 * settles app time before destinations, preferences, started activities or notifications are read.
 */
package com.example.softupdate.settings

import android.Manifest
import android.app.NotificationManager
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.graphics.Color
import android.net.Uri
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.ui.adapter2.ThemeAdapter
import com.android.billingclient.api.BillingClient
import com.brilaro.adssdk.fcm.FCMService
import com.example.softupdate.R
import com.example.softupdate.app.MyApplication
import com.example.softupdate.hub.returningUserAtMain
import com.example.softupdate.start.AppDriver
import com.example.softupdate.ui.fragments.customer_support.CustomerSupportFragment
import com.example.softupdate.ui.fragments.themes.ThemeSelectionFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Settings, themes, premium, support, the push service and the restore deep link. */
@RunWith(RobolectricTestRunner::class)
class SettingsJobsTest {

    /** Scrolls the settings list to [position] and clicks the row view named [row] there. */
    private fun AppDriver.clickRow(position: Int, row: String) {
        // Scrolling first lets the list bind the row at that position, and the settle lays it out.
        activity.findViewById<RecyclerView>(R.id.unusedList)!!.scrollToPosition(position)
        settle(100)
        // The row is found by resource name in the window, not through click, so there is no
        // visibility check and no walk up to a clickable parent; the !! fails when the row is not
        // bound.
        activity.window.decorView.findViewById<View>(app.resources.getIdentifier(row, "id", app.packageName))!!.performClick()
        settle(1000)
    }

    private fun AppDriver.settings(): AppDriver {
        // The menu button on main opens settings.
        click("menuButton")
        settle(1000)
        assertEquals("nav_setting_new", destination())
        return this
    }

    @Test
    fun settingsShowsTheDeviceAndItsRowsActAsCoded() {
        val driver = returningUserAtMain().settings()
        // screen() writes each view as name: text, so this matches the view androidVersionText
        // whose text starts with Android.
        assertTrue(driver.screen(), driver.screen().contains("androidVersionText: Android "))
        // Share (ACTION_SEND).
        driver.clickRow(4, "action8Row")
        assertEquals(Intent.ACTION_SEND, shadowOf(driver.activity).nextStartedActivity.action)
        // Privacy policy opens in a browser when one is installed.
        val policy = Intent(Intent.ACTION_VIEW, Uri.parse("https://app-policies.example/privacy"))
        // Registers a browser for this exact intent, so the policy link resolves.
        shadowOf(driver.app.packageManager).addResolveInfoForIntent(policy, ResolveInfo().apply {
            activityInfo = ActivityInfo().apply { packageName = "com.android.browser"; name = "Browser" }
        })
        driver.clickRow(4, "action5Row")
        // This launch is read from the application's shadow, not the activity's.
        assertEquals(policy.data, shadowOf(driver.app).nextStartedActivity.data)
        // Rate us shows its dialog.
        driver.clickRow(4, "action6Row")
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun themeChosenFromSettingsIsSavedAndReturns() {
        val driver = returningUserAtMain().settings()
        // The row at position 0 opens theme selection.
        driver.clickRow(0, "mainRow")
        assertEquals("themeSelectionFragment", driver.destination())
        val host = driver.activity.supportFragmentManager.findFragmentById(R.id.fragmentContainerView) as NavHostFragment
        val themes = (host.childFragmentManager.primaryNavigationFragment as ThemeSelectionFragment).binding!!
        // Picks the theme at adapter position 3; the saved SET_COLOR is that same index.
        themes.listView.findViewHolderForAdapterPosition(3)!!.itemView.performClick()
        driver.settle()
        // valueView saves the choice and returns to settings.
        themes.valueView.performClick()
        driver.settle()
        assertEquals(3, driver.prefs().getInt("SET_COLOR", 0))
        assertEquals("nav_setting_new", driver.destination())
        // Main's header takes the colour the picker showed for the chosen theme.
        driver.back()
        assertEquals("mainFragment", driver.destination())
        val header = driver.activity.findViewById<View>(R.id.headerBackground)!!
        // colorHexRes[3] is the hex string the adapter holds for index 3, and parseColor turns it
        // into the int that the header's tint must equal.
        assertEquals(Color.parseColor(themes.listView.adapter.let { it as ThemeAdapter }.colorHexRes[3]),
            header.backgroundTintList!!.defaultColor)
    }

    @Test
    fun premiumPurchaseStaysUnpaid() {
        // Emptying testPurchases leaves no purchase on record for this run.
        BillingClient.testPurchases.clear()
        val driver = returningUserAtMain()
        driver.click("premiumAnimation")
        driver.settle(1000)
        assertEquals("premiumFragment", driver.destination())
        // The tap starts the purchase; with nothing on record, the app stays unpaid and on the
        // premium screen.
        driver.click("view_2131362109")
        driver.settle(1000)
        assertFalse(MyApplication.isPurchased)
        assertEquals("premiumFragment", driver.destination())
    }

    @Test
    fun supportSendsToWhatsApp() {
        // The pro badge that opens support shows only to subscribers, so the test goes there directly.
        val driver = returningUserAtMain()
        val host = driver.activity.supportFragmentManager.findFragmentById(R.id.fragmentContainerView) as NavHostFragment
        // Navigates by destination id, straight to chat support.
        host.navController.navigate(R.id.chatSupportFragment)
        driver.settle(1000)
        val support = (host.childFragmentManager.primaryNavigationFragment as CustomerSupportFragment).binding!!
        // The input gets a message so the button has text to send.
        support.input.setText("Hello")
        support.actionButton.performClick()
        driver.settle()
        // The send may start from the application context or from the activity, so both shadows
        // are checked.
        val sent = shadowOf(driver.app).nextStartedActivity ?: shadowOf(driver.activity).nextStartedActivity
        // sent is passed as the message so a failed prefix check shows the whole intent.
        assertTrue(sent.toString(), sent.data.toString().startsWith("https://api.whatsapp.com/send?phone="))
    }

    @Test
    fun pushDataMessagePostsANotification() {
        val driver = returningUserAtMain()
        // Granted first, since from Android 13 posting a notification needs this runtime
        // permission.
        shadowOf(driver.app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // create() runs the service's onCreate; handleIntent then delivers each message as the
        // platform would.
        val service = Robolectric.buildService(FCMService::class.java).create().get()
        service.handleIntent(Intent("com.google.android.c2dm.intent.RECEIVE")
            .putExtra("title", "Update ready").putExtra("desc", "Tap to update"))
        driver.settle(2000)
        // Counts every notification the manager holds.
        assertEquals(1, shadowOf(driver.app.getSystemService(NotificationManager::class.java)).allNotifications.size)
        // A later message without the app's keys posts nothing: the first message's data is not kept.
        service.handleIntent(Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("other", "x"))
        driver.settle(2000)
        assertEquals(1, shadowOf(driver.app.getSystemService(NotificationManager::class.java)).allNotifications.size)
    }

    @Test
    fun restoreDeepLinkOpensRestoreScreen() {
        val driver = returningUserAtMain()
        // newIntent delivers the deep link to the running activity, as a second launch would.
        driver.controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("com.example.softupdate://restoreApps")))
        driver.settle(1000)
        assertEquals("restoreAppsBatchesFragment", driver.destination())
    }
}
