/*
 * Builds a screen with a searchable two-column grid of versions and starts a load sequence each
 * time its view is created. onCreate creates the loading dialog, the back-press handling and the
 * adapter. onCreateView launches a coroutine that runs a pre step on the main thread, a background
 * step on the IO dispatcher and a post step back on the main thread. onViewCreated attaches the
 * adapter to the grid and wires the back button, action icon and search field. The loading dialog
 * is dismissed on pause and when the view is destroyed.
 */
package com.example.softupdate.ui.fragments.androidversion

import android.content.ContextWrapper
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.example.softupdate.utils.SoundClass
import com.brilaro.adssdk.advert.EventLogger
import common.BackPressCallback
import common.SearchTextWatcher
import common.VersionsAdapter
import dagger.hilt.android.AndroidEntryPoint
import databinding.FragmentAndroidVersionsBinding
import helpers.LoadingDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import listeners.FragmentClickListener
import scheduling.TimedTask
import tracking.ScreenTracker
import versionactions.VersionsCallback
import versionactions.VersionsTask

@AndroidEntryPoint
class AndroidVersionsFragment : Hilt_AndroidVersionsFragment<FragmentAndroidVersionsBinding>() {

    var versionList = ArrayList<Any>()
    /**
     * Stays null if onCreate returned early for lack of an activity or context; the grid in
     * onViewCreated then gets a null adapter.
     */
    var adapter: VersionsAdapter? = null
    var loadingDialog: LoadingDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Returning here when detached skips the dialog, back-press callback and adapter setup
        // altogether.
        val context = activity ?: return
        loadingDialog = LoadingDialog(context)
        EventLogger.logEvent("android_version_onCreate", "android_version_onCreate")

        // Registering with this fragment as lifecycle owner ties the callback to the fragment's
        // lifecycle, so it is only active while the fragment is at least started.
        activity?.onBackPressedDispatcher?.addCallback(this, BackPressCallback(this, 1))

        val listener = VersionsCallback(this, 0)
        val adapterContext = this.context ?: return
        adapter = VersionsAdapter(adapterContext as ContextWrapper, listener, 1)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val onPreExecute : () -> Unit = VersionsTask(this, 0)
        val onPostExcute : (Unit)  -> Unit= VersionsCallback(this, 2)
        val doInBackground : () -> Unit = VersionsTask(this, 1)
        // The coroutine is bound to the fragment's lifecycle rather than the view's, so it starts
        // again on each new view and may finish after onDestroyView; withContext returns Unit,
        // which is handed to the post step.
        lifecycleScope.launch {
                onPreExecute.invoke()
                val result = withContext(Dispatchers.IO) { doInBackground.invoke() }
                onPostExcute.invoke(result)
            }
        return super.onCreateView(inflater, container, savedInstanceState)
    }


    override fun onDestroyView() {
        super.onDestroyView()
        loadingDialog?.dismiss()
        EventLogger.logEvent("android_version_onDestroyView", "android_version_onDestroyView")
    }

    override fun onPause() {
        loadingDialog?.dismiss()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        EventLogger.logEvent("android_version_onResume", "android_version_onResume")
        val context = context ?: return
        ScreenTracker.trackScreen(context as ContextWrapper, "AndroidVersionsFragment")

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The timed task runs only once its scheduled time has been reached or passed.
        if (TimedTask.nextRunTime <= System.currentTimeMillis()) {
            activity?.let { TimedTask.runFor(it) }
        }

        binding?.apply {

            recyclerView.apply {
                // Two columns, using the adapter built once in onCreate rather than a new one per
                // view.
                this?.layoutManager = GridLayoutManager(this@AndroidVersionsFragment.context, 2)
                this?.adapter = this@AndroidVersionsFragment.adapter
                this?.setHasFixedSize(true)
            }
            EventLogger.logEvent("android_version_onViewCreated", "android_version_onViewCreated")

            backButton?.setOnClickListener(FragmentClickListener(this@AndroidVersionsFragment, 8))

            actionIcon?.let { SoundClass.setClickListener(it, VersionsCallback(this@AndroidVersionsFragment, 1)) }

            searchField?.addTextChangedListener(SearchTextWatcher(this@AndroidVersionsFragment, 1))
        }

    }


}
