/*
 * End-to-end Robolectric tests that start a returning user at the main screen with a text device
 * description, open a card and drive the screen it leads to through AppDriver. device() lists two
 * user apps, each with one usage record: WhatsApp used minutes ago and Spotify three days ago.
 * open backs out of the premium offer a gated card may show and clicks again. rows reads the item
 * count of the current screen's list, so screens are checked by how many rows they show.
 */
package com.example.softupdate.batch

import android.app.Application
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.example.softupdate.R
import com.example.softupdate.data.AppDatabase
import com.example.softupdate.data.models.RestoreAppsModel
import com.example.softupdate.hub.returningUserAtMain
import com.example.softupdate.start.AppDriver
import com.example.softupdate.ui.fragments.restore_apps.RestoreAppsFragment
import com.example.softupdate.ui.fragments.torbedor.TorbeDorFragment
import com.example.softupdate.ui.fragments.usages.ColorBSheet
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The batch uninstaller, the restore of uninstalled apps and the app usage screen, opened from main. */
@RunWith(RobolectricTestRunner::class)
class BatchJobsTest {

    /**
     * Lines are pipe separated, each starting with its kind. Usage times are relative to now:
     * WhatsApp's record runs from 120000 to 60000 ms ago, inside today, while Spotify's lies 3 ×
     * 86400000 ms back and only falls in a wider period.
     */
    private fun device(): String {
        val now = System.currentTimeMillis()
        return "app|com.whatsapp|WhatsApp|2.24|224|user|1700000000000|1730000000000|1048576|android.permission.CAMERA|\n" +
            "app|com.spotify.music|Spotify|8.9|890|user|1690000000000|1730000000000|2097152||\n" +
            "usage|com.whatsapp|${now - 120_000}|${now - 60_000}\n" +
            "usage|com.spotify.music|${now - 3 * 86_400_000L}|${now - 3 * 86_400_000L + 60_000}"
    }

    /** Opens a main-screen card; the first gated feature offers premium first, which is declined. */
    private fun AppDriver.open(card: String) {
        click(card)
        // Only when the click landed on premium does back return to main, followed by a second
        // click on the same card.
        if (destination() == "premiumFragment") { back(); click(card) }
        settle(2000)
    }

    /**
     * The visible screen is the NavHost's primary navigation fragment, reached through the
     * activity's fragment container.
     */
    private fun AppDriver.current() =
        (activity.supportFragmentManager.findFragmentById(R.id.fragmentContainerView) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment

    private fun AppDriver.rows() =
        (current()!!.requireView().findViewById<RecyclerView>(R.id.recyclerView_2131362734))!!.adapter!!.itemCount

    private val app: Application = ApplicationProvider.getApplicationContext()


    @Test
    fun uninstallSendsDeleteForTheSelectedApp() {
        // Two rows are expected, one per app line in device(). The first is chosen and the footer
        // pressed to start its uninstall.
        val driver = returningUserAtMain(device())
        driver.open("installedAppsCard")
        assertEquals("uninstallerFragment", driver.destination())
        assertEquals(2, driver.rows())
        driver.chooseItem("recyclerView_2131362734", 0)
        (driver.current() as TorbeDorFragment).contentBinding!!.footerView.performClick()
        driver.settle()
        // The started intent must be ACTION_DELETE with a package: URI.
        val sent = shadowOf(driver.activity).nextStartedActivity
        assertEquals(Intent.ACTION_DELETE, sent.action)
        assertEquals("package", sent.data!!.scheme)
    }

    @Test
    fun restoreOpensTheStoreForAGoneApp() {
        val gone = "org.example.gone"
        val driver = returningUserAtMain(device())
        // The row is written on the IO dispatcher with isDeleted true, for a package that no app
        // line installs, which is the kind of row the restore list shows.
        runBlocking(Dispatchers.IO) {
            AppDatabase.getInstance(app).restoreAppDao().insertSingleRestoreAppData(
                RestoreAppsModel(packageName = gone, dateTime = 1L, appName = "Gone", appSize = "1 MB",
                    imageData = ByteArray(0), isSelected = false, isDeleted = true, selectedColor = 0, tintColor = 0)
            )
        }
        // Registers a store activity for the details link so the view intent resolves. The test
        // then expects exactly this URI to be started.
        val store = Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$gone"))
        shadowOf(app.packageManager).addResolveInfoForIntent(store, ResolveInfo().apply {
            activityInfo = ActivityInfo().apply { packageName = "com.android.vending"; name = "Store" }
        })
        driver.open("settingsCard")
        assertEquals("restoreAppsBatchesFragment", driver.destination())
        assertEquals(1, driver.rows())
        val binding = (driver.current() as RestoreAppsFragment).binding!!
        // starButton and then emptyText are pressed, each followed by a settle, and this must end
        // in the store intent for the single row.
        binding.starButton.performClick()
        driver.settle()
        binding.emptyText.performClick()
        driver.settle(1500)
        assertEquals(store.data, shadowOf(driver.activity).nextStartedActivity.data)
    }

    @Test
    fun usageListsTodaysForegroundAppThenLastWeeks() {
        val driver = returningUserAtMain(device())
        driver.open("systemAppsCard")
        assertEquals("applicationUsageFragment", driver.destination())
        // The default period shows one row, WhatsApp, used today. Picking radioButton3 in the
        // period dialog and confirming widens the period, so Spotify, used three days ago, is
        // added for 2 rows.
        assertEquals(1, driver.rows())
        driver.click("view_2131362848") // the period dialog
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<RadioButton>(R.id.radioButton3)!!.isChecked = true
        dialog.findViewById<View>(R.id.confirmView)!!.performClick()
        driver.settle(2000)
        assertEquals(2, driver.rows())
    }

    @Test
    fun usageColourSheetOutlivesARecreateAndStoresTheChosenColour() {
        val driver = returningUserAtMain(device())
        driver.open("systemAppsCard")
        driver.click("imageAction")
        // The sheet is opened and then the activity is recreated. single() then requires exactly
        // one ColorBSheet among the current screen's child fragments, so it was restored once and
        // not duplicated.
        driver.controller.recreate()
        driver.settle()
        val sheet = driver.current()!!.childFragmentManager.fragments.filterIsInstance<ColorBSheet>().single()
        (sheet.requireView() as ViewGroup).getChildAt(2).performClick()
        // Clicking child 2 of the sheet's root view stores 2 under SET_COLOR.
        assertEquals(2, driver.prefs().getInt("SET_COLOR", 0))
    }
}
