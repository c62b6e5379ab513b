/*
 * One function class serves as several callbacks for ApplicationUsageFragment, with kind choosing
 * the meaning of the single argument. Kind 0 stores the period in sortMode, kind 1 maps an index
 * to a view-model filter, kind 2 passes a list to the adapter, and kind 3 toggles the progress
 * bar. Kind 4 opens the period popup, kind 5 navigates back, and any other kind shows the color
 * picker. The popup's option listeners call back into a kind-0 handler, so the sortMode they write
 * decides which option is highlighted the next time the popup opens.
 */
package ui.usage.callbacks

import androidx.navigation.fragment.NavHostFragment
import android.content.Context
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.PopupWindow
import app.riskcheck.DismissListener
import app.ui.binding.BaseProgressBinding
import com.example.softupdate.utils.AppUtils
import com.example.softupdate.R
import com.example.softupdate.ui.fragments.usages.AppUsageViewModel
import com.example.softupdate.ui.fragments.usages.ApplicationUsageFragment
import com.brilaro.adssdk.advert.AnalyticsKt2

class UsageScreenHandler(val fragment: ApplicationUsageFragment, val kind: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                // The argument must be an Int or the cast throws; the popup styles 0 as today, 2
                // as last week, and falls back to today for anything else.
                fragment.sortMode = p1 as Int
            }
            1 -> {
                AppUtils.onboardingDone = true

                // Indexes 0 to 5 pick a sort order; any other Int, for example -1 or 6, resets to
                // FilterType.NONE. Onboarding is marked done first, whatever the index.
                when (p1 as Int) {
                    0 -> fragment.getViewModel()
                        .setFilter(AppUsageViewModel.FilterType.NAME_ASC)   // 🔤 A–Z
                    1 -> fragment.getViewModel()
                        .setFilter(AppUsageViewModel.FilterType.NAME_DESC)  // 🔤 Z–A
                    2 -> fragment.getViewModel()
                        .setFilter(AppUsageViewModel.FilterType.DATE_ASC)   // 🕒 Oldest first
                    3 -> fragment.getViewModel()
                        .setFilter(AppUsageViewModel.FilterType.DATE_DESC)  // 🕘 Newest first
                    4 -> fragment.getViewModel()
                        .setFilter(AppUsageViewModel.FilterType.SIZE_ASC)   // 🔽 Smallest first
                    5 -> fragment.getViewModel()
                        .setFilter(AppUsageViewModel.FilterType.SIZE_DESC)  // 🔼 Largest first
                    else -> fragment.getViewModel().setFilter(AppUsageViewModel.FilterType.NONE)
                }
            }


            2 -> {
                // The cast is unchecked, so a List of any element type gets through, while a
                // non-List argument throws.
                fragment.adapterLazy.value.updateItems(p1 as List<Any>)
            }


            // True shows the bar, and false uses GONE so it takes no layout space; a null binding
            // makes this a no-op.
            3 -> {
                (fragment.binding as BaseProgressBinding?)?.progressBar?.visibility =
                    if (p1 as Boolean) View.VISIBLE else View.GONE
            }

            4 -> {

                AppUtils.onboardingDone = true
                AnalyticsKt2.logItem(
                    "appUsage_fragment_spinner1",
                    "appUsage_fragment_spinner1-->clicked"
                )
                // The binding cast here is not nullable, so the popup can only open while the
                // fragment's view binding exists.
                val anchorView = (fragment.binding as BaseProgressBinding).icon3
                // Both option listeners report the chosen period through this kind-0 handler,
                // which writes fragment.sortMode.
                val changeArrowDirection = UsageScreenHandler(fragment, 0)
                (fragment.binding as BaseProgressBinding?)?.icon4?.rotation = 0f

                // Create a custom PopupWindow
                val popupView = (fragment.requireContext()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(
                    R.layout.app_usage_sort_options_modern,
                    null
                )

                // Calculate pixel values from dp
                val width = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    150f, // Desired width in dp
                    fragment.resources.displayMetrics
                ).toInt()

                // Both sizes are dp scaled by display density and truncated by toInt; at density
                // 2.0 the 150 by 100 dp window becomes 300 by 200 px.
                val height = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    100f, // Desired height in dp
                    fragment.resources.displayMetrics
                ).toInt()
                // The true argument makes the window focusable, so it takes key input such as Back
                // while open.
                val popupWindow = PopupWindow(popupView, width, height, true)


                // Find views in the popup
                val todayOption = popupView.findViewById<View>(R.id.option_today)
                val todayCheck = popupView.findViewById<ImageView>(R.id.check_today)
                val lastWeekOption = popupView.findViewById<View>(R.id.option_last_week)
                val lastWeekCheck = popupView.findViewById<ImageView>(R.id.check_last_week)

                // Set initial state based on current selection
                when (fragment.sortMode) {
                    // The selected option gets round_edit_text and a visible check, and the other
                    // option gets round_main_color with its check hidden.
                    0 -> { // Today selected
                        // An exception while styling is printed and swallowed, and the popup is
                        // still shown.
                        try {
                            lastWeekOption?.background =
                                fragment.resources.getDrawable(
                                    R.drawable.round_main_color,
                                    fragment.context?.theme
                                )
                            todayOption?.background =
                                fragment.resources.getDrawable(
                                    R.drawable.round_edit_text,
                                    fragment.context?.theme
                                )

                            todayCheck?.visibility = View.VISIBLE
                            lastWeekCheck?.visibility = View.GONE

                            fragment.registerBackPressAction(todayOption)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    // This is the same styling with the roles swapped; 2 is the value that the
                    // last-week listener stores.
                    2 -> { // Last week selected
                        try {
                            lastWeekOption?.background =
                                fragment.resources.getDrawable(
                                    R.drawable.round_edit_text,
                                    fragment.context?.theme
                                )

                            todayOption?.background =
                                fragment.resources.getDrawable(
                                    R.drawable.round_main_color,
                                    fragment.context?.theme
                                )

                            todayCheck?.visibility = View.GONE
                            lastWeekCheck?.visibility = View.VISIBLE

                            fragment.registerBackPressAction(lastWeekOption)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    else -> { // Default to Today
                        // This fallback styles and checks only the today option and has no try
                        // block, so an exception here propagates.
                        todayCheck?.visibility = View.VISIBLE
                        todayOption?.background = fragment.resources.getDrawable(
                            R.drawable.round_edit_text,
                            fragment.context?.theme
                        )
                        fragment.registerBackPressAction(todayOption)
                    }
                }

                // Set click listeners
                todayOption.setOnClickListener(
                    UsageClickListener(
                        fragment,
                        changeArrowDirection,
                        popupWindow,
                        0
                    )
                )
                // Both listeners share one popup and one kind-0 handler, so each click updates
                // sortMode and then dismisses the window.
                lastWeekOption.setOnClickListener(
                    UsageClickListener(
                        fragment,
                        changeArrowDirection,
                        popupWindow,
                        1
                    )
                )

                // The dismiss listener runs on every dismissal, including the ones triggered by
                // option clicks.
                popupWindow.setOnDismissListener(DismissListener(fragment, 1))
                // The window appears below icon3, offset 20 raw pixels down, not dp.
                popupWindow.showAsDropDown(anchorView, 0, 20)
            }

            5 -> {
                AnalyticsKt2.logItem(
                    "appUsage_fragment_backButton",
                    "appUsage_fragment_backButton-->Click"
                )
                // The check means navigateUp runs only while the usage fragment is current, so a
                // repeated click after leaving pops nothing further.
                when {
                    NavHostFragment.findNavController(fragment)
                        .currentDestination?.id == R.id.applicationUsageFragment -> NavHostFragment.findNavController(
                        fragment
                    ).navigateUp()

                }

            }
            else -> {
                AnalyticsKt2.logItem(fragment.TAG, "usage_sorting_btn_Click")
                // A detached fragment skips the picker, and a null colorPicker does nothing.
                if (!fragment.isDetached) {
                    fragment.colorPicker?.show()
                }
            }
        }
    }
}
