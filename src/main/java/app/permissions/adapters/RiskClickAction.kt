package app.permissions.adapters

import android.view.View
import app.riskcheck.RiskListAdapter
import app.riskcheck.RiskModel

/**
 * Click action of a risk row: hands the row's package name and risk state to the adapter's
 * listener. [kind] names the row kind (1 = risk row).
 */
class RiskClickAction(val kind: Int, val adapter: RiskListAdapter, val item: RiskModel) : (View) -> Unit {
    override fun invoke(view: View) {
        adapter.listener(item.packageName, item.riskState)
    }
}
