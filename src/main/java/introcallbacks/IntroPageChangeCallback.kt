/*
 * ViewPager2 page-change callback that copies each selected page position into the intro
 * fragment's pageIndex.
 */
package introcallbacks

import androidx.viewpager2.widget.ViewPager2
import com.example.softupdate.ui.fragments.intro.IntroFragment

/**
 * Keeps the intro's current page index.
 */
class IntroPageChangeCallback(val kind: Int, val fragment: IntroFragment) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        fragment.pageIndex = position
    }
}
