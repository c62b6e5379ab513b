/*
 * Checks that SettingsAdapter maps its items to view types and that the language row shows the
 * language saved in preferences. The items carry types 1, 2, 3, 2, 4 and come out as 1, 0, 3, 2,
 * 4. So the second item, though typed 2, gets view type 0, while the fourth keeps 2.
 */
package app.settings

import android.content.Context
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import app.installed.ui.ClickHandler
import app.items.SettingItem
import com.example.softupdate.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SettingsAdapterTest {

    /** The settings list as SettingFragmentNew builds it: rows by type, the native ad in the second row. */
    private fun adapter(activity: FragmentActivity, language: String): SettingsAdapter {
        // The language is written under keyLanguage in the SoftUpdates preferences before the
        // adapter is built from those same prefs.
        val prefs = activity.getSharedPreferences("SoftUpdates", Context.MODE_PRIVATE)
        prefs.edit().putString("keyLanguage", language).apply()
        val items = arrayListOf(
            SettingItem("a", 1), SettingItem("b", 2), SettingItem("c", 3), SettingItem("d", 2), SettingItem("e", 4)
        )
        return SettingsAdapter(activity, items, prefs, ClickHandler(9, null))
    }

    @Test
    fun generalGroupShowsTheSavedLanguage() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.setTheme(R.style.Theme_SoftUpdate)
        val adapter = adapter(activity, "fr")

        assertEquals(listOf(1, 0, 3, 2, 4), (0 until adapter.itemCount).map { adapter.getItemViewType(it) })

        // Creates a holder for view type 3 and binds position 2, the item typed 3. With fr saved,
        // its language text must equal the french string resource.
        val holder = adapter.onCreateViewHolder(FrameLayout(activity), 3) as TemplateViewHolder
        adapter.onBindViewHolder(holder, 2)
        assertEquals(activity.getString(R.string.french), holder.binding.languageText.text.toString())
    }
}
