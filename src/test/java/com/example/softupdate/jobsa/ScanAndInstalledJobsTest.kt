/*
 * Runs the scan and the installed-apps screens against a device file with two user apps and one
 * system app. atMain leads a returning user to main after the gated system-update card has shown
 * its premium offer once. The scan tests either let the real scan run to its end or feed a server
 * answer straight into ScanUpdateCallback, then check the database, the count on screen, the saved
 * preference and the results list. The installed tests check sorting, ad slots, search, removal
 * broadcasts and the details dialog.
 */
package com.example.softupdate.jobsa

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.dialogs2.AppPickerDialog
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import androidx.navigation.fragment.NavHostFragment
import app.serialization.UpdateResponseJsonDeserializer
import com.example.softupdate.R
import com.example.softupdate.data.AppDatabase
import com.example.softupdate.data.models.AppInfo
import com.example.softupdate.data.models.RestoreAppsModel
import com.example.softupdate.models.SuccessResponse
import com.example.softupdate.models.UpdateResponse
import com.example.softupdate.ui.fragments.scan_fragment.ScanFragment
import com.example.softupdate.ui.fragments.scan_fragment.ScanUpdateCallback
import com.google.gson.GsonBuilder
import java.lang.reflect.Proxy
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import retrofit2.Call
import retrofit2.Response
import com.example.softupdate.hub.returningUserAtMain
import com.example.softupdate.start.AppDriver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * The user or system field decides which installed list each app lands in; the first two apps'
 * version names and codes match the AppInfo rows scanWithStoredRowsRunsToItsEnd stores.
 */
private const val DEVICE = "app|com.whatsapp|WhatsApp|2.24.1.10|242110|user|1700000000000|1733000000000|52428800||\n" +
    "app|com.spotify.music|Spotify|8.9.10|900100|user|1690000000000|1730000000000|73400320||\n" +
    "app|com.android.chrome|Chrome|120.0|1200|system|1600000000000|1720000000000|104857600||"

/** Scan for updates and the installed-apps screens, as a returning user who has seen the premium offer. */
@RunWith(RobolectricTestRunner::class)
class ScanAndInstalledJobsTest {

    private fun atMain(): AppDriver {
        val driver = returningUserAtMain(DEVICE)
        driver.click("systemUpdateCard") // the first gated feature offers premium
        // Back leaves the premium offer and returns to main.
        driver.back()
        assertEquals("mainFragment", driver.destination())
        return driver
    }

    /**
     * findViewById returns the first view with that id in the activity's tree, so for list rows
     * this reads the top row; the !! fails the test when no such view exists.
     */
    private fun AppDriver.text(id: Int) = activity.findViewById<TextView>(id)!!.text.toString()

    /** Confirms the scan in main's sheet and returns the scan screen once it has run [ms]. */
    private fun AppDriver.scan(ms: Long): ScanFragment {
        click("scanAnimation")
        click("textView") // the sheet's confirm
        settle(ms)
        // Once the destination is scanFragment, the nav host's primary navigation fragment is the
        // scan screen, so the cast below holds.
        val host = activity.supportFragmentManager.findFragmentById(R.id.fragmentContainerView) as NavHostFragment
        // Checked before the cast so a wrong destination fails with a readable message rather than
        // a ClassCastException.
        assertEquals("scanFragment", destination())
        return host.childFragmentManager.primaryNavigationFragment as ScanFragment
    }

    @Test
    fun scanCountsTheAppsEndsOnItsErrorPathAndOpensItsResults() {
        val driver = atMain()
        // 30 s of app time lets the scan run to its end.
        driver.scan(30_000)
        // The server address cannot be decrypted: the scan finishes with no updates found.
        assertEquals("0", driver.text(2131363089))
        assertEquals("4", driver.text(2131362407)) // each launcher app once: the three and this app
        // A tap on the finished scan opens its results.
        driver.click("view_2131362151")
        driver.settle(2000)
        assertEquals("availableUpdatesFragment", driver.destination())
        // screen() joins all visible texts into one string, so the message is matched as a
        // substring.
        assertTrue(driver.screen().contains("No updates found"))
    }

    @Test
    fun serversAnswerIsStoredCountedListedAndARowOpensTheStore() {
        val driver = atMain()
        // The scan runs to its end first; the answer below is then fed in by hand.
        val scan = driver.scan(30_000)
        // The answer as the server's JSON gives it, read through the app's own Gson models.
        val gson = GsonBuilder().registerTypeAdapterFactory(UpdateResponseJsonDeserializer()).create()
        // The answer names both user apps and leaves the system app out.
        val answer = gson.fromJson("[{\"package_name\":\"com.whatsapp\"},{\"package_name\":\"com.spotify.music\"}]",
            UpdateResponse::class.java)
        @Suppress("UNCHECKED_CAST")
        val call = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(Call::class.java)) { _, _, _ -> null } as Call<UpdateResponse>
        // The callback goes on from 81, and the long settle below gives the progress bar time to
        // reach 100.
        val counter = Ref.IntRef().apply { element = 81 }
        // Calling onResponse directly with Response.success delivers the answer as if the server
        // had sent it.
        ScanUpdateCallback(scan, Ref.ObjectRef<ArrayList<SuccessResponse>>().apply { element = ArrayList() }, counter)
            .onResponse(call, Response.success(answer))
        driver.settle(20_000) // the bar runs on from 81 to 100
        // The DAO is queried on Dispatchers.IO, and runBlocking holds the test until the rows are
        // back.
        val stored = runBlocking(Dispatchers.IO) { AppDatabase.getInstance(driver.app).appModelDao().getAllApps() }.map { it.packageName }
        // Compared as sets, so row order does not matter.
        assertEquals(setOf("com.whatsapp", "com.spotify.music"), stored.toSet())
        assertEquals("2", driver.text(2131363089))
        // The same count is saved under NUMBER_OF_APPS_TO_UPDATE in the app's preferences.
        assertEquals(2, driver.prefs().getInt("NUMBER_OF_APPS_TO_UPDATE", 0))
        driver.click("view_2131362151")
        driver.settle(2000)
        assertEquals("availableUpdatesFragment", driver.destination())
        val screen = driver.screen()
        assertTrue(screen, screen.contains("WhatsApp") && screen.contains("Spotify"))
        // A row opens the app's page in the store.
        val market = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.whatsapp"))
        // Registers an activity for this exact intent, so the row's launch has a handler to
        // resolve to.
        shadowOf(driver.app.packageManager).addResolveInfoForIntent(market, ResolveInfo().apply {
            activityInfo = ActivityInfo().apply { packageName = "com.android.vending"; name = "Store" }
        })
        driver.chooseItem("recyclerView_2131362734", 0)
        driver.settle(1000)
        // Only the URI is compared, not the component that would handle it.
        assertEquals(market.data, shadowOf(driver.activity).nextStartedActivity.data)
    }

    @Test
    fun scanWithStoredRowsRunsToItsEnd() {
        val driver = atMain()
        // The rows an earlier scan's answer stored, at the installed versions.
        runBlocking(Dispatchers.IO) {
            val dao = AppDatabase.getInstance(driver.app).appModelDao()
            // Rows at the same version name and code as the device file lists for the first two
            // apps.
            dao.insertApp(AppInfo(0, "WhatsApp", 242110, 1, 1, 1, "2.24.1.10", "com.whatsapp", null, 34, 24))
            dao.insertApp(AppInfo(0, "Spotify", 900100, 1, 1, 1, "8.9.10", "com.spotify.music", null, 34, 24))
        }
        val scan = driver.scan(30_000)
        // The fragment's scanning flag must have dropped by the end of the 30 s.
        assertFalse(scan.scanning)
        // Both stored rows are counted, so 2 shows where a scan with no rows shows 0.
        assertEquals("2", driver.text(2131363089))
        driver.click("view_2131362151")
        driver.settle(2000)
        assertEquals("availableUpdatesFragment", driver.destination())
    }

    @Test
    fun installedListsUserAndSystemAppsAndSearches() {
        val driver = atMain()
        driver.click("uninstallCard")
        driver.settle(3000)
        assertEquals("installedFragment", driver.destination())
        // Sorted by name on its first showing.
        assertEquals("Spotify", driver.text(com.example.softupdate.R.id.txtAppName_item))
        // The list keeps its ad slot at position 1 and still shows every user app after it.
        val list = driver.activity.findViewById<RecyclerView>(2131362734)!!
        // Two user apps plus one ad slot make 3 items; the system app is not in this list.
        assertEquals(3, list.adapter!!.itemCount)
        // Position 2 may lie below the visible rows, so the list is scrolled and laid out before
        // its holder is read, since findViewHolderForAdapterPosition returns null for positions
        // that are not bound.
        list.scrollToPosition(2)
        driver.settle(100)
        assertEquals("WhatsApp", list.findViewHolderForAdapterPosition(2)!!.itemView
            .findViewById<TextView>(com.example.softupdate.R.id.txtAppName_item)!!.text.toString())
        // A prefix of one app's name leaves only that app in the list.
        driver.type("editText_2131362268", "spo")
        driver.settle(1000)
        assertEquals("Spotify", driver.text(com.example.softupdate.R.id.txtAppName_item))
        // Back returns to main, where the rate card opens the same fragment listing system apps.
        driver.back()
        driver.click("rateCard")
        driver.settle(3000)
        // Only the system app appears in the system list.
        assertEquals("Chrome", driver.text(com.example.softupdate.R.id.txtAppName_item))
    }

    @Test
    fun anAppUninstalledAfterAVisitToPremiumLeavesTheList() {
        val driver = atMain()
        driver.click("uninstallCard")
        driver.settle(3000)
        // The premium animation is tapped on the installed screen itself, since click looks only
        // at visible views.
        driver.click("premiumAnimation")
        assertEquals("premiumFragment", driver.destination())
        // Back from premium resumes the installed screen, which must still react to removals
        // afterwards.
        driver.back()
        driver.settle(3000)
        assertEquals("installedFragment", driver.destination())
        runBlocking(Dispatchers.IO) {
            // The restore table holds a row for the app before its removal is announced.
            AppDatabase.getInstance(driver.app).restoreAppDao().insertSingleRestoreAppData(
                RestoreAppsModel(packageName = "com.spotify.music", dateTime = 1L, appName = "Spotify", appSize = "1 MB",
                    imageData = ByteArray(0), isSelected = false, isDeleted = false, selectedColor = 0, tintColor = 0)
            )
        }
        // ACTION_PACKAGE_REMOVED with a package URI is the platform's uninstall broadcast.
        driver.app.sendBroadcast(Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:com.spotify.music")))
        // The receiver updates the database off the main thread before it changes the list.
        for (i in 1..100) if (driver.text(com.example.softupdate.R.id.txtAppName_item) == "Spotify") driver.settle()
        // With that app gone, the other user app is on top.
        assertEquals("WhatsApp", driver.text(com.example.softupdate.R.id.txtAppName_item))
    }

    @Test
    fun rowsAfterTheThirdAdSlotShowTheirOwnApps() {
        // 24 user apps named with two-digit numbers, so sorting by name matches sorting by number.
        val driver = returningUserAtMain((1..24).joinToString("\n") { "app|com.example.app$it|App %02d|1|1|user|1|1|1||".format(it) })
        // Opens and leaves the gated card once, as atMain does, before the installed screen.
        driver.click("systemUpdateCard")
        driver.back()
        driver.click("uninstallCard")
        driver.settle(3000)
        // Ads stand at positions 1, 8 and 22, so position 23 holds the 21st app.
        val list = driver.activity.findViewById<RecyclerView>(2131362734)!!
        // Scrolled and laid out first, since a holder exists only for bound positions.
        list.scrollToPosition(23)
        driver.settle(100)
        assertEquals("App 21", list.findViewHolderForAdapterPosition(23)!!.itemView
            .findViewById<TextView>(com.example.softupdate.R.id.txtAppName_item)!!.text.toString())
    }

    @Test
    fun rowOpensTheDetailsDialog() {
        val driver = atMain()
        driver.click("uninstallCard")
        driver.settle(3000)
        // Row 0 is the user app whose name sorts first.
        driver.chooseItem("recyclerView_2131362734", 0)
        // The details dialog is the latest dialog shown.
        val dialog = ShadowDialog.getLatestDialog() as AppPickerDialog
        assertTrue(dialog.isShowing)
        assertEquals("Spotify", dialog.findViewById<TextView>(com.example.softupdate.R.id.tvTitle)!!.text.toString())
        // The description is the word Version followed by the app's version name from the device
        // file.
        assertEquals("Version 8.9.10", dialog.binding.base.description.text.toString())
        // The list's row buttons act on the dialog's app by position: 0 opens it, 1 uninstalls it.
        fun press(position: Int) = dialog.binding.list.findViewHolderForAdapterPosition(position)!!
            .itemView.findViewById<View>(2131362430)!!.performClick()
        press(0)
        // Opening launches an intent aimed at the app's package.
        assertEquals("com.spotify.music", shadowOf(driver.activity).nextStartedActivity.`package`)
        press(1)
        // Uninstalling goes through the platform's ACTION_DELETE intent.
        assertEquals(Intent.ACTION_DELETE, shadowOf(driver.activity).nextStartedActivity.action)
    }
}
