package app.main

import com.example.softupdate.R
import com.example.softupdate.ui.fragments.main_fragment.MainFragment

/**
 * The main screen's gated navigations, run by MainFragment.runIfEligible with its verdict: true
 * opens the premium offer for the feature (navigateToFeature), false goes to the feature, through
 * the home interstitial (navigateWithAd). actionId picks the feature: 0 the installed-apps list
 * (system apps, the isSysApps flag is set by the caller), 1 the privacy manager, 2 and 3 the
 * uninstaller, 4 the Android-version history, 5 the update scan (after the consent sheet).
 */
class MainFragmentNavAction(val fragment: MainFragment, val actionId: Int) : (Boolean) -> Unit {

    override fun invoke(showPremium: Boolean) {
        val destination = when (actionId) {
            0 -> R.id.installedFragment
            1 -> R.id.privacyManagerFragment
            2, 3 -> R.id.uninstallerFragment
            4 -> R.id.androidVersionFragment
            else -> R.id.scanFragment
        }
        if (showPremium) {
            fragment.navigateToFeature(destination)
        } else {
            fragment.navigateWithAd(destination, null)
        }
    }
}
