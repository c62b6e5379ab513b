/*
 * Value 0 clears the view model's items and calls loadUserApps, only while the fragment is added;
 * any other value returns requireParentFragment(), which throws when there is no parent.
 */
package app.installed.ui

import com.example.softupdate.ui.fragments.install_apps.InstalledFragment

class InstalledFragmentAction(val fragment: InstalledFragment, val value: Int) : () -> Any {
    override fun invoke(): Any {
        when (value) {
            0 -> {
                if (fragment.isAdded) {
                    fragment.installedAppsViewModel.items.clear()
                    fragment.loadUserApps()
                }
                return Unit
            }
            else -> return fragment.requireParentFragment()
        }
    }
}
