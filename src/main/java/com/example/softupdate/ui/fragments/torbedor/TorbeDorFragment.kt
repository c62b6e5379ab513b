/*
 * Runs a batch uninstall one app at a time. onViewCreated wires up the list adapter, the observers
 * of the shared view model and the footer button. startUninstall fills uninstallQueue from the
 * selected packages, and uninstallNext opens the system ACTION_DELETE screen for the head of the
 * queue, remembering that app in inProgress. When the fragment resumes, onResume checks whether
 * the package is still installed, records removed apps in uninstalledNow and the view model, and
 * moves on, so the queue advances only through onResume. Once the queue is empty, the result
 * dialog lists the removed apps, and onUninstallResultClosed resets the selection and state.
 */
package com.example.softupdate.ui.fragments.torbedor

import android.content.ContextWrapper
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import app.dialogs2.UnInstallResultDialog
import app.torbedor.TorbeDorAction
import app.torbedor.TorbeDorObserver
import app.ui.adapter.UninstallAdapter
import app.ui.binding.BaseLottieItemBinding
import com.example.softupdate.R
import com.example.softupdate.core.funtions.getPackageInfoSafe
import com.example.softupdate.models.UnInstallModel
import com.example.softupdate.utils.getThemeColor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Batch uninstaller: lists the user apps, lets the user select some and hands them one by one to
 * the system uninstaller. Apps that are gone afterwards are marked deleted in restore_apps and
 * shown in the result dialog.
 */
class TorbeDorFragment : Hilt_TorbeDorFragment() {

    /**
     * Read in onViewCreated and passed to the adapter and the dialog. It must be set before the
     * view is created, or the read for the theme color throws.
     */
    lateinit var prefs: SharedPreferences

    @JvmField
    var contentBinding: BaseLottieItemBinding? = null

    /**
     * Scoped to the activity, so the list outlives a recreated view; this is why the load below
     * runs only while the list is still null.
     */
    val viewModel: TorbeDorViewModel by activityViewModels()

    var adapter: UninstallAdapter? = null

    /**
     * Apps still to be handed to the system uninstaller in this run, and the one shown now.
     */
    private val uninstallQueue = ArrayDeque<UnInstallModel>()
    /**
     * Non-null only between launching the system uninstaller and the next onResume, which treats
     * it as the app just offered for removal.
     */
    private var inProgress: UnInstallModel? = null
    private val uninstalledNow = ArrayList<UnInstallModel>()

    private var resultDialog: UnInstallResultDialog? = null

    private val logTag = "TorbeDorFragment"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = DataBindingUtil.inflate<BaseLottieItemBinding>(
            inflater, R.layout.fragment_uninstaller_new, container, false
        )
        contentBinding = binding
        // If data binding yields no binding, a plain view is returned and contentBinding stays
        // null, so onViewCreated stops at its first check.
        return binding?.root ?: inflater.inflate(R.layout.fragment_uninstaller_new, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = contentBinding ?: return
        val activity = requireActivity()

        binding.iconView.setOnClickListener { findNavController().navigateUp() }
        binding.titleView.isSelected = true
        binding.rootLayout.visibility = View.GONE
        binding.captionView.visibility = View.GONE

        val themeColor = activity.getThemeColor(prefs.getInt("SET_COLOR", 0))
        binding.rootLayout.backgroundTintList = activity.getColorStateList(themeColor)

        val listAdapter = UninstallAdapter(prefs, activity, SelectionHandler(this))
        adapter = listAdapter
        binding.listView.adapter = listAdapter
        binding.footerView.setOnClickListener { startUninstall() }

        viewModel.uninstallList.observe(viewLifecycleOwner) { list ->
            val apps = list ?: ArrayList()
            // Drops selections whose package has left the list, so the bar's count matches the
            // list. For example, selected {a, b} with a list of a and c keeps only a.
            listAdapter.selectedPackages.retainAll(apps.map { it.packageName }.toSet())
            listAdapter.submitList(ArrayList<Any>(apps))
            viewModel.caption.value = resources.getQuantityString(R.plurals.torbedor_apps_found, apps.size, apps.size)
            launchHandleSelection()
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { viewModel.loading.collect(TorbeDorObserver(this@TorbeDorFragment, 0)) }
                launch { viewModel.caption.collect(TorbeDorObserver(this@TorbeDorFragment, 1)) }
            }
        }
        if (viewModel.uninstallList.value == null) {
            viewModel.loadApps(prefs, requireContext() as ContextWrapper)
        }
    }

    override fun onResume() {
        super.onResume()
        // Coming back from the system uninstaller: check whether the app is gone, then go on.
        val current = inProgress ?: return
        // Cleared before the check so that a later resume does not handle the same app twice. A
        // non-null package info counts as still installed, so a cancelled system dialog leaves the
        // app in the list and the run continues.
        inProgress = null
        val installed = requireContext().packageManager.getPackageInfoSafe(current.packageName, 0) != null
        if (!installed) {
            uninstalledNow.add(current)
            adapter?.selectedPackages?.remove(current.packageName)
            viewModel.markUninstalled(current)
        }
        uninstallNext()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        closeDialogs()
        contentBinding = null
    }

    fun launchHandleSelection() {
        lifecycleScope.launch { handleSelection() }
    }

    /**
     * Shows the uninstall bar with the number of selected apps, or hides it when none is selected.
     */
    suspend fun handleSelection() {
        val count = adapter?.selectedPackages?.size ?: 0
        withContext(Dispatchers.Main) {
            val binding = contentBinding ?: return@withContext
            binding.rootLayout.visibility = if (count > 0) View.VISIBLE else View.GONE
            binding.footerView.text = getString(R.string.torbedor_uninstall_selected, count)
        }
    }

    private fun startUninstall() {
        val selected = adapter?.selectedPackages ?: return
        val apps = viewModel.uninstallList.value ?: return
        uninstallQueue.clear()
        uninstalledNow.clear()
        // The queue follows list order, not selection order. The same apps go into
        // uninstallModels, so a list reloaded in the meantime leaves them out.
        uninstallQueue.addAll(apps.filter { it.packageName in selected })
        viewModel.uninstallModels.clear()
        viewModel.uninstallModels.addAll(uninstallQueue)
        uninstallNext()
    }

    private fun uninstallNext() {
        val next = uninstallQueue.removeFirstOrNull()
        if (next == null) {
            // If the user cancelled every uninstall, no dialog is shown.
            if (uninstalledNow.isNotEmpty()) showResult()
            return
        }
        try {
            val intent = Intent(Intent.ACTION_DELETE, Uri.parse("package:" + next.packageName))
            // Set before startActivity. If the launch fails, it is cleared and the next app is
            // tried; each failure consumes one queue entry, so the recursion ends.
            inProgress = next
            startActivity(intent)
        } catch (e: Exception) {
            Log.e(logTag, "uninstallNext: cannot uninstall " + next.packageName, e)
            inProgress = null
            uninstallNext()
        }
    }

    private fun showResult() {
        val activity = activity ?: return
        val dialog = UnInstallResultDialog(activity, prefs, TorbeDorAction(this, 0))
        dialog.populateApps(Bundle().apply { putSerializable("uninstalled_apps", ArrayList(uninstalledNow)) })
        resultDialog = dialog
        dialog.show()
    }

    fun onUninstallResultClosed() {
        uninstalledNow.clear()
        adapter?.selectedPackages?.clear()
        viewModel.clearAfterUninstall()
        launchHandleSelection()
    }

    fun closeDialogs() {
        resultDialog?.dismiss()
        resultDialog = null
    }
}
