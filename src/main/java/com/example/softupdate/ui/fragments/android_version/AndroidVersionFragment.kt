/*
 * Lists Android versions in resultsList and narrows them as the user types in the query field. The
 * adapter is built lazily with an item-click callback, so a tapped row opens its detail. The
 * ViewModel's versions LiveData is observed with the view lifecycle, and each emission goes to a
 * new list-updated callback. Every text change is passed to the adapter's Filter. The search icon
 * and the back action both pop the back stack.
 */
package com.example.softupdate.ui.fragments.android_version

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View

import androidx.navigation.fragment.findNavController
import app.ui.android.AndroidVersionAdapter
import app.ui.android.AndroidVersionFragmentCallback
import app.ui.android.AndroidVersionViewModel
import app.ui.binding.SearchBindingBase

import com.example.softupdate.core.funtions.setClickAction
import com.brilaro.adssdk.advert.logItem

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class AndroidVersionFragment : Hilt_AndroidVersionFragment<SearchBindingBase>() {

    // Lazy initialization for AndroidVersionViewModel.
    private val viewModelLazy = lazy { AndroidVersionViewModel() }
    val logTag: String = "AndroidVersionFragment"

    // Lazy initialization for AndroidVersionAdapter.
    val adapterLazy = lazy {
        // A tapped row opens that release's detail (AndroidVersionFragmentCallback item click).
        AndroidVersionAdapter(AndroidVersionFragmentCallback(this, AndroidVersionFragmentCallback.TYPE_ITEM_CLICK))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        logItem("android_version_opened", "android_version_opened_onViewCreated")

        // When binding is null, the adapter is not attached and versions are not observed.
        binding?.let { binding1 ->
            binding1.resultsList.adapter = adapterLazy.value
            // Observing with viewLifecycleOwner stops updates once the view is destroyed. A fresh
            // callback object is made per emission.
            viewModelLazy.value.versions.observe(viewLifecycleOwner) { it ->
                AndroidVersionFragmentCallback(this, AndroidVersionFragmentCallback.TYPE_LIST_UPDATED).invoke(it)
            }
        }
        registerBackPressAction {
            findNavController().popBackStack()
        }
        binding?.searchIcon?.setClickAction {
            findNavController().popBackStack()
        }
        // Filter the version list as the query changes.
        binding?.queryField?.addTextChangedListener(object : TextWatcher {
            // Only the final text matters, so the before and during hooks do nothing.
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Runs on every edit, including when the field is cleared. Android's Filter does
                // the filtering off the main thread and publishes results afterwards.
                adapterLazy.value.filter.filter(s)
            }
        })
    }
}
