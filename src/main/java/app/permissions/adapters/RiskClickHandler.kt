package app.permissions.adapters

import android.view.View
import app.riskcheck.RiskListAdapter
import app.riskcheck.RiskModel

/**
 * Click listener of a privacy row: hands the row's package name and risk state to the adapter's
 * listener. [kind] names the row kind (1 = privacy row).
 */
class RiskClickHandler(val kind: Int, val adapter: RiskListAdapter, val item: RiskModel) : View.OnClickListener {
    override fun onClick(view: View?) {
        adapter.listener(item.packageName, item.riskState)
    }
}
