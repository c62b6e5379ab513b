package bindings

import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager2.widget.ViewPager2
import placeholders.AdPlaceholderBinding

/**
 * Views of the intro screen that IntroFragment looks up.
 */
class IntroBinding(
    val root: ConstraintLayout,
    val bannerFrame: FrameLayout,
    val adPlaceholder: AdPlaceholderBinding,
    val viewPager: ViewPager2,
)
