/*
 * Splits apps by permission sensitivity into three levels and lets the user list the apps of one
 * level. onCreate asks the view model to load permissions and builds the adapter. onViewCreated
 * sets up the views and observes three view-model lists (high, average, low), storing each one in
 * a field and writing its percentage into one shared pair of text views. selectCategory then
 * passes one stored list, sorted by app name, to the adapter. An ad area is shown or hidden by
 * purchase state, and the ad is paused, resumed and destroyed along with the fragment.
 */
package com.example.softupdate.ui.fragments.privacy

import adapters.PrivacyManagerAdapter

import android.content.ContextWrapper
import android.content.SharedPreferences
import android.os.Bundle
import android.util.Log
import android.view.View

import androidx.activity.addCallback
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView

import com.example.softupdate.R
import com.example.softupdate.app.MyApplication
import com.example.softupdate.ui.fragments.available_updates.WrapContentLinearLayoutManager
import com.example.softupdate.ui.fragments.privacy.privacy_detail.PrivacyDetailViewModel
import com.google.android.gms.ads.AdView
import com.brilaro.adssdk.advert.EventLogger

import dagger.hilt.android.AndroidEntryPoint

import databinding.FragmentPrivacyManagerBinding

import extensions.buttonClickSafe
import extensions.logScreenView

import javax.inject.Inject

import utils.AdsUtils

@AndroidEntryPoint
class PrivacyManagerFragment : Hilt_PrivacyManagerFragment<FragmentPrivacyManagerBinding>() {

    /**
     * Nullable because it is only created in onCreate, and only when a context is present.
     */
    private var adapter: PrivacyManagerAdapter? = null
    private lateinit var viewModel: PrivacyDetailViewModel
    private val tag = "PrivacyManagerFragment"
    private var adView: AdView? = null
    /**
     * Gates ad cleanup in onDestroyView; the ad is destroyed only while this is true.
     */
    private var adLoaded = false
    @Inject
    lateinit var preferences: SharedPreferences
    /**
     * Read from a string array resource; onViewCreated uses index 2, so the array needs at least
     * three entries.
     */
    private lateinit var myList: Array<String>
    /**
     * Assigned fresh empty lists in onViewCreated, so calling selectCategory before that throws an
     * uninitialized-property error.
     */
    private lateinit var highSensitive: ArrayList<PermissionSingleModel>
    private lateinit var lowSensitive: ArrayList<PermissionSingleModel>
    private lateinit var avgSensitive: ArrayList<PermissionSingleModel>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventLogger.logEvent("privacy_managerFragment_onCreate", "privacy_managerFragment_onCreate")
        viewModel = ViewModelProvider(this)[PrivacyDetailViewModel::class.java]

        this.myList = resources.getStringArray(R.array.ManagerTableColumns)
        // If there is no context, onCreate returns here, and both the back callback and the
        // adapter are skipped; a context that is not a ContextWrapper makes the cast throw.
        viewModel.loadPermissions(context?.let { it as ContextWrapper } ?: return)
        // The callback disables itself and re-dispatches the press, so the next enabled handler
        // acts on it. Without disabling it first, the callback would call itself again.
        activity?.onBackPressedDispatcher?.addCallback(this) {
            isEnabled = false
            activity?.onBackPressedDispatcher?.onBackPressed()
        }
        adapter = PrivacyManagerAdapter(context?.let { it as ContextWrapper } ?: return, {})
    }

    override fun onDestroyView() {

        // Cleanup runs before super.onDestroyView(), while the binding can still be reached.
        if (adLoaded) {
            adView?.destroy()
            adView = null
            binding?.adContainer?.removeAllViews()
        }
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        EventLogger.logEvent("privacy_managerFragment_onViewCreated", "privacy_managerFragment_onViewCreated")

        binding?.let { binding ->
            val adContainer = binding.adContainer
            val adContainerBinding = binding.adLoadingLayout
            // Ads show only for non-purchasers when AdsUtils allows them; this cast is unchecked
            // and throws on a null context.
            if (!MyApplication.isPurchased && AdsUtils.canShowAds(context as ContextWrapper)) {
                adContainerBinding.loadingView.visibility = View.VISIBLE
                adContainer.visibility = View.VISIBLE

            } else {
                adContainerBinding.loadingView.visibility = View.GONE
                adContainer.visibility = View.GONE
            }
        }

        // Selecting a TextView is what lets a marquee-ellipsized label scroll.
        binding?.titleText?.isSelected = true
        binding?.descriptionText?.isSelected = true
        binding?.infoText?.isSelected = true
        binding?.emptyView?.visibility = View.GONE
        binding?.statsLayout?.visibility = View.VISIBLE
        binding?.headerIcon?.visibility = View.VISIBLE
       binding?.recyclerView?.apply {
            // This return leaves onViewCreated itself, not just apply, so a missing context skips
            // all setup below.
            this@PrivacyManagerFragment.context ?: return
            layoutManager = WrapContentLinearLayoutManager(RecyclerView.VERTICAL)
        }
        binding?.recyclerView?.adapter = adapter
        // These start empty so selectCategory has valid lists before the observers deliver data.
        highSensitive = ArrayList()
        avgSensitive = ArrayList()
        lowSensitive = ArrayList()

        binding?.flipperButton?.buttonClickSafe {

            Log.e("alex", "onViewCreated: flipper Millis:${viewModel.getMillis()}")
            // Records stats with code 1 and the view model's current millis; the options button
            // below uses code 3.
            viewModel.saveStats(1, viewModel.getMillis())
        }

        binding?.columnTitle?.text = myList[2]

        binding?.optionsButton?.buttonClickSafe {
            Log.e("alex", "onViewCreated: options Millis:${viewModel.getMillis()}")
            viewModel.saveStats(3, viewModel.getMillis())
        }

        // All three observers write the same percent and label views, so the last non-empty list
        // to arrive decides what is shown. An empty list hides both the list and the empty view
        // but leaves the stats visible.
        viewModel.highSensitiveApps.observe(viewLifecycleOwner) {
            highSensitive = it
            if (it.isEmpty()) {

                binding?.apply {
                    statsLayout.visibility = View.VISIBLE
                    emptyView.visibility = View.GONE
                    recyclerView.visibility = View.GONE

                }
            } else {

                updateHighSensitive()
            }
        }
        viewModel.avgSensitiveApps.observe(viewLifecycleOwner) {
            avgSensitive = it
            if (it.isEmpty()) {

                binding?.apply {
                    statsLayout.visibility = View.VISIBLE
                    emptyView.visibility = View.GONE
                    recyclerView.visibility = View.GONE
                }
            } else {

                updateAvgSensitive()
            }
        }
        viewModel.lowSensitiveApps.observe(viewLifecycleOwner) {
            lowSensitive = it
            if (it.isEmpty()) {

                binding?.apply {
                    statsLayout.visibility = View.VISIBLE
                    emptyView.visibility = View.GONE
                    recyclerView.visibility = View.GONE
                }
            } else {

                updateLowSensitive()
            }
        }
    }

    // Tints the view with the menu colour chosen in the settings.
    fun applyBackgroundTint(view: View?) {
        // Any stored value outside 1–4, including the default 0 when the key is missing, falls
        // back to menu_color.
        val colorResId = when (preferences.getInt("SET_COLOR", 0)) {
            1 -> R.color.violet_menu
            2 -> R.color.cyan_menu
            3 -> R.color.pink_menu
            4 -> R.color.blue_menu
            else -> R.color.menu_color
        }
        view?.backgroundTintList =
            H.h_2.getColorStateList(context ?: return, colorResId)

    }

    fun updateLowSensitive() {
        // toInt() truncates, so a percentage of 33.9 is shown as "33%".
        binding?.percentText?.text = "${viewModel.calculatePercentage(lowSensitive.size).toInt()}%"
        binding?.sensitivityText?.text = this@PrivacyManagerFragment.getString(R.string.low_sensitive)
        binding?.sensitivityText?.isSelected = true

    }

    fun updateHighSensitive() {
        binding?.percentText?.text = "${viewModel.calculatePercentage(highSensitive.size).toInt()}%"
        binding?.sensitivityText?.text = this@PrivacyManagerFragment.getString(R.string.high_sensitive)
        binding?.sensitivityText?.isSelected = true

    }

    fun updateAvgSensitive() {
        binding?.percentText?.text = "${viewModel.calculatePercentage(avgSensitive.size).toInt()}%"

        binding?.sensitivityText?.text = this@PrivacyManagerFragment.getString(R.string.avg_sensitive)
        binding?.sensitivityText?.isSelected = true

    }

    // Shows the apps of one sensitivity level: 0 low, 1 average, 2 high.
    fun selectCategory(position: Int) {
        val adapter = adapter
        when (position) {
            0 -> {
                if (lowSensitive.isEmpty()) binding?.emptyView?.visibility = View.VISIBLE
                Log.e("alex", "setPos: 0")
                // Sorting produces a new list, so the adapter gets its own copy rather than the
                // stored field.
                adapter?.submitList(lowSensitive.sortedBy { it.appName }.toMutableList())


            }

            1 -> {
                if (avgSensitive.isEmpty()) binding?.emptyView?.visibility = View.VISIBLE
                Log.e("alex", "setPos: 1")
                adapter?.submitList(avgSensitive.sortedBy { it.appName }.toMutableList())

            }

            2 -> {
                Log.e("alex", "setPos:2 ")
                if (highSensitive.isEmpty()) binding?.emptyView?.visibility = View.VISIBLE
                adapter?.submitList(highSensitive.sortedBy { it.appName }.toMutableList())
            }
        }
        // This final check overrides the per-branch empty-view setting using the adapter's current
        // count. A position outside 0–2 submits nothing but still runs this check.
        if (binding?.recyclerView?.adapter?.itemCount == 0) binding?.emptyView?.visibility = View.VISIBLE else binding?.emptyView?.visibility =
            View.GONE

    }


    override fun onPause() {
        adView?.pause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // With no context, onResume returns before logging and the ad is not resumed.
        logScreenView(context ?: return, tag)
        adView?.resume()
    }

}
