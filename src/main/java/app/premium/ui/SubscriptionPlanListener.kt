/*
 * Records which subscription plan the user picked and restyles the three plan buttons to match.
 * Type 0 selects weekly, 1 monthly, and any other value yearly. Each handler stores the plan name
 * that SubscriptionClickListener's purchase path reads back and logs the click. It then passes the
 * chosen button and label, plus the other two pairs, to updatePlanSelection.
 */
package app.premium.ui

import app.ui.binding.FragmentSubscriptionBinding
import com.example.softupdate.ui.fragments.premium.SubscriptionFragment
import com.brilaro.adssdk.advert.logItem

/**
 * setting Listeners over Plans Button
 */
class SubscriptionPlanListener(val fragment: SubscriptionFragment, val binding: FragmentSubscriptionBinding, val type: Int) :
    Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        when (type) {
            0 -> onWeeklyClick()
            1 -> onMonthlyClick()
            else -> onYearlyClick()
        }
    }

    private fun onWeeklyClick() {
        // The stored name must match one of the strings the purchase handler checks; any other
        // value makes it buy the weekly plan.
        fragment.selectedPlan = "weekly_1"
        logItem("SubscriptionFragment", "pro_screen_weekly_button_clicked")
        // The unselected lists always hold the other two plans, kept in weekly, monthly, yearly
        // order.
        fragment.updatePlanSelection(
            selectedContainer = binding.btnWeekly,
            selectedLabel = binding.viewWeekly,
            unselectedContainers = listOf(binding.btnMonthly, binding.btnYearly),
            unselectedLabels = listOf(binding.viewMonthly, binding.viewYearly)
        )
    }

    private fun onMonthlyClick() {
        fragment.selectedPlan = "monthly_2"
        logItem("SubscriptionFragment", "pro_screen_monthly_button_clicked")
        fragment.updatePlanSelection(
            selectedContainer = binding.btnMonthly,
            selectedLabel = binding.viewMonthly,
            unselectedContainers = listOf(binding.btnWeekly, binding.btnYearly),
            unselectedLabels = listOf(binding.viewWeekly, binding.viewYearly)
        )
    }

    private fun onYearlyClick() {
        fragment.selectedPlan = "yearly_3"
        logItem("SubscriptionFragment", "pro_screen_yearly_button_clicked")
        fragment.updatePlanSelection(
            selectedContainer = binding.btnYearly,
            selectedLabel = binding.viewYearly,
            unselectedContainers = listOf(binding.btnWeekly, binding.btnMonthly),
            unselectedLabels = listOf(binding.viewWeekly, binding.viewMonthly)
        )
    }
}
