/*
 * Runs one function object that drives the privacy manager fragment, picking its branch by an
 * integer mode. Mode 0 navigates back, mode 1 records a loaded banner, and mode 2 opens the
 * risk-level dropdown. Modes 3 and 4 store the high and average app lists; any other mode stores
 * the low list and renders the whole screen. Every branch runs inside with(fragment), so bare
 * names such as binding, preferences, myList and the sensitivity lists are the fragment's members.
 * The stored SELECTED_VALUE_RISK integer (2 high, 1 average, 0 low, default 2) picks both the
 * highlighted dropdown row and the list shown. The render branch reads the high and average lists,
 * so modes 3 and 4 have to run before it for its percentages to be current.
 */
package app.riskcheck

import androidx.navigation.fragment.NavHostFragment
import ads.BannerAd
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.ApplicationInfo
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import androidx.appcompat.widget.s1_2
import app.ads.banner.BannerAdLoader
import com.example.softupdate.R
import com.example.softupdate.core.funtions.setClickAction
import com.example.softupdate.ui.fragments.privacy.PrivacyManagerFragmentOld
import com.brilaro.adssdk.logger.Category
import com.brilaro.adssdk.logger.Level
import app.installed.ui.SortComparator
import util.AppUtils

/**
 * Implementing (Any?) -> Unit lets one instance stand in wherever a callback with any argument
 * type is expected. The mode is fixed at construction, and the expected type of p0 depends on it,
 * so a mismatched argument throws ClassCastException at that branch's cast.
 */
class PrivacyManagerCallback(
    private val fragment: PrivacyManagerFragmentOld,
    private val mode: Int
) : (Any?) -> Unit {

    /**
     * The suppression covers the resources.getDrawable(id, theme) calls in the dropdown branch.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    override fun invoke(p0: Any?) {
        with(fragment) {
            when (mode) {

                // ==========================================
                // Back button click
                // ==========================================
                0 -> {
                    com.brilaro.adssdk.advert.a_2.a(
                        "privacy_managerFragment_backButton",
                        "privacy_manager_backButton-->Click"
                    )
                    // Pops back to the previous destination on the fragment's navigation back
                    // stack.
                    NavHostFragment.findNavController(fragment).navigateUp()
                }

                // ==========================================
                // Banner ad loaded
                // ==========================================
                1 -> {
                    // Throws ClassCastException if mode 1 receives anything other than a BannerAd.
                    val value = p0 as BannerAd
                    Log.e("App_" + TAG, "showBannerAd() -> onAdLoaded")
                    // The render branch reads isLoaded; once it is true, later renders hide the
                    // graph container instead of starting another banner load.
                    scanHandle = value
                    isLoaded = true
                    com.brilaro.adssdk.advert.a_2.a("privacy_manager_BannerAd_onAdLoaded", "privacy_manager_BannerAd_onAdLoaded")
                    binding?.graphBinding?.container?.visibility = View.GONE
                    binding?.progressContainer?.visibility = View.VISIBLE
                }
                2 -> {
                    // A null anchor ends the call before any popup is built.
                    val anchorView = p0 as View? ?: return
                    // The icon is set to 0 degrees while the popup is open and back to 180 in the
                    // dismiss listener below, so it follows the popup's state.
                    binding?.rightIcon?.rotation = 0f
                    val inflater = requireContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                    // Inflating with a null parent means the layout params of the XML root are not
                    // applied; the PopupWindow constructor below fixes the size instead.
                    val popupView = inflater.inflate(R.layout.privacy_dropdown_layout, null)

                    // Converts dp to pixels using the screen density. For example, at density 2.0
                    // the popup is 300 by 260 pixels.
                    val width = TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, 150f, resources.displayMetrics
                    ).toInt()
                    val height = TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, 130f, resources.displayMetrics
                    ).toInt()

                    // The last argument makes the popup focusable, so it takes input focus while
                    // it is shown.
                    val popup = PopupWindow(popupView, width, height, true)

                    val txtHighRisk = popupView.findViewById<View>(R.id.txtHighRisk)
                    val txtAvgRisk = popupView.findViewById<View>(R.id.txtAvgRisk)
                    val txtLowRisk = popupView.findViewById<View>(R.id.txtLowRisk)

                    val iconHigh = popupView.findViewById<ImageView>(R.id.imgHighTick)
                    val iconAvg = popupView.findViewById<ImageView>(R.id.imgAvgTick)
                    val iconLow = popupView.findViewById<ImageView>(R.id.imgLowTick)

                    // Get TextViews for popup labels
                    val textHighPopup = popupView.findViewById<TextView>(R.id.tv_high)
                    val textAvgPopup = popupView.findViewById<TextView>(R.id.tv_avg)
                    val textLowPopup = popupView.findViewById<TextView>(R.id.tv_low)

                    // Set text for popup labels
                    textHighPopup?.text = fragment.myList[2]
                    // Together with the line above, labels come from myList in reverse order:
                    // myList[2] labels the high row and myList[0] the low row, matching stored
                    // values 2, 1 and 0.
                    textAvgPopup?.text = fragment.myList[1]
                    textLowPopup?.text = fragment.myList[0]

                    // When sharedPreferences is null, no row is highlighted and updateList is not
                    // called before the popup opens.
                    fragment.sharedPreferences?.let {
                        // A missing key falls back to 2, the high-risk row.
                        val selectedValue = fragment.preferences.getInt("SELECTED_VALUE_RISK", 2)

                        // Each case paints the other two rows with dropdown_select and the chosen
                        // row with dropdown_press plus applyTint. It shows only that row's tick
                        // and calls updateList with the same value. For example, a stored 1
                        // presses txtAvgRisk and shows iconAvg.
                        when (selectedValue) {
                            // Exceptions from drawable loading or updateList are printed and
                            // swallowed, which can leave the popup only partly styled.
                            2 -> try {
                                txtLowRisk?.background = resources.getDrawable(
                                    R.drawable.dropdown_select,
                                    context?.theme
                                )
                                txtAvgRisk?.background = resources.getDrawable(
                                    R.drawable.dropdown_select,
                                    context?.theme
                                )
                                fragment.updateList(2)
                                iconHigh?.visibility = View.VISIBLE
                                iconAvg?.visibility = View.GONE
                                iconLow?.visibility = View.GONE
                                txtHighRisk?.background = resources.getDrawable(
                                    R.drawable.dropdown_press,
                                    context?.theme
                                )
                                fragment.applyTint(txtHighRisk)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }

                            1 -> try {
                                txtHighRisk?.background = resources.getDrawable(
                                    R.drawable.dropdown_select,
                                    context?.theme
                                )
                                txtLowRisk?.background = resources.getDrawable(
                                    R.drawable.dropdown_select,
                                    context?.theme
                                )
                                fragment.updateList(1)
                                iconHigh?.visibility = View.GONE
                                iconLow?.visibility = View.GONE
                                iconAvg?.visibility = View.VISIBLE
                                txtAvgRisk?.background = resources.getDrawable(
                                    R.drawable.dropdown_press,
                                    context?.theme
                                )
                                fragment.applyTint(txtAvgRisk)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }

                            0 -> try {
                                txtAvgRisk?.background = resources.getDrawable(
                                    R.drawable.dropdown_select,
                                    context?.theme
                                )
                                txtHighRisk?.background = resources.getDrawable(
                                    R.drawable.dropdown_select,
                                    context?.theme
                                )
                                fragment.updateList(0)
                                iconHigh?.visibility = View.GONE
                                iconAvg?.visibility = View.GONE
                                iconLow?.visibility = View.VISIBLE
                                txtLowRisk?.background = resources.getDrawable(
                                    R.drawable.dropdown_press,
                                    context?.theme
                                )
                                fragment.applyTint(txtLowRisk)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }

                            else -> {
                                // Values outside 0..2 are styled as high, but without a try, so an
                                // exception here propagates out of invoke.
                                txtLowRisk?.background = resources.getDrawable(
                                    R.drawable.dropdown_select,
                                    context?.theme
                                )
                                txtAvgRisk?.background = resources.getDrawable(
                                    R.drawable.dropdown_select,
                                    context?.theme
                                )
                                fragment.updateList(2)
                                iconHigh?.visibility = View.VISIBLE
                                iconAvg?.visibility = View.GONE
                                iconLow?.visibility = View.GONE
                                txtHighRisk?.background = resources.getDrawable(
                                    R.drawable.dropdown_press,
                                    context?.theme
                                )
                                fragment.applyTint(txtHighRisk)
                            }
                        }
                    }

                    // Listener modes map back to stored values: mode 0 saves 2 (high), 1 saves 1
                    // and 2 saves 0 (low). Each listener also dismisses this popup.
                    txtHighRisk?.setClickAction(RiskOptionClickListener(fragment, popup, 0))
                    txtAvgRisk?.setClickAction(RiskOptionClickListener(fragment, popup, 1))
                    txtLowRisk?.setClickAction(RiskOptionClickListener(fragment, popup, 2))

                    popup.setOnDismissListener {
                        binding?.rightIcon?.rotation = 180f
                    }
                    // Shows the popup below anchorView, shifted 20 pixels down. Dismissing it
                    // triggers the listener set just above.
                    popup.showAsDropDown(anchorView, 0, 20)
                }
                3 -> {
                    // Only the ArrayList part of this cast is checked at runtime; a wrong element
                    // type surfaces only when elements are used later.
                    val list = p0 as ArrayList<ApplicationInfo>
                    Log.d("SIZETAG", "onViewCreated:" + list.size + " ")
                    // highSensitive feeds percentageHigh and the empty check at the end of the
                    // render branch.
                    highSensitive = list
                }
                4 -> {
                    // Only stored here; the render branch reads avgSensitive for percentageAvg.
                    avgSensitive = p0 as ArrayList<ApplicationInfo>
                }
                else -> {
                    // Every mode not handled above lands here, not just 5. It stores the low list,
                    // then computes shares and redraws the screen.
                    val list = p0 as ArrayList<ApplicationInfo>
                    Log.d("vieMode", "itLow:" + list.size + " ")
                    lowSensitive = list
                    val sortedSensitive = list.sortedWith(SortComparator(10))
                    Log.d("vieMode", "sortedList:" + sortedSensitive.size + " ")
                    // Throws NullPointerException if appCount has no value yet. A count of 0 does
                    // not throw: the float divisions below give Infinity, or NaN when a list is
                    // empty.
                    val appCount = viewModel.appCount.value!!.toInt()
                    // Each share is list size divided by appCount, times 100. For example, 5 high
                    // apps out of 20 gives 25.0.
                    val percentageHigh =
                        (highSensitive.size.toFloat() / appCount.toFloat()) * 100.0f
                    val percentageAvg =
                        (avgSensitive.size.toFloat() / appCount.toFloat()) * 100.0f

                    val percentageLow =
                        (lowSensitive.size.toFloat() / appCount.toFloat()) * 100.0f
                    // When the fragment is not visible, all view updates and the ad load are
                    // skipped, while the lists stored above stay set.
                    if (isVisible) {

                        // A null adapter makes this comparison false, so infoText is hidden in
                        // that case.
                        if (binding?.itemList?.adapter?.itemCount == 0) {
                            Log.d("vieMode", "itLow:0 ")

                            binding?.infoText?.visibility = View.VISIBLE
                        } else {
                            Log.d("vieMode", "itLow:2 ")
                            binding?.infoText?.visibility = View.GONE
                        }

                        // The graph slots are filled as firstValue high, thirdValue average and
                        // secondValue low; invalidate forces a redraw with the new values.
                        binding?.riskGraph?.apply {
                            secondValue = percentageLow
                            thirdValue = percentageAvg
                            firstValue = percentageHigh
                            invalidate()
                        }
                        binding?.labelText?.visibility = View.VISIBLE
                        binding?.leftIcon?.visibility = View.VISIBLE
                        Log.e("PrefremncesValue", "setData: PrefrenceValue" + preferences.getInt("SELECTED_VALUE_RISK", 2))
                        // Uses the same default as the dropdown, so a missing key shows the high
                        // list.
                        val selectedRiskLevel =
                            preferences.getInt("SELECTED_VALUE_RISK", 2)
                        // Each known value sets the label from myList at the same index, filters
                        // with updateList and calls the matching show method. Errors are printed
                        // and swallowed.
                        when (selectedRiskLevel) {
                            2 -> try {
                                binding?.labelText?.text = myList[2]
                                fragment.updateList(2)
                                showHighSensitivity()
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }

                            1 -> try {
                                binding?.labelText?.text = myList[1]
                                fragment.updateList(1)
                                showAvgSensitivity()
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }

                            0 -> try {
                                binding?.labelText?.text = myList[0]
                                fragment.updateList(0)
                                showLowSensitivity()
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }

                            else -> {
                                // Unknown values fall back to the high label and list but call no
                                // show method.
                                binding?.labelText?.text = myList[2]
                                fragment.updateList(2)
                            }
                        }
                        // Banner ad loading logic
                        if (isLoaded) {
                            // isLoaded is set by mode 1 once a banner arrived, so this pass only
                            // hides the graph container and starts no new load.
                            binding?.graphBinding?.container?.visibility = View.GONE
                        } else {
                            Log.e("App_" + TAG, "showBannerAd() -> called")
                            // A null progressContainer counts as 0 children and heads toward
                            // loading, but the let blocks below then stop before any load.
                            val childCount = binding?.progressContainer?.childCount ?: 0
                            // Any existing child in progressContainer means the load is not
                            // repeated.
                            if (childCount != 0) {
                                binding?.graphBinding?.container?.visibility = View.GONE
                            } else {
                                // Loading needs the activity, the graph container and
                                // progressContainer all to be non-null; if any one is missing,
                                // nothing is loaded.
                                activity?.let { mActivity ->
                                    binding?.graphBinding?.container?.let { nativeViewContainer ->
                                        val adId = getString(R.string.ad_place_privacy_manger)
                                        val openAppEnabled = AppUtils.openAppEnabled
                                        // Among these listeners is this class with mode 1. That
                                        // branch stores the BannerAd and sets isLoaded, so later
                                        // render passes skip loading.
                                        binding?.progressContainer?.let { bannerContainer ->
                                            val callbacks = s1_2(
                                                PrivacyActionListener(fragment, 2),
                                                PrivacyActionListener(fragment, 0),
                                                PrivacyActionListener(fragment, 1),
                                                PrivacyActionListener(fragment, 3),
                                                PrivacyManagerCallback(fragment, 1),
                                                PrivacyActionListener(fragment, 4),
                                                PrivacyActionListener(fragment, 5)
                                            )
                                            // The loader receives the activity, so it is not
                                            // started once the activity is destroyed or finishing.
                                            if (!mActivity.isDestroyed && !mActivity.isFinishing) {
                                                bannerContainer.visibility = View.VISIBLE
                                                com.brilaro.adssdk.logger.a_2.a(
                                                    Level.INFO,
                                                    Category.BannerAd,
                                                    "Ad validation screen Name " + "PrivacyMangerFragment",
                                                    null
                                                )
                                                // nativeViewContainer is passed along with the
                                                // banner container. Mode 1 later hides the former
                                                // and shows progressContainer.
                                                BannerAdLoader(
                                                    "PrivacyMangerFragment",
                                                    mActivity,
                                                    bannerContainer,
                                                    adId,
                                                    "Collapse",
                                                    openAppEnabled,
                                                    nativeViewContainer
                                                ).loadAd(callbacks, 0)
                                            }
                                        }
                                    }
                                }
                            }
                        }

                        binding?.progressBar?.visibility = View.GONE
                        binding?.progressBar?.visibility = View.INVISIBLE
                        // The graph is revealed only after its values were set and invalidated
                        // above.
                        binding?.riskGraph?.visibility = View.VISIBLE
                        binding?.statusIcon?.visibility = View.GONE
                        binding?.valueText?.isSelected = true
                        binding?.footerLabel?.isSelected = true
                        // This runs after the adapter check, so an empty high list shows infoText
                        // even when the adapter has items.
                        if (highSensitive.isEmpty()) {
                            binding?.infoText?.visibility = View.VISIBLE
                        }
                    }
                }
            }
        }
    }
}
