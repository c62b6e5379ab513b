/*
 * Routes single-argument callbacks from the scan screen to the fragment, chosen by cl. 0 handles a
 * network-available flag, and 1 and 2 handle update dialog actions. 3 handles a network-lost flag,
 * and any other value stores the update count. Each branch casts p1 to the type it expects, so a
 * wrong type throws ClassCastException. fragment must be non-null.
 */
package app.scan

import androidx.navigation.fragment.NavHostFragment
import android.content.ContextWrapper
import android.util.Log
import androidx.core.content.edit
import app.dialogs2.UpdateDialog
import com.example.softupdate.R
import com.example.softupdate.core.funtions.showToast
import com.example.softupdate.ui.fragments.scan_fragment.ScanFragment
import com.example.softupdate.utils.makeTextInvisible

/**
 * Single-argument callbacks for [ScanFragment]; [cl] selects which one runs.
 */
class ScanFragmentListener(val fragment: ScanFragment?, val cl:Int) : (Any?) -> Unit  {
    override fun invoke(p1: Any?) {
        when (cl){
            0-> {
                val isNetworkAvailable = p1 as Boolean
                // Setting resumed before scanning means later true signals do nothing while
                // resumed stays true. Connectivity is checked again through the fragment's context
                // before the scan starts.
                if (isNetworkAvailable && !fragment!!.resumed) {
                    fragment.resumed = true
                    if (com.example.softupdate.utils.isNetworkAvailable(fragment.context as ContextWrapper?)) {
                        fragment.startScan()
                    } else fragment.activity?.let {
                        showToast(it, fragment.getString(R.string.connect_to_net))
                    }
                }
            }
            1->  {
                // The cast only checks the argument's type. The dialog dismissed is the fragment's
                // own updateDialog.
                p1 as UpdateDialog
                fragment!!.updateDialog?.dismiss()
                // The app-list job and API call are cancelled before navigating back, so they do
                // not keep running for a screen being left.
                fragment.appListJob?.cancel()
                fragment.apiCall?.cancel()
                val destination = NavHostFragment.findNavController(fragment).currentDestination
                // Acts only when the current destination is the scan screen.
                if (destination != null && destination.id == R.id.scanFragment) NavHostFragment.findNavController(fragment).navigateUp()

            }
            2->  {
                p1 as UpdateDialog
                fragment!!.updateDialog?.dismiss()
            }
            3->   {
                p1 as Boolean

                // Only false acts, and only while the fragment's binding exists.
                if (!p1){
                    val binding1= fragment!!.binding
                    if(binding1!=null) {
                        fragment.activity?.let { showToast(it, fragment.getString(R.string.connect_to_net)) }
                        // A restart is flagged only when no check is already pending.
                        if (!fragment.pendingCheck) fragment.restartPending = true
                        binding1.label1.makeTextInvisible()
                        fragment.appListJob?.cancel()
                        fragment.apiCall?.cancel()
                        fragment.scanning = false
                    }
                }
            }
            else-> {

                    // A null count passes this cast but throws NullPointerException at the !! when
                    // stored below.
                    val updatesFound = p1 as Int?
                    Log.i(
                        fragment!!.TAG, "onViewCreated:" +
                                "updateFound = $updatesFound "
                    )
                    // edit without commit = true writes the count asynchronously through apply.
                    fragment.pref.edit { putInt("NUMBER_OF_APPS_TO_UPDATE", updatesFound!!) }
            }
        }
    }
}
