/*
 * Robolectric tests that open the device, battery, Android version and permission screens from a
 * returning user's main-screen cards and check what those screens show. The device description
 * comes from tools/device-example.txt, or is built inside the test for the band-boundary case.
 * open clicks a card, first backing out of premium for gated cards, then waits and asserts the
 * destination. shows checks the screen's text dump and prints the dump on failure.
 * rowOpensAndReturns opens row 0, checks the detail screen and expects back to return.
 */
package com.example.softupdate.deviceinfo

import android.content.Intent
import android.os.BatteryManager
import com.example.softupdate.hub.returningUserAtMain
import com.example.softupdate.start.AppDriver
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

/** The device, battery, Android version, privacy and permission screens, opened from the main screen's cards. */
@RunWith(RobolectricTestRunner::class)
class DeviceJobsTest {
    /**
     * A relative path, read when each test instance is created, so tests must run from a directory
     * that contains tools.
     */
    private val device = File("tools/device-example.txt").readText()

    /** Opens [card]'s screen; [gated] cards offer premium on a returning user's first try. */
    private fun open(card: String, screen: String, gated: Boolean = false, device: String = this.device): AppDriver {
        val driver = returningUserAtMain(device)
        // For a gated card the first click brings up premium; after waiting, back returns to main
        // before the real click.
        if (gated) { driver.click(card); driver.settle(1000); driver.back() }
        driver.click(card)
        driver.settle(3000)
        assertEquals(screen, driver.destination())
        return driver
    }

    private fun AppDriver.shows(text: String) = screen().let { assertTrue("$text in\n$it", it.contains(text)) }

    @Test
    fun deviceInfoShowsTheDevice() {
        val driver = open("storageCard", "deviceInfoFragment")
        driver.shows("Version")
        driver.shows("Android ")
    }

    @Test
    fun batteryShowsTheStickyStateAndFollowsANewBroadcast() {
        val driver = open("deviceInfoCard", "charge_fragment")
        driver.shows("textView_2131362052: 80%")
        driver.shows("textView_2131362147: Charging")
        // A new sticky ACTION_BATTERY_CHANGED with level 80 of scale 100 and a discharging status
        // must change the status text to Discharging after the settle.
        driver.app.sendStickyBroadcast(Intent(Intent.ACTION_BATTERY_CHANGED)
            .putExtra(BatteryManager.EXTRA_LEVEL, 80).putExtra(BatteryManager.EXTRA_SCALE, 100)
            .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_DISCHARGING))
        driver.settle(2000)
        driver.shows("textView_2131362147: Discharging")
    }

    @Test
    fun androidVersionListsTheReleases() {
        val driver = open("scanCard", "androidVersionFragment", gated = true)
        val list = driver.activity.findViewById<RecyclerView>(driver.app.resources.getIdentifier("recyclerView_2131362417", "id", driver.app.packageName))!!
        // Twenty releases are listed. Choosing row 0 opens its detail, which is expected to show
        // September 23, 2008.
        assertEquals(20, list.adapter!!.itemCount)
        driver.chooseItem("recyclerView_2131362417", 0)
        driver.settle(1000)
        assertEquals("androidVersionDetailFragment", driver.destination())
        driver.shows("September 23, 2008")
    }

    /**
     * The tab layout is found by its resource name through getIdentifier, like the lists in this
     * file.
     */
    private fun AppDriver.tabs() =
        activity.findViewById<TabLayout>(app.resources.getIdentifier("tabLayout_2131362898", "id", app.packageName))!!

    /** Opens row 0 of [list] and expects [detail], where [check] runs; back returns to [screen]. */
    private fun AppDriver.rowOpensAndReturns(list: String, detail: String, screen: String, check: AppDriver.() -> Unit = {}) {
        chooseItem(list, 0)
        settle(2000)
        assertEquals(detail, destination())
        check()
        back()
        settle(1000)
        assertEquals(screen, destination())
    }

    @Test
    fun privacyManagerOpensWithItsFourBands() {
        val driver = open("updateAppsCard", "privacyManagerFragment", gated = true)
        driver.settle(3000)
        // The screen has four tabs; tab index 1 is then selected.
        assertEquals(4, driver.tabs().tabCount)
        // WhatsApp requests four permissions that the device file defines as dangerous: Medium.
        driver.tabs().getTabAt(1)!!.select()
        driver.settle(2000)
        driver.shows("WhatsApp")
        // Its permissions screen lists each permission with the words the system gives it; a row
        // opens to its description.
        driver.rowOpensAndReturns("recyclerView_2131362768", "detailPrivacyFragment", "privacyManagerFragment") {
            // On the detail screen, the audio permission's label is listed, and clicking card_view
            // shows the camera permission's description.
            shows("label: record audio")
            click("card_view")
            shows("Allows the app to take pictures and videos with the camera.")
        }
    }

    @Test
    fun privacyBandsTakeScoresBetweenWholePercents() {
        // Scanned after an app with 18 dangerous permissions, 4 of them score 4 / (18 + 3) = 19.05%: Low.
        val permissions = (1..18).map { "android.permission.TEST_$it" }
        // Every permission line marks its permission dangerous. com.example.many requests all 18
        // and com.example.few the first 4, and Few is expected under tab index 2.
        val device = permissions.joinToString("\n") { "permission|$it|dangerous|$it|$it" } +
            "\napp|com.example.many|Many|1|1|user|1|1|1|${permissions.joinToString(";")}|" +
            "\napp|com.example.few|Few|1|1|user|1|1|1|${permissions.take(4).joinToString(";")}|"
        val driver = open("updateAppsCard", "privacyManagerFragment", gated = true, device = device)
        driver.settle(3000)
        driver.tabs().getTabAt(2)!!.select()
        driver.settle(2000)
        driver.shows("Few")
    }

    @Test
    fun riskPagerListsAppsByBandAndOpensOne() {
        val driver = open("systemUpdateCard", "permissionManagerFragment", gated = true)
        // premiumAnimation on the permission manager opens the risk pager, where tab index 2 must
        // list Spotify, and its row 0 opens the app detail.
        driver.click("premiumAnimation")
        driver.settle(3000)
        assertEquals("privacyPagerFragment", driver.destination())
        driver.tabs().getTabAt(2)!!.select()
        driver.settle(2000)
        driver.shows("permissionItemTitle: Spotify")
        driver.rowOpensAndReturns("view_2131362735", "appPrivacyDetailFragment", "privacyPagerFragment")
    }

    @Test
    fun permissionManagerOpensCategoriesAndGroups() {
        val driver = open("systemUpdateCard", "permissionManagerFragment", gated = true)
        // This entry opens the per-permission list, which shows Camera. After back,
        // view_2131362091 opens the grouped view with 8 groups, whose first group lists WhatsApp.
        driver.click("view_2131362080")
        driver.settle(2000)
        assertEquals("appPermissionFragment", driver.destination())
        driver.shows("Camera")
        driver.back()
        driver.click("view_2131362091")
        driver.settle(3000)
        assertEquals("groupedPermissionFragment", driver.destination())
        val groups = driver.activity.findViewById<RecyclerView>(driver.app.resources.getIdentifier("recyclerView_2131362734", "id", driver.app.packageName))!!
        assertEquals(8, groups.adapter!!.itemCount)
        driver.chooseItem("recyclerView_2131362734", 0)
        driver.settle(2000)
        assertEquals("groupedPermissionDetailFragment", driver.destination())
        driver.shows("WhatsApp")
    }
}
