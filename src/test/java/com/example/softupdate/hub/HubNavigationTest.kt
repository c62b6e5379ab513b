package com.example.softupdate.hub

import android.app.AppOpsManager
import android.os.Process
import com.example.softupdate.start.AppDriver
import com.example.softupdate.utils.AppUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

const val HUB_DEVICE = "app|com.whatsapp|WhatsApp|2.24|224|user|1700000000000|1730000000000|1048576|android.permission.CAMERA|\n" +
    "usage|com.whatsapp|1733000000000|1733003600000"

/** A returning user on the main screen, with the session flags a fresh process starts with. */
fun returningUserAtMain(device: String = HUB_DEVICE): AppDriver {
    AppUtils.usageInterstitialPending = true
    AppUtils.hasNavigatedOnce = false
    val driver = AppDriver(device)
    driver.prefs().edit().putBoolean("IS_LANGUAGE_SELECTED", true).putString("keyLanguage", "en")
        .putBoolean("IS_INTRO_SELECTED", true).putBoolean("IS_THEME_SELECTED", true).commit()
    driver.start()
    driver.waitToLeave("splashScreen")
    driver.click("materialButton_2131362186")
    assertEquals("mainFragment", driver.destination())
    return driver
}

/** The main screen's cards, by the view ids MainFragment binds them to. */
@RunWith(RobolectricTestRunner::class)
class HubNavigationTest {

    @Test
    fun eachCardOpensItsScreen() {
        val driver = returningUserAtMain()
        val cards = listOf(
            "systemUpdateCard" to "premiumFragment", // a returning user's first gated feature offers premium
            "systemUpdateCard" to "permissionManagerFragment",
            "scanCard" to "androidVersionFragment",
            "storageCard" to "deviceInfoFragment",
            "deviceInfoCard" to "charge_fragment",
            "updateAppsCard" to "privacyManagerFragment",
            "uninstallCard" to "installedFragment",
            "rateCard" to "installedFragment", // system apps
            "installedAppsCard" to "uninstallerFragment",
            "systemAppsCard" to "applicationUsageFragment",
            "settingsCard" to "restoreAppsBatchesFragment",
            "menuButton" to "nav_setting_new",
            "premiumAnimation" to "premiumFragment",
            "appLogo" to "nav_language",
        )
        for ((card, screen) in cards) {
            driver.click(card)
            driver.settle(1000)
            assertEquals(card, screen, driver.destination())
            repeat(3) { if (driver.destination() != "mainFragment") driver.back() }
            assertEquals("back from $card", "mainFragment", driver.destination())
        }
        // The back key goes to a showing dialog first: the scan sheet closes, and the system-update
        // card's dialog, which cannot be cancelled, stays open; main stays under both.
        driver.click("scanAnimation")
        driver.back()
        assertEquals(null, driver.dialog())
        driver.click("shareCard")
        driver.back()
        assertTrue(driver.dialog()!!.isShowing)
        assertEquals("mainFragment", driver.destination())
        driver.click("textView_2131362202") // the Cancel label: the tap reaches its clickable frame
        assertEquals(null, driver.dialog())
        // The scan asks for consent on a sheet first.
        driver.click("scanAnimation")
        driver.click("textView") // the sheet's confirm
        driver.settle(1000)
        assertEquals("scanFragment", driver.destination())
    }

    @Test
    fun appUsageAsksForUsageAccessFirst() {
        val driver = returningUserAtMain()
        shadowOf(driver.app.getSystemService(AppOpsManager::class.java))
            .setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), driver.app.packageName, AppOpsManager.MODE_IGNORED)
        driver.click("systemAppsCard")
        assertEquals("mainFragment", driver.destination())
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
    }
}
