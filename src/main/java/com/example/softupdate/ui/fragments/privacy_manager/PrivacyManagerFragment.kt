/*
 * Hosts the privacy manager's tabbed pager. onCreate registers a back handler and asks the
 * activity-scoped PrivacyVM to retrieve the app list, once per fragment instance. onViewCreated
 * may show an interstitial ad, sets a ResultRegistry adapter on the pager, links the tabs to it
 * with one icon per position, and tints the tabs with the saved theme color.
 */
package com.example.softupdate.ui.fragments.privacy_manager

import ads.AdManager
import android.annotation.SuppressLint
import android.content.ContextWrapper
import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.example.softupdate.R
import com.example.softupdate.utils.AppUtils
import com.google.android.material.tabs.TabLayoutMediator
import androidx.core.content.ContextCompat
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.TabPagerBindingBase
import javax.inject.Inject
import listeners.PrivacyTabSelectedListener
import pagers.ResultRegistry

@AndroidEntryPoint
class PrivacyManagerFragment : Hilt_PrivacyManagerFragment<TabPagerBindingBase?>() {
    val logTag: String = PrivacyManagerFragment::class.java.getSimpleName()
    /**
     * Scoped to the activity, so the retrieved list outlives this fragment's view and is the same
     * instance other fragments of the activity get through activityViewModels.
     */
    private val viewModel: PrivacyVM by activityViewModels()

    @Inject
    lateinit var pref: SharedPreferences
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Tied to this fragment's lifecycle, so the callback only handles back presses while the
        // fragment is started and is removed when it is destroyed.
        getActivity()?.onBackPressedDispatcher?.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                findNavController().navigateUp()
            }
        })
        // If the context is null, retrieval is skipped; since this runs in onCreate, returning to
        // the fragment's view does not reload the list.
        viewModel.retrieveAppList((context ?: return) as ContextWrapper)
    }

    override fun onResume() {
        super.onResume()
        AppUtils.logScreen(logTag)

    }

    @SuppressLint("ResourceAsColor")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.icon?.setOnClickListener { findNavController().popBackStack() }
        // The interstitial is requested whenever the stored time is at or before the current time.
        if (AdManager.lastAdShownTime <= System.currentTimeMillis()) {
            activity?.let { activity -> AdManager.showInterstitialAd(activity) }
        }
        getActivity()?.let { activity ->
            val pagerAdapter = ResultRegistry(activity)
            binding?.pager?.setAdapter(pagerAdapter)
            binding?.let {
                val tabConfigurator =
                    TabLayoutMediator.TabConfigurationStrategy { tab, position: Int ->
                        tab.setIcon(
                            when (position) {
                                0 -> R.drawable.green_tick
                                1 -> R.drawable.baseline_warning_24
                                2 -> R.drawable.high_alert
                                else -> R.drawable.lock
                            }
                        )
                    }
                // The pager adapter must already be set, because attach reads it to build one tab
                // per page.
                TabLayoutMediator(it.tabs, it.pager, tabConfigurator).attach()
            }
            binding?.tabs?.addOnTabSelectedListener(PrivacyTabSelectedListener(this))
            binding?.let {
                // SET_COLOR defaults to 0; a null theme color resource falls back to white for
                // both the indicator and the tab text colors.
                val themeColorRes = AppUtils.getThemeColor(activity, pref.getInt("SET_COLOR", 0))
                val selectedColor = activity.getColor(themeColorRes ?: R.color.white)
                val colorStateList = ContextCompat.getColorStateList(
                    activity, themeColorRes ?: R.color.white
                )
                val tabs = it.tabs
                tabs.setSelectedTabIndicatorColor(selectedColor)
                tabs.setTabTextColors(colorStateList)
            }
        }
    }
}
