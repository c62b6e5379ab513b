/*
 * Runs one of two actions picked by kind: kind 0 returns a new AppUsageAdapter built with
 * DiffCallback(7), and any other kind clears AppUtils.updateRequired, leaves the usage screen and
 * returns Unit.
 */
package ui.usage.callbacks

import androidx.navigation.fragment.NavHostFragment
import app.ui.adapter.DiffCallback
import app.ui.adapter2.AppUsageAdapter
import com.example.softupdate.utils.AppUtils
import com.example.softupdate.R
import com.example.softupdate.ui.fragments.usages.ApplicationUsageFragment

class UsageFragmentAction(val fragment: ApplicationUsageFragment, val kind: Int) : () -> Any {
    override fun invoke(): Any {
        when (kind) {
            0 -> {
                if (fragment.activity == null) {
                    fragment.requireActivity()
                }
                return AppUsageAdapter(
                    DiffCallback(
                        7
                    )
                )
            }
            else -> {
                AppUtils.updateRequired = false
                // The destination check keeps navigateUp from popping some other screen once the
                // usage fragment is no longer current.
                if (NavHostFragment.findNavController(fragment)
                        .currentDestination
                        ?.id == R.id.applicationUsageFragment
                ) {
                    NavHostFragment.findNavController(fragment).navigateUp()
                }
                return Unit
            }
        }
    }
}
