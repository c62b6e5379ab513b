/*
 * Lists apps from the shared PrivacyVM's lowSensitiveLiveData in a RecyclerView through
 * RiskListAdapter, created with the string High. The view model is obtained through
 * activityViewModels, so it is one instance with the activity's other privacy fragments. Clicking
 * a row sends the package name and category to ClickHandler built with 6 and this fragment.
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
class LowPrivacyFragment : Hilt_LowPrivacyFragment<ProgressRecyclerAltBase>() {

    @Inject
    lateinit var preferences: SharedPreferences
    private val viewModel: PrivacyVM by activityViewModels()
    lateinit var adapter: RiskListAdapter

    override fun onDestroyView() {
        viewModel.lowSensitiveLiveData.removeObservers(this)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Returns early when there is no context, so the list, adapter and observer all stay
        // unset.
        adapter = context?.let {
            RiskListAdapter(
                "High", it as ContextWrapper, { packageName, category ->
                    ClickHandler(6, this).invoke(packageName, category)
                })
        } ?: return

        binding?.itemList?.layoutManager = LinearLayoutManager(context)
        binding?.itemList?.adapter = adapter

        viewModel.lowSensitiveLiveData.observe(viewLifecycleOwner, Observer {
            // Only a non-empty list hides the progress bar and replaces the adapter's contents;
            // empty emissions change nothing.
            if (it.size > 0) {
                binding?.progressBar?.visibility = View.GONE
                adapter.submitList(it)
            }
        })
    }
}
