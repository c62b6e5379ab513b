/*
 * Two tests start the app with one installed user app and check where the splash screen leads.
 * With empty preferences, the path runs through language choice, three intro pages and theme
 * selection to the main screen, and the chosen theme index is stored. With the onboarding flags
 * set beforehand, the path runs through the offer screen straight to the main screen, so the
 * preferences written before start decide the path.
 */
package com.example.softupdate.start

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The two ways into the app, through FirstActivity as a person sees them.
 */
@RunWith(RobolectricTestRunner::class)
class StartPathTest {
    /**
     * The trailing "|" leaves the granted field empty, so CAMERA is requested but not granted.
     */
    private val device = "app|com.whatsapp|WhatsApp|2.24|224|user|1700000000000|1730000000000|1048576|android.permission.CAMERA|"

    @Test
    fun firstRunWalksLanguageIntroAndThemeToMain() {
        val driver = AppDriver(device).start()
        driver.waitToLeave("splashScreen")
        assertEquals("nav_language", driver.destination())
        driver.chooseItem("languageList", 0)
        driver.click("doneButton")
        assertEquals("introFragment", driver.destination())
        repeat(3) { driver.click("introNext") }
        assertEquals("themeSelectionFragment", driver.destination())
        driver.chooseItem("recyclerView_2131362769", 2)
        driver.click("textView_2131362014")
        assertEquals("mainFragment", driver.destination())
        // Theme item 2 is expected to be stored as SET_COLOR; the default -1 shows whether nothing
        // was stored.
        assertEquals(2, driver.prefs().getInt("SET_COLOR", -1))
    }

    @Test
    fun returningUserGoesThroughOfferFeaturesToMain() {
        val driver = AppDriver(device)
        // The flags are committed before start() so the splash already reads them on launch.
        driver.prefs().edit().putBoolean("IS_LANGUAGE_SELECTED", true).putString("keyLanguage", "en")
            .putBoolean("IS_INTRO_SELECTED", true).putBoolean("IS_THEME_SELECTED", true).commit()
        driver.start()
        driver.waitToLeave("splashScreen")
        assertEquals("fragmentOfferFeature", driver.destination())
        driver.click("materialButton_2131362186")
        assertEquals("mainFragment", driver.destination())
    }
}
