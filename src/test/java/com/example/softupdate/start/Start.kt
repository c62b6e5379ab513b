/*
 * Restores saved preferences before the app starts, so its first read already sees them, then
 * launches it and runs the steps in order. Each step is followed by a report. When a state file is
 * named, all preferences are written back at the end in a "type:value" form that the next run
 * reads.
 */
package com.example.softupdate.start

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.util.Properties

/**
 * README's start command: launches the app as the launcher does, lets the splash run, then performs
 * the steps given in -Dsteps (comma-separated: click:<id>, back, type:<id>=<text>, item:<list id>:<n>,
 * wait:<ms>), printing the screen and saving target/start/<n>.png after the start and each step.
 * -Ddevice=<file> installs apps, usage and battery (DeviceFile); -Dstate=<file> keeps the app's
 * preferences between runs, as a device would.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class Start {
    @Test
    fun run() {
        // A missing or empty -Dsteps gives no steps, so only the start is reported; spaces around
        // commas are trimmed.
        val steps = System.getProperty("steps").orEmpty().split(",").map { it.trim() }.filter { it.isNotEmpty() }
        val device = System.getProperty("device")?.let { File(it).readText() }
        val state = System.getProperty("state")?.let { File(it) }
        val driver = AppDriver(device)
        // A state file that does not exist yet behaves like a fresh install.
        if (state != null && state.exists()) {
            val saved = Properties().apply { state.inputStream().use { load(it) } }
            val editor = driver.prefs().edit()
            for (key in saved.stringPropertyNames()) {
                // Values are split only at the first colon, so "s:a:b" restores the string "a:b",
                // and any prefix other than b, i or l is restored as a string. A value with no
                // colon throws IndexOutOfBoundsException.
                val (type, value) = saved.getProperty(key).split(":", limit = 2)
                when (type) {
                    "b" -> editor.putBoolean(key, value.toBoolean())
                    "i" -> editor.putInt(key, value.toInt())
                    "l" -> editor.putLong(key, value.toLong())
                    else -> editor.putString(key, value)
                }
            }
            // commit writes synchronously, so the values are stored before driver.start().
            editor.commit()
        }
        driver.start()
        driver.waitToLeave("splashScreen")
        report(driver, 0, "start")
        steps.forEachIndexed { i, step ->
            when {
                step == "back" -> driver.back()
                step.startsWith("click:") -> driver.click(step.removePrefix("click:"))
                // The text after the first '=' is kept whole and may itself contain '='; a step
                // with no '=' throws.
                step.startsWith("type:") -> step.removePrefix("type:").split("=", limit = 2).let { driver.type(it[0], it[1]) }
                // For example, "item:langList:2" calls chooseItem("langList", 2); a non-numeric
                // index throws NumberFormatException.
                step.startsWith("item:") -> step.removePrefix("item:").split(":").let { driver.chooseItem(it[0], it[1].toInt()) }
                step.startsWith("wait:") -> driver.settle(step.removePrefix("wait:").toLong())
                else -> throw IllegalArgumentException("unknown step $step")
            }
            // Step numbers continue after the start report's 0, so PNG files are named 0.png,
            // 1.png and so on in step order.
            report(driver, i + 1, step)
        }
        if (state != null) {
            val out = Properties()
            for ((key, value) in driver.prefs().all) {
                // Floats and string sets are saved under "s:", so the next run restores them as
                // strings.
                val type = when (value) { is Boolean -> "b"; is Int -> "i"; is Long -> "l"; else -> "s" }
                out.setProperty(key, "$type:$value")
            }
            // parentFile is null for a bare file name, in which case no directory is created.
            state.parentFile?.mkdirs()
            state.outputStream().use { out.store(it, "app preferences") }
        }
    }

    private fun report(driver: AppDriver, n: Int, step: String) {
        println("== step $n: $step")
        println(driver.screen())
        // A failed screenshot does not fail the run; its message is printed instead.
        runCatching { driver.png(File("target/start/$n.png")) }.onFailure { println("  (no PNG: ${it.message})") }
    }
}
