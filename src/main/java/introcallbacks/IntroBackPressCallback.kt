package introcallbacks

import com.example.softupdate.ui.fragments.intro.IntroFragment
import ui.callbacks.UiCallback

/**
 * Back on the intro: a second press within two seconds leaves the app (UiCallback kind 0).
 */
class IntroBackPressCallback(val kind: Int, val fragment: IntroFragment) : () -> Unit {
    override fun invoke() {
        UiCallback(0, fragment).invoke()
    }
}
