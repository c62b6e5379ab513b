/*
 * Handles a click on one row of the risk-level dropdown that PrivacyManagerCallback builds: mode 0
 * selects high, 1 average and any other value low. Each branch filters the fragment's list with
 * updateList and saves the matching SELECTED_VALUE_RISK value (2, 1 or 0). PrivacyManagerCallback
 * reads that value when it next builds the dropdown or renders. The branch then sets the header
 * label from myList at that index, closes the popup and calls the matching show method.
 */
package app.riskcheck

import android.view.View
import android.widget.PopupWindow
import com.example.softupdate.ui.fragments.privacy.PrivacyManagerFragmentOld

class RiskOptionClickListener(
    private val fragment: PrivacyManagerFragmentOld,
    private val popup: PopupWindow,
    private val mode: Int
) : (View) -> Unit {

    override fun invoke(p0: View) {
        with(fragment) {
            when (mode) {

                // =====================================
                // HIGH RISK
                // =====================================
                0 -> {

                    com.brilaro.adssdk.advert.a_2.a("privacy_managerFragment_highRisk", "privacy_managerFragment_highRisk-->Click")

                    updateList(2)

                    // apply() writes to disk asynchronously, but the in-memory value changes at
                    // once, so a read right after already sees 2.
                    preferences.edit()
                        .putInt("SELECTED_VALUE_RISK", 2)
                        .apply()

                    binding?.labelText?.text = myList[2]

                    // Dismissing fires the popup's dismiss listener, which turns the dropdown icon
                    // back to 180 degrees.
                    popup.dismiss()
                    showHighSensitivity()
                }

                // =====================================
                // AVERAGE RISK
                // =====================================
                1 -> {

                    com.brilaro.adssdk.advert.a_2.a("privacy_managerFragment_averageRisk", "privacy_managert_averageRisk-->Click")

                    updateList(1)

                    preferences.edit()
                        .putInt("SELECTED_VALUE_RISK", 1)
                        .apply()

                    binding?.labelText?.text = myList[1]

                    popup.dismiss()
                    showAvgSensitivity()
                }

                // =====================================
                // LOW RISK
                // =====================================
                else -> {

                    // Any mode other than 0 or 1 selects low.
                    com.brilaro.adssdk.advert.a_2.a("privacy_managerFragment_lowRisk", "privacy_managerFragment_lowRisk-->Click")

                    updateList(0)

                    preferences.edit()
                        .putInt("SELECTED_VALUE_RISK", 0)
                        .apply()

                    binding?.labelText?.text = myList[0]

                    popup.dismiss()
                    showLowSensitivity()
                }
            }
        }
    }
}
