/*
 * Lists apps from the shared PrivacyVM's minimalSensitiveLiveData in a RecyclerView through
 * RiskListAdapter, created with the string No. The view model comes from activityViewModels, so
 * its data is the same instance the sibling privacy list fragments read. Each row click forwards
 * the package name and category to ClickHandler built with 8 and this fragment.
 */
package com.example.softupdate.ui.fragments.privacy_manager

import android.content.ContextWrapper
import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.binding.ProgressRecyclerAltBase
import dagger.hilt.android.AndroidEntryPoint
import app.riskcheck.RiskListAdapter
import app.installed.ui.ClickHandler
import javax.inject.Inject

@AndroidEntryPoint
class NoPrivacyFragment : Hilt_NoPrivacyFragment<ProgressRecyclerAltBase>() {

    @Inject
    lateinit var preferences: SharedPreferences
    private val viewModel: PrivacyVM by activityViewModels()
    lateinit var adapter: RiskListAdapter

    override fun onDestroyView() {
        viewModel.minimalSensitiveLiveData.removeObservers(this)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If the context is null, setup stops here, leaving the adapter, layout manager and
        // observer unset.
        adapter = context?.let {
            RiskListAdapter(
                "No", it as ContextWrapper, { packageName, category ->
                    ClickHandler(8, this).invoke(packageName, category)
                })
        } ?: return

        binding?.itemList?.layoutManager = LinearLayoutManager(context)
        binding?.itemList?.adapter = adapter

        viewModel.minimalSensitiveLiveData.observe(viewLifecycleOwner, Observer {
            // The first non-empty list hides the progress bar; an empty one leaves both the bar
            // and the adapter as they were.
            if (it.size > 0) {
                binding?.progressBar?.visibility = View.GONE
                adapter.submitList(it)
            }
        })
    }

}
