/*
 * Shows a list of per-app usage records, each with its share of the total usage time, and lets the
 * user switch the listing mode through a sorting dialog. On view creation it wires the toolbar
 * icons and back handling, attaches the adapter, requests mode 0, and then observes the view
 * model's usageList and isLoading. A request goes through requestAppUsageData(mode) to the view
 * model, together with a UsageDataCallback built from this fragment. The suspend overload adds up
 * mUsageTime across a result list and writes each item's percentage. It then clears isLoading and
 * publishes the list, which the observer submits to the adapter.
 */
package com.example.softupdate.ui.fragments.usages

import app.ui.adapter2.AppUsageAdapter
import ads.AdManager
import app.ui.adapter.DiffCallback
import android.app.Dialog
import android.content.SharedPreferences
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.binding.BaseProgressBinding
import bot.box.appusage.model.AppData
import com.example.softupdate.R
import com.example.softupdate.core.funtions.setClickAction
import com.example.softupdate.utils.logScreen
import com.brilaro.adssdk.advert.logItem
import dagger.hilt.android.AndroidEntryPoint
import app.dialogs2.SortingDialog
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@AndroidEntryPoint
class ApplicationUsageFragment : Hilt_ApplicationUsageFragment<BaseProgressBinding>() {

    val TAG = "ApplicationUsageFragment"
    val viewModel: AppUsageViewModel by viewModels()
    var colorPicker: SortingDialog? = null
    private lateinit var titles: Array<String>
    @Inject
    lateinit var sharedPref: SharedPreferences
    /**
     * The adapter is created lazily once per fragment instance, so the same adapter survives view
     * recreation and is reattached to the new RecyclerView in onViewCreated.
     */
    private val adapter by lazy {
        @Suppress("UNCHECKED_CAST")
        AppUsageAdapter(DiffCallback(7) as DiffUtil.ItemCallback<AppData>)
    }
    /**
     * This running total is written by the suspend requestAppUsageData, and because it is a field,
     * each call resets it before summing.
     */
    private var totalUsageTime: Long = 0L
    var sortMode = 0

    private fun applyColorTint(view: View?) {
        when (sharedPref.getInt("SET_COLOR", 0)) {
            0 -> {
                context?.let { view?.backgroundTintList = ContextCompat.getColorStateList(it, 2131099702); }
            }

            1 -> {
                context?.let { view?.backgroundTintList = ContextCompat.getColorStateList(it, 2131100494) }

            }

            2 -> {
                context?.let { view?.backgroundTintList = ContextCompat.getColorStateList(it, 2131100560) }

            }

            3 -> {
                context?.let { view?.backgroundTintList = ContextCompat.getColorStateList(it, 2131100513) }

            }

            4 -> {
                context?.let {view?.backgroundTintList = ContextCompat.getColorStateList(it, 2131100495) }

            }

            5 -> {
                context?.let { view?.backgroundTintList = ContextCompat.getColorStateList(it, 2131100491) }

            }

            else -> {
                context?.let { view?.backgroundTintList = ContextCompat.getColorStateList(it, 2131099702) }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        logItem("appUsage_fragment_onCreate","appUsage_fragment_onCreate")
        titles = resources.getStringArray(R.array.colors_title)
    }

    override fun onResume() {
        super.onResume()
        logScreen(TAG)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        // An interstitial is requested only when AdManager.lastAdShownTime is not later than the
        // current time.
        if (AdManager.lastAdShownTime <= System.currentTimeMillis()) {
            activity?.let { AdManager.showInterstitialAd(it) }
        }
        logItem("appUsage_fragment_onViewCreated","appUsage_fragment_onViewCreated")

        activity?.apply {
            // Positions 0 to 5 each reload data in the matching mode, while any other position is
            // ignored and starts no request.
            colorPicker = SortingDialog(
                this,
                sharedPref,
            ) { pos ->
                when (pos) {
                    0 -> {
                        requestAppUsageData(0)
                    }

                    1 -> {
                        requestAppUsageData(1)
                    }

                    2 -> {
                        requestAppUsageData(2)
                    }

                    3 -> {
                        requestAppUsageData(3)
                    }

                    4 -> {
                        requestAppUsageData(4)
                    }

                    5 -> {
                        requestAppUsageData(5)
                    }
                }
            }

            val dialog = Dialog(this)

            dialog.apply {
                setCancelable(true)
                setContentView(R.layout.dialog_applock_permision)
                window?.let {
                    it.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
                    it.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    it.setGravity(Gravity.TOP)
                }
            }

        }

        // binding is nullable, so these click handlers are not set when no view binding exists.
        binding?.apply {

            icon3.setClickAction {
                findNavController().popBackStack()
            }

            icon1.setClickAction {
                ColorBSheet(sharedPref).show(childFragmentManager, null)
            }

            icon2.setClickAction {
                colorPicker?.show()
            }

            text.setClickAction { }
        }

        // A back press does the same as icon3 and pops this destination off the back stack.
        registerBackPressAction {
            findNavController().popBackStack()
        }
        binding?.apply {
            list.adapter = adapter
            list.layoutManager = LinearLayoutManager(activity)
        }

        // The first load uses mode 0 before the observers below are attached, and LiveData
        // delivers its latest value on subscription, so a result set earlier is not lost.
        requestAppUsageData(0)
        // Observing with viewLifecycleOwner removes the observer when the view is destroyed, so
        // list updates never reach a view that is gone.
        viewModel.usageList.observe(viewLifecycleOwner) {
            adapter.submitList(it)

        }

        viewModel.isLoading.observe(viewLifecycleOwner) { showLoading ->
            if (showLoading) {
                show_progress()
            } else {
                hide_progress()
            }
        }
    }

    private fun show_progress() {
        binding?.progressBar?.visibility = View.VISIBLE
    }

    private fun hide_progress() {
        binding?.progressBar?.visibility = View.GONE
    }

    /**
     * The mode is passed along with a UsageDataCallback wrapping this fragment, and no result is
     * returned here.
     */
    private fun requestAppUsageData(mode: Int) {
        viewModel.fetchAppUsageData(mode, UsageDataCallback(this))
    }

    // Sums the usage time off the main thread, then sets each app's share of the total.
    suspend fun requestAppUsageData(items: MutableList<AppData>) {

        totalUsageTime = 0L
        // Only the summing runs on Dispatchers.IO. Once withContext returns, execution is back on
        // the caller's dispatcher, which must be the main thread for the LiveData value
        // assignments below.
        withContext(Dispatchers.IO) {
            items.forEach {
                totalUsageTime += it.mUsageTime
            }
        }
        // map returns the same mutated AppData objects, so the items in the caller's list also
        // carry the new percentage.
        val finalItems = items.map {
            // The percentage is the item's share of the total: usage values of 300 and 100 give a
            // total of 400, so 75.0 and 25.0. A zero total gives 0.0 for every item instead of
            // dividing by zero.
            it.percentage = if (totalUsageTime > 0)
                ((it.mUsageTime * 100.0) / totalUsageTime)
            else
                0.0
            it
        }
        // Loading is cleared before the list is published, which hides the progress bar through
        // the isLoading observer.
        viewModel.isLoading.value = false
        viewModel.usageList.value = finalItems
    }

}
