/*
 * Reaches the exit screen by pressing back on main, then takes its FragmentExit from the nav
 * host's child fragment manager. The buttons are pressed on the fragment's binding directly, not
 * through AppDriver.click, so no visibility check or clickable-parent walk takes part. Each press
 * gets app time to settle before the destination or the activity's finishing state is read.
 */
package com.example.softupdate.hub

import androidx.navigation.fragment.NavHostFragment
import com.example.softupdate.R
import com.example.softupdate.ui.fragments.exitscreen.FragmentExit
import com.example.softupdate.start.AppDriver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Back on main opens the exit screen; its shortcuts open their screens and its exit button closes the app. */
@RunWith(RobolectricTestRunner::class)
class ExitScreenTest {

    private fun exitScreen(driver: AppDriver): FragmentExit {
        driver.back()
        assertEquals("fragmentExit", driver.destination())
        val host = driver.activity.supportFragmentManager.findFragmentById(R.id.fragmentContainerView) as NavHostFragment
        // The cast holds only while the exit screen is the primary navigation fragment, which the
        // assertion above has just checked.
        return host.childFragmentManager.primaryNavigationFragment as FragmentExit
    }

    @Test
    fun shortcutsOpenTheirScreens() {
        val driver = returningUserAtMain()
        exitScreen(driver).binding!!.secondButton.performClick()
        driver.settle(1500)
        assertEquals("permissionManagerFragment", driver.destination())
        // exitScreen presses back once more and expects the exit screen, so these two presses must
        // bring the test back to main.
        driver.back()
        driver.back()
        exitScreen(driver).binding!!.endButton.performClick()
        driver.settle(1500)
        assertEquals("uninstallerFragment", driver.destination())
    }

    @Test
    fun exitButtonFinishesTheActivity() {
        val driver = returningUserAtMain()
        exitScreen(driver).binding!!.firstButton.performClick()
        driver.settle()
        assertTrue(driver.activity.isFinishing)
    }
}
