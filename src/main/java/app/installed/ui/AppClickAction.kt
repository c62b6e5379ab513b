package app.installed.ui

import android.view.View
import app.riskcheck.RiskListAdapter
import com.example.softupdate.ui.fragments.available_updates.AppModel

/**
 * Click action of an update row: hands the app's package name and the row position from bind time
 * to the adapter's listener.
 */
class AppClickAction(val adapter: RiskListAdapter, val item: AppModel, val position: Int) : (View) -> Unit {
    override fun invoke(view: View) {
        adapter.listener(item.packageName, position)
    }
}
