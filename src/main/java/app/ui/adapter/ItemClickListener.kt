package app.ui.adapter

import android.view.View
import com.example.softupdate.models.UnInstallModel

/**
 * Row click of a selectable list; [kind] picks the list.
 * - 0: UninstallAdapter row (adapter = the UninstallAdapter, item = its UnInstallModel): the app is
 *   selected or unselected, the row is rebound, and the adapter's listener gets the new number of
 *   selected apps.
 */
class ItemClickListener(val position: Int, val kind: Int, val adapter: Any, val item: Any?) :
    View.OnClickListener {

    override fun onClick(view: View?) {
        // Kind 0 is the only list that uses this listener.
        val uninstallAdapter = adapter as UninstallAdapter
        val packageName = (item as UnInstallModel).packageName
        // add returns false when the package was already selected, so a second click unselects it.
        if (!uninstallAdapter.selectedPackages.add(packageName)) {
            uninstallAdapter.selectedPackages.remove(packageName)
        }
        uninstallAdapter.notifyItemChanged(position)
        uninstallAdapter.listener.invoke(uninstallAdapter.selectedPackages.size)
    }
}
