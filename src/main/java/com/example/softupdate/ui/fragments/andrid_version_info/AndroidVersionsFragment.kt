/*
 * Shows a searchable list of Android versions in a RecyclerView, and opens a version through
 * navigateTo when the adapter reports a click. onCreate runs before any view exists and builds the
 * adapter and a back handler that pops the back stack. onViewCreated then attaches that adapter to
 * the list and wires the back, search and text-change listeners. onResume reports the screen to
 * analytics under the name AndroidVersionsFragment.
 */
package com.example.softupdate.ui.fragments.andrid_version_info

import adapters.AndroidVersionsAdapter

import android.content.ContextWrapper
import android.os.Bundle
import android.view.View

import androidx.activity.OnBackPressedCallback
import androidx.core.widget.doOnTextChanged
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView

import com.example.softupdate.ui.fragments.available_updates.WrapContentLinearLayoutManager
import com.brilaro.adssdk.advert.a_2

import dagger.hilt.android.AndroidEntryPoint

import databinding.FragmentAndroidVersionsBinding

import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import timing.TimedAction

import utils.sendFirebaseAnalytics
import utils.setClickListener

import w7.B_2

@AndroidEntryPoint
class AndroidVersionsFragment : Hilt_AndroidVersionsFragment<FragmentAndroidVersionsBinding>() {

    private var versionList: ArrayList<Any> = arrayListOf()

    private var adapter: AndroidVersionsAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        a_2.a("android_version_onCreate", "android_version_onCreate")


        // Because the fragment is passed as the lifecycle owner, the callback is active only while
        // the fragment is at least started, and it is removed when the fragment is destroyed.
        activity?.onBackPressedDispatcher?.addCallback(this, object :
            OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                popBackStack()
            }
        })

        // Without a context no adapter is built, so adapter stays null and the list is later given
        // null.
        val context = context ?: return
        adapter = AndroidVersionsAdapter(context as ContextWrapper, { version ->
            navigateTo(version)
        }, 0)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // TimedAction.runOn is called only after its nextRunTime has passed, and only while an
        // activity is attached.
        if (TimedAction.nextRunTime <= System.currentTimeMillis()) {
            activity?.let { TimedAction.runOn(it) }
        }

        val preTask = {
            0
        }

        val onResult = { result: Int ->
        }

        val backgroundTask = {
            42 // The result of the background task
        }



        // The coroutine runs preTask on the main thread, runs backgroundTask inside
        // withContext(B_2.b), and then passes the value 42 to onResult back on the main thread.
        // lifecycleScope cancels the coroutine when the fragment is destroyed.
        lifecycleScope.launch {

            // Run before task on the main thread
            preTask()

            // Execute the background task on a background thread
            val result = withContext(B_2.b) {
                backgroundTask()
            }

            // Run after task on the main thread
            onResult(result)
        }


        // This return exits onViewCreated itself, so when there is no context the adapter, the
        // listeners and the event below are all skipped.
        binding?.recyclerView?.let { rv ->
            if (context == null) return
            rv.layoutManager = WrapContentLinearLayoutManager(RecyclerView.VERTICAL)
        }

        binding?.recyclerView?.let { rv ->
            rv.adapter = adapter
        }

        binding?.recyclerView?.let { rv ->
            rv.setHasFixedSize(true)
        }

        a_2.a("android_version_onViewCreated", "android_version_onViewCreated")
        binding?.backButton?.setOnClickListener { requireActivity().popBackStack() }
        // Clearing the field also fires the text-change listener below with empty text.
        binding?.searchButton?.setClickListener {
            binding?.searchText?.text = ""
        }
        // Each edit copies the trimmed query into the text of the Uninstall view.
        binding?.searchText?.doOnTextChanged { text, _, _, _ ->
            val amount = text?.trim().toString()
            binding?.Uninstall?.text = amount
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

        a_2.a("android_version_onDestroyView", "android_version_onDestroyView")
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()

        a_2.a("android_version_onResume", "android_version_onResume")
        // With no context attached, analytics is skipped, and otherwise the context is cast to
        // ContextWrapper for the call.
        val context = context ?: return
        (context as ContextWrapper).sendFirebaseAnalytics(fragmentName = "AndroidVersionsFragment")
    }



}
