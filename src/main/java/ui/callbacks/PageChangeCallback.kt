package ui.callbacks

import androidx.viewpager2.widget.ViewPager2
import com.airbnb.lottie.LottieAnimationView
import com.example.softupdate.R
import com.example.softupdate.ui.fragments.permissionManager.screens.app_permissions.PrivacyPagerFragment

/**
 * Page changes of the risk pager ([kind] 3): the selected tab's Lottie icon plays, the others stop.
 */
class PageChangeCallback(val kind: Int, val fragment: PrivacyPagerFragment) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        val tabs = fragment.binding?.tabs ?: return
        for (index in 0 until tabs.tabCount) {
            val icon = tabs.getTabAt(index)?.customView
                ?.findViewById<LottieAnimationView>(R.id.privacyTabAnimation) ?: continue
            if (index == position) icon.playAnimation() else icon.pauseAnimation()
        }
    }
}
