/*
 * Lists apps from the activity-scoped PrivacyVM's highSensitiveLiveData in a RecyclerView through
 * RiskListAdapter, created with the string High. Because the view model comes from
 * activityViewModels, this fragment works on the same instance as its sibling privacy list
 * fragments. A row click passes the package name and category to ClickHandler built with 5 and
 * this fragment.
 */
package com.example.softupdate.ui.fragments.privacy_manager

import android.content.ContextWrapper
import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.binding.ProgressRecyclerBase
import dagger.hilt.android.AndroidEntryPoint
import app.riskcheck.RiskListAdapter
import app.installed.ui.ClickHandler
import javax.inject.Inject

@AndroidEntryPoint
class HighPrivacyFragment : Hilt_HighPrivacyFragment<ProgressRecyclerBase>() {

    @Inject
    lateinit var preferences: SharedPreferences
    private val viewModel: PrivacyVM by activityViewModels()
    lateinit var adapter: RiskListAdapter

    override fun onDestroyView() {
        viewModel.highSensitiveLiveData.removeObservers(this)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no context, onViewCreated returns here and neither the list nor the observer is set
        // up.
        adapter = context?.let {
            RiskListAdapter(
                "High", it as ContextWrapper, { packageName, category ->
                    ClickHandler(5, this).invoke(packageName, category)
                })
        } ?: return

        binding?.itemList?.layoutManager = LinearLayoutManager(context)
        binding?.itemList?.adapter = adapter

        viewModel.highSensitiveLiveData.observe(viewLifecycleOwner, Observer {
            // An empty list leaves the progress bar showing and the adapter untouched; the first
            // non-empty list hides the bar.
            if (it.size > 0) {
                binding?.progressBar?.visibility = View.GONE
                adapter.submitList(it)
            }
        })
    }
}
