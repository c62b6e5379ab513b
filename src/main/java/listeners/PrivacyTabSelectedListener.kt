/*
 * TabLayout listener for the privacy manager screen: selecting a tab tints its icon with the saved
 * theme colour, unselecting tints it grey, and reselecting does nothing.
 */
package listeners

import android.content.res.ColorStateList
import androidx.core.content.ContextCompat
import com.example.softupdate.R
import com.example.softupdate.ui.fragments.privacy_manager.PrivacyManagerFragment
import com.example.softupdate.utils.AppUtils
import com.google.android.material.tabs.TabLayout

/**
 * Tints the icon of the selected privacy tab with the theme colour (SET_COLOR) and the others
 * grey.
 */
class PrivacyTabSelectedListener(private val fragment: PrivacyManagerFragment) : TabLayout.OnTabSelectedListener {

    override fun onTabSelected(tab: TabLayout.Tab?) {
        // A fragment with no context gets no tint change.
        val context = fragment.context ?: return
        // SET_COLOR is a stored int that defaults to 0 when unset; AppUtils.getThemeColor turns it
        // into a colour resource.
        val colorRes = AppUtils.getThemeColor(context, fragment.pref.getInt("SET_COLOR", 0))
        tab?.icon?.setTintList(ColorStateList.valueOf(ContextCompat.getColor(context, colorRes)))
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
        val context = fragment.context ?: return
        tab?.icon?.setTintList(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.privacy_tab_unselected)))
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {}
}
