/*
 * A fragment that shows apps grouped by how sensitive their permissions are, in a risk list with a
 * percentage summary. onCreate must run first: it loads preferences, the view model, the label
 * array and the RiskListAdapter, and starts retrieveAppList. onViewCreated uses those to wire the
 * view. It sets ad-area visibility, creates the three group lists, attaches click callbacks and
 * subscribes to three LiveData streams. The show* methods and updateList read those group lists,
 * so they are only usable after onViewCreated has assigned them.
 */
package com.example.softupdate.ui.fragments.privacy

import C.c_2
import app.installed.ui.ClickHandler
import app.installed.ui.SortComparator
import app.installed.ui.BackPressCallback
import app.installed.ui.LiveDataObserverAdapter
import app.riskcheck.PrivacyManagerCallback
import app.riskcheck.RiskListAdapter
import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.example.softupdate.R
import com.example.softupdate.app.MyApplication
import com.example.softupdate.core.funtions.logScreenView
import com.example.softupdate.core.funtions.setClickAction
import com.example.softupdate.ui.fragments.available_updates.WrapContentLinearLayoutManager
import com.example.softupdate.ui.fragments.privacy_manager.PrivacyVM
import com.example.softupdate.utils.AppUtils
import com.brilaro.adssdk.advert.logItem
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.BaseDashboardBinding
import scan.ScanHandle
import java.util.ArrayList

@AndroidEntryPoint
class PrivacyManagerFragmentOld : BaseDashboardClass<BaseDashboardBinding>() {

    private val TAG = "PrivacyManagerFragment"

    private var isLoaded=false
    /**
     * Scoped to this fragment through ViewModelProvider(this), so the same instance outlives
     * recreation of the fragment's view.
     */
    private lateinit var viewModel: PrivacyVM
    private var adapter: RiskListAdapter? = null
    /**
     * Filled from rsc_labels in onCreate; onViewCreated reads index 2, so the array needs at least
     * three entries.
     */
    private lateinit var myList:Array<String>


    /**
     * These three lists are lateinit and are replaced with new empty lists on every onViewCreated.
     * Calling updateList or a show* method before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var highSensitive:ArrayList<Any>
    private lateinit var avgSensitive:ArrayList<Any>
    private lateinit var lowSensitive:ArrayList<Any>



    /**
     * Cleanup in onDestroyView runs only while this is true.
     */
    private var isActive = false
    private lateinit var preferences: SharedPreferences

    /**
     * Nullable, and every lifecycle call uses a safe call, so a null handle makes pause, resume
     * and destroy no-ops.
     */
    private var scanHandle: ScanHandle? = null



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Backing store for getPreferences. applyTint therefore only works after onCreate has
        // assigned it.
        preferences = requireContext().getSharedPreferences("SoftUpdates", Context.MODE_PRIVATE)

        logItem("privacy_managerFragment_onCreate", "privacy_managerFragment_onCreate")

        viewModel = ViewModelProvider(this).get(PrivacyVM::class.java)

        myList= resources.getStringArray(R.array.rsc_labels)

        context?.let {
            viewModel.retrieveAppList(it)


            // Registered with this fragment as lifecycle owner, so the dispatcher drops the
            // callback when the fragment is destroyed.
            activity?.onBackPressedDispatcher?.addCallback(this, BackPressCallback(this,3))

            // The adapter is built here, before any view exists, so onViewCreated can attach it
            // directly.
            context?.let { ctx ->
                adapter = RiskListAdapter(ctx, ClickHandler(4, this))
            }
        }
    }

    override fun onDestroyView() {
        if (isActive) {
            // The handle is cleared after destroy so later pause or resume calls do nothing
            // instead of reaching a destroyed handle.
            scanHandle?.destroy()
            scanHandle = null
            binding?.progressContainer?.removeAllViews()
        }
        super.onDestroyView()
    }

    override fun onPause() {
        scanHandle?.pause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        context?.let {
            it.logScreenView("PrivacyManagerFragmentOld")
            scanHandle?.resume()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        logItem("privacy_managerFragment_onViewCreated", "privacy_managerFragment_onViewCreated")

        binding?.let{

            // Read once per view creation, so a purchase made while this view is shown takes
            // effect only after the view is rebuilt.
            val isPremium = MyApplication.isPurchased


            val adsContainer = it.progressContainer
            val libBinding = it.graphBinding
            // A premium user, or anyone without network, gets both the ads container and the graph
            // hidden. For example, isPremium false with network available shows both.
            if (isPremium || !AppUtils.isNetworkAvailable(
                    context
                )
            ) {
                adsContainer.visibility = View.GONE
                libBinding.root.visibility = View.GONE
            } else {
                adsContainer.visibility = View.VISIBLE
                libBinding.root.visibility = View.VISIBLE

                }
            }

        // Selection is what lets a TextView with marquee ellipsizing scroll its text.
        binding?.footerText?.isSelected = true
        binding?.titleText?.isSelected = true
        binding?.descriptionText?.isSelected = true

        // The empty-state text starts hidden; updateList sets its final visibility.
        binding?.infoText?.visibility = View.GONE
        binding?.statusIcon?.visibility = View.VISIBLE


        // With no context this returns from onViewCreated early. The adapter, group lists, clicks
        // and observers below are then skipped.
        binding?.itemList?.layoutManager = context?.let { WrapContentLinearLayoutManager() } ?: return
        binding?.itemList?.adapter = adapter

        highSensitive = arrayListOf()
        avgSensitive = arrayListOf()
        lowSensitive = arrayListOf()



        // The integer passed to PrivacyManagerCallback selects which action it runs for this view.
        binding?.iconImage?.setClickAction(PrivacyManagerCallback(this
            ,0
        ))




        binding?.labelText?.text = myList[2]
        binding?.leftIcon?.setClickAction(PrivacyManagerCallback(this
            ,2
        ))


        // The observers are bound to viewLifecycleOwner, so they stop when the view is destroyed.
        // Each passes callback code 3, 4 or 5 to PrivacyManagerCallback, with adapter mode 2.
        viewModel.highSensitiveLiveData.observe(viewLifecycleOwner,LiveDataObserverAdapter(PrivacyManagerCallback(this,3),2))
        viewModel.mediumSensitiveLiveData.observe(viewLifecycleOwner,LiveDataObserverAdapter(PrivacyManagerCallback(this,4),2))
        viewModel.lowSensitiveLiveData.observe(viewLifecycleOwner,LiveDataObserverAdapter(PrivacyManagerCallback(this,5),2))


    }

    fun showHighSensitivity()
    {
        // percentOf gets the group's count, and toInt truncates the result. For example, 37.9
        // shows as "37%".
        binding?.valueText?.text="${viewModel.percentOf(highSensitive.size).toInt()}%"
        binding?.footerLabel?.text=getString(R.string.app_s_with_high_sensitive_permissions)
        binding?.footerLabel?.isSelected = true

    }
    fun showAvgSensitivity()
    {
        binding?.valueText?.text="${viewModel.percentOf(avgSensitive.size).toInt()}%"
        binding?.footerLabel?.text=getString(R.string.app_s_with_medium_sensitive_permissions)
        binding?.footerLabel?.isSelected = true


    }
    fun showLowSensitivity()
    {
        binding?.valueText?.text="${viewModel.percentOf(lowSensitive.size).toInt()}%"
        binding?.footerLabel?.text=getString(R.string.app_s_with_low_sensitive_permissions)
        binding?.footerLabel?.isSelected = true



    }


    /**
     * pos 2 selects the high group, 1 the medium group and 0 the low group, each sorted with its
     * own SortComparator code (13, 12, 11). sortedWith builds a new list, so the stored group
     * keeps its order.
     */
    fun updateList(pos:Int)
    {

        var submitted: List<Any>? = null
        when(pos) {
            2 -> {
                Log.e("devtag", "setPos:2 ")
                // This visibility is provisional; the check after the when decides the final
                // state.
                if (highSensitive.isEmpty()) {
                    binding?.infoText?.visibility = View.VISIBLE
                }
                highSensitive.sortedWith(SortComparator(13)).toMutableList().also {
                    submitted = it
                    adapter?.submitList(it)
                }
            }
            1 -> {
                if (avgSensitive.isEmpty()) {
                    binding?.infoText?.visibility = View.VISIBLE
                }
                Log.e("devtag", "setPos: 1")
                avgSensitive.sortedWith(SortComparator(12)).toMutableList().also {
                    submitted = it
                    adapter?.submitList(it)
                }
            }
            0 -> {
                if (lowSensitive.isEmpty()) {
                    binding?.infoText?.visibility = View.VISIBLE
                }
                Log.e("devtag", "setPos: 0")
                lowSensitive.sortedWith(SortComparator(11)).toMutableList().also {
                    submitted = it
                    adapter?.submitList(it)
                }
            }


        }

        // This check runs after every branch and overrides the visibility set inside it, so the
        // final state follows the size of the list just submitted. A pos other than 0, 1 or 2 submits
        // nothing and only this check applies, using the adapter's current item count.
        if((submitted?.size ?: binding?.itemList?.adapter?.itemCount)==0)
        {
            binding?.infoText?.visibility = View.VISIBLE
        }
        else
            binding?.infoText?.visibility = View.GONE

    }

    fun applyTint(view: View?) {
        // SET_COLOR defaults to 0 when absent. For example, 3 selects sec3, while 0 or any value
        // outside 1 to 4 uses primary.
        val pref = getPreferences().getInt("SET_COLOR", 0)
        when (pref) {
            0 -> {
                // A null view or detached context leaves the tint unchanged.
                context?.let { view?.backgroundTintList = c_2.c(it, R.color.primary) }
            }

            1 -> {
                context?.let { view?.backgroundTintList = c_2.c(it, R.color.sec1) }
            }

            2 -> {
                context?.let { view?.backgroundTintList = c_2.c(it, R.color.sec2) }
            }

            3 -> {
                context?.let { view?.backgroundTintList = c_2.c(it, R.color.sec3) }
            }

            4 -> {
                context?.let { view?.backgroundTintList = c_2.c(it, R.color.sec4) }
            }
            else -> {
                context?.let { view?.backgroundTintList = c_2.c(it, R.color.primary) }
            }
        }
    }

    /**
     * Throws if called before onCreate has assigned preferences.
     */
    private fun getPreferences(): SharedPreferences {
        return preferences

    }

}
