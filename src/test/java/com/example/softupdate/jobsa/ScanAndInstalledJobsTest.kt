package com.example.softupdate.jobsa

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.dialogs2.AppPickerDialog
import com.example.softupdate.hub.returningUserAtMain
import com.example.softupdate.start.AppDriver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

private const val DEVICE = "app|com.whatsapp|WhatsApp|2.24.1.10|242110|user|1700000000000|1733000000000|52428800||\n" +
    "app|com.spotify.music|Spotify|8.9.10|900100|user|1690000000000|1730000000000|73400320||\n" +
    "app|com.android.chrome|Chrome|120.0|1200|system|1600000000000|1720000000000|104857600||"

/** Scan for updates and the installed-apps screens, as a returning user who has seen the premium offer. */
@RunWith(RobolectricTestRunner::class)
class ScanAndInstalledJobsTest {

    private fun atMain(): AppDriver {
        val driver = returningUserAtMain(DEVICE)
        driver.click("systemUpdateCard") // the first gated feature offers premium
        driver.back()
        assertEquals("mainFragment", driver.destination())
        return driver
    }

    private fun AppDriver.text(id: Int) = activity.findViewById<TextView>(id)!!.text.toString()

    @Test
    fun scanCountsTheAppsEndsOnItsErrorPathAndOpensItsResults() {
        val driver = atMain()
        driver.click("scanAnimation")
        ShadowDialog.getLatestDialog().findViewById<View>(2131362079)!!.performClick() // consent
        driver.settle(1000)
        assertEquals("scanFragment", driver.destination())
        driver.settle(30_000)
        // The server address cannot be decrypted: the scan finishes with no updates found.
        assertEquals("0", driver.text(2131363089))
        assertTrue(driver.text(2131362407).toInt() >= 3)
        // A tap on the finished scan opens its results.
        driver.click("view_2131362151")
        driver.settle(2000)
        assertEquals("availableUpdatesFragment", driver.destination())
        assertTrue(driver.screen().contains("No updates found"))
    }

    @Test
    fun installedListsUserAndSystemAppsAndSearches() {
        val driver = atMain()
        driver.click("uninstallCard")
        driver.settle(3000)
        assertEquals("installedFragment", driver.destination())
        assertEquals("WhatsApp", driver.text(com.example.softupdate.R.id.txtAppName_item))
        // The list keeps its ad slot at position 1 and still shows every user app after it.
        val list = driver.activity.findViewById<RecyclerView>(2131362734)!!
        assertEquals(3, list.adapter!!.itemCount)
        list.scrollToPosition(2)
        driver.settle(100)
        assertEquals("Spotify", list.findViewHolderForAdapterPosition(2)!!.itemView
            .findViewById<TextView>(com.example.softupdate.R.id.txtAppName_item)!!.text.toString())
        driver.type("editText_2131362268", "spo")
        driver.settle(1000)
        assertEquals("Spotify", driver.text(com.example.softupdate.R.id.txtAppName_item))
        driver.back()
        driver.click("rateCard")
        driver.settle(3000)
        assertEquals("Chrome", driver.text(com.example.softupdate.R.id.txtAppName_item))
    }

    @Test
    fun rowOpensTheDetailsDialog() {
        val driver = atMain()
        driver.click("uninstallCard")
        driver.settle(3000)
        driver.chooseItem("recyclerView_2131362734", 0)
        val dialog = ShadowDialog.getLatestDialog() as AppPickerDialog
        assertTrue(dialog.isShowing)
        assertEquals("WhatsApp", dialog.findViewById<TextView>(com.example.softupdate.R.id.tvTitle)!!.text.toString())
        // The list's row buttons act on the dialog's app by position: 0 opens it, 1 uninstalls it.
        fun press(position: Int) = dialog.binding.list.findViewHolderForAdapterPosition(position)!!
            .itemView.findViewById<View>(2131362430)!!.performClick()
        press(0)
        assertEquals("com.whatsapp", shadowOf(driver.activity).nextStartedActivity.`package`)
        press(1)
        assertEquals(Intent.ACTION_DELETE, shadowOf(driver.activity).nextStartedActivity.action)
    }
}
