/*
 * Feeds a ViewPager2 its pages: getItemCount fixes four, and createFragment builds a new fragment
 * each time the adapter asks for a position.
 */
package pagers

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.example.softupdate.ui.fragments.privacy_manager.HighPrivacyFragment
import com.example.softupdate.ui.fragments.privacy_manager.LowPrivacyFragment
import com.example.softupdate.ui.fragments.privacy_manager.MediumPrivacyFragment
import com.example.softupdate.ui.fragments.privacy_manager.NoPrivacyFragment

/**
 * Pages of the privacy risk tabs, in tab order: high, medium, low and minimal risk.
 */
class ResultRegistry(activity: FragmentActivity) : FragmentStateAdapter(activity) {

    override fun getItemCount(): Int = 4

    /**
     * Position 3, and any other position above 2, gets the minimal-risk page; pager positions stay
     * within 0-3 because the count is 4.
     */
    override fun createFragment(position: Int): Fragment = when (position) {
        0 -> HighPrivacyFragment()
        1 -> MediumPrivacyFragment()
        2 -> LowPrivacyFragment()
        else -> NoPrivacyFragment()
    }
}
