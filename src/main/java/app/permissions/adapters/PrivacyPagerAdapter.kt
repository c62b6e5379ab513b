package app.permissions.adapters

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.example.softupdate.ui.fragments.permissionManager.screens.app_permissions.AppPrivacyListFragment

/**
 * The risk pager's pages: [count] AppPrivacyListFragment pages, page n listing the apps of risk tab
 * n ("tab_position": 0 HIGH, 1 MEDIUM, 2 LOW, 3 NO).
 */
class PrivacyPagerAdapter(activity: FragmentActivity, private val count: Int) : FragmentStateAdapter(activity) {
    override fun getItemCount(): Int = count

    override fun createFragment(position: Int): Fragment =
        AppPrivacyListFragment().apply { arguments = Bundle().apply { putInt("tab_position", position) } }
}
