package updates

import androidx.navigation.fragment.findNavController
import com.example.softupdate.R
import com.example.softupdate.ui.fragments.available_updates.AvailableUpdatesFragment

/**
 * Interstitial callbacks of the available-updates screen; kind picks the branch: 2 an ad was
 * shown, 3 it was clicked, 4 nothing to do; 0, 1 (dismissed) and 5 (no ad) leave the screen.
 */
class ClickCallback(val fragment: AvailableUpdatesFragment, val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            2 -> fragment.adShown = true
            3, 4 -> Unit
            else -> {
                if (!fragment.isAdded) return
                val navController = fragment.findNavController()
                if (navController.currentDestination?.id == R.id.availableUpdatesFragment) {
                    navController.navigateUp()
                }
            }
        }
    }
}
