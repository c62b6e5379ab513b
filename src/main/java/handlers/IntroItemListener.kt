package handlers

import androidx.viewpager2.widget.ViewPager2
import androidx.navigation.fragment.NavHostFragment
import com.brilaro.adssdk.advert.AdAnalytics
import com.example.softupdate.R
import com.example.softupdate.ui.fragments.intro.IntroFragment

/**
 * Kind 4: the button of an intro page. Before the last page it moves to the next page; on the last
 * it records that the intro was seen and goes on to the theme selection.
 */
class IntroItemListener(val kind: Int, val fragment: IntroFragment) : (Int) -> Unit {
    override fun invoke(position: Int) {
        val pager = fragment.binding?.viewPager as ViewPager2? ?: return
        if (position < fragment.introItems.size - 1) {
            pager.currentItem = position + 1
            return
        }
        AdAnalytics.logItem("intro_to_theme_new_user", "intro_to_theme_new_user")
        fragment.sharedPref.edit().putBoolean("IS_INTRO_SELECTED", true).apply()
        val navController = NavHostFragment.findNavController(fragment)
        if (navController.currentDestination?.id == R.id.introFragment) {
            navController.navigate(R.id.action_introFragment_to_themeSelectionFragment, null, null)
        }
    }
}
