/*
 * Lists apps from the shared PrivacyVM's mediumSensitiveLiveData in a RecyclerView through
 * RiskListAdapter, created with the string Medium. Since activityViewModels supplies the view
 * model, this fragment shares its instance and data with the other privacy list fragments. A row
 * click passes the package name and category to ClickHandler built with 7 and this fragment.
 */
package com.example.softupdate.ui.fragments.privacy_manager

import android.content.ContextWrapper
import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.binding.ProgressRecyclerOtherBase
import dagger.hilt.android.AndroidEntryPoint
import app.riskcheck.RiskListAdapter
import app.installed.ui.ClickHandler
import javax.inject.Inject

@AndroidEntryPoint
class MediumPrivacyFragment : Hilt_MediumPrivacyFragment<ProgressRecyclerOtherBase>() {

    @Inject
    lateinit var preferences: SharedPreferences
    private val viewModel: PrivacyVM by activityViewModels()
    lateinit var adapter: RiskListAdapter

    override fun onDestroyView() {
        viewModel.mediumSensitiveLiveData.removeObservers(this)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing context ends onViewCreated here, before the RecyclerView gets a layout manager
        // or adapter.
        adapter = context?.let {
            RiskListAdapter(
                "Medium", it as ContextWrapper, { packageName, category ->
                    ClickHandler(7, this).invoke(packageName, category)
                })
        } ?: return

        binding?.itemList?.layoutManager = LinearLayoutManager(context)
        binding?.itemList?.adapter = adapter

        // Observing with viewLifecycleOwner stops delivery once the view is destroyed, so updates
        // reach the binding only while the view exists.
        viewModel.mediumSensitiveLiveData.observe(viewLifecycleOwner, Observer {
            // Empty lists are ignored, keeping the spinner visible until real data arrives.
            if (it.size > 0) {
                binding?.progressBar?.visibility = View.GONE
                adapter.submitList(it)
            }
        })
    }
}
