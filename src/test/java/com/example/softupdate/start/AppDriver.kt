package com.example.softupdate.start

import android.app.Application
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.example.softupdate.R
import com.example.softupdate.data.AppDatabase
import com.example.softupdate.db.PowerRepo
import com.example.softupdate.ui.activities.FirstActivity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.io.FileOutputStream
import java.time.Duration

/**
 * Plays the host's part for the app under Robolectric: installs the device file, launches
 * FirstActivity as the launcher does, lets time pass, and performs a person's steps on the screen.
 */
class AppDriver(private val device: String?) {
    val app: Application = ApplicationProvider.getApplicationContext()
    lateinit var controller: ActivityController<FirstActivity>
    val activity: FirstActivity get() = controller.get()

    fun start(): AppDriver {
        // A new process starts with no open database: drop the ones an earlier run in this JVM left.
        AppDatabase.instance?.close()
        AppDatabase.instance = null
        PowerRepo.instance?.close()
        PowerRepo.instance = null
        device?.let { DeviceFile.install(app, it) }
        // As on a device, the activity gets its own display-bound context (Activity.getDisplay works).
        System.setProperty("robolectric.createActivityContexts", "true")
        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
            .setClassName(app, FirstActivity::class.java.name)
        controller = Robolectric.buildActivity(FirstActivity::class.java, launch).setup()
        return this
    }

    /** Lets [ms] of app time pass on the main thread, giving background work real time to post back. */
    fun settle(ms: Long = 500) {
        var left = ms
        while (left > 0) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(3)
            left -= 50
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Waits up to [ms] of app time until the destination is no longer [name]. */
    fun waitToLeave(name: String, ms: Long = 30_000) {
        var left = ms
        while (left > 0 && destination() == name) {
            settle(250)
            left -= 250
        }
    }

    fun destination(): String {
        val host = activity.supportFragmentManager.findFragmentById(R.id.fragmentContainerView) as NavHostFragment?
        val id = host?.navController?.currentDestination?.id ?: return "none"
        return app.resources.getResourceEntryName(id)
    }

    private fun idOf(name: String): Int = app.resources.getIdentifier(name, "id", app.packageName)
        .takeIf { it != 0 } ?: throw IllegalArgumentException("no view id named $name")

    /** The topmost showing dialog or bottom sheet, if any. */
    fun dialog(): Dialog? = ShadowDialog.getShownDialogs().lastOrNull { it.isShowing }

    /** Looks in the topmost dialog's window first, then in the activity's. */
    private fun visibleView(name: String): View {
        val id = idOf(name)
        return listOfNotNull(dialog()?.window?.decorView, activity.window.decorView)
            .firstNotNullOfOrNull { root -> visible(root).firstOrNull { it.id == id } }
            ?: throw IllegalStateException("no visible view $name on ${destination()}")
    }

    /** A tap: the named view where it is clickable, else its nearest clickable ancestor, as on a device. */
    fun click(name: String) {
        var view = visibleView(name)
        while (!view.isClickable) view = view.parent as? View ?: break
        view.performClick()
        settle()
    }

    /** The back key: the topmost showing dialog or sheet takes it first, as on a device. */
    fun back() {
        @Suppress("DEPRECATION")
        dialog()?.onBackPressed() ?: activity.onBackPressedDispatcher.onBackPressed()
        settle()
    }

    fun type(name: String, text: String) {
        (visibleView(name) as EditText).setText(text)
        settle()
    }

    fun chooseItem(listName: String, position: Int) {
        val list = visibleView(listName) as RecyclerView
        list.scrollToPosition(position)
        settle(100)
        (list.findViewHolderForAdapterPosition(position) ?: throw IllegalStateException("no item $position in $listName"))
            .itemView.performClick()
        settle()
    }

    private fun visible(view: View): List<View> {
        if (view.visibility != View.VISIBLE || !view.isShown) return emptyList()
        val out = mutableListOf(view)
        if (view is ViewGroup) for (i in 0 until view.childCount) out += visible(view.getChildAt(i))
        return out
    }

    /** The destination and the visible texts with their view id names; a showing dialog's follow. */
    fun screen(): String {
        val lines = mutableListOf("destination: ${destination()}")
        fun list(root: View) {
            for (v in visible(root)) {
                val text = (v as? TextView)?.text?.toString().orEmpty()
                val name = if (v.id != View.NO_ID) runCatching { app.resources.getResourceEntryName(v.id) }.getOrNull() else null
                if (text.isNotBlank() || name != null) lines += "  ${name ?: "-"}: ${text.replace('\n', ' ')}"
            }
        }
        list(activity.window.decorView)
        dialog()?.window?.decorView?.let { lines += "dialog:"; list(it) }
        return lines.joinToString("\n")
    }

    /** Draws the window into a PNG file (real pixels where Robolectric's native graphics run). */
    fun png(file: File) {
        val root = activity.window.decorView
        val w = root.width.takeIf { it > 0 } ?: 1080
        val h = root.height.takeIf { it > 0 } ?: 1920
        val bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        root.draw(canvas)
        // A showing dialog is drawn over the screen, dimmed behind it, where its window centres it.
        dialog()?.window?.decorView?.takeIf { it.width > 0 }?.let {
            canvas.drawColor(0x66000000)
            canvas.translate((w - it.width) / 2f, (h - it.height) / 2f)
            it.draw(canvas)
        }
        file.parentFile?.mkdirs()
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    /** The app's own preferences file, as a device keeps it between runs. */
    fun prefs() = app.getSharedPreferences("SoftUpdates", Context.MODE_PRIVATE)
}
