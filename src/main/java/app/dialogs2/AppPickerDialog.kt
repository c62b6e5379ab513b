/*
 * Shows the installed-app list in a full-screen dialog and offers a helper that opens an app's
 * store page. The binding is inflated when the dialog is constructed. onCreate attaches it, reads
 * the app list from the system, may drop one entry, and hands the result to an AppListAdapter on
 * the binding's list. Click, dismiss and show handling is delegated to listener objects that
 * receive this dialog.
 */
package app.dialogs2

import ads.BannerAd
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import app.ads.dialog.AdDialogDismissListener
import app.ads.dialog.AdDialogShowListener
import app.installed.ui.AppListAdapter
import app.installed.ui.DispatchingClickListener
import app.installed.ui.InstalledFragmentAction
import applist.getAppListFromSystem
import com.example.softupdate.utils.AppUtils
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.brilaro.adssdk.advert.logItem

class AppPickerDialog(
    val activity: FragmentActivity,
    val prefs: SharedPreferences,
    val listener: InstalledFragmentAction
) : Dialog(activity) {

    var searchQuery: String? = null
    var installedApps: ArrayList<Any>? = null
    var adapter: AppListAdapter? = null
    var packageManager: PackageManager? = null

    // Binding
    val binding = AppListDialogViews.inflate(
        activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    )

    var adHelper: BannerAd? = null
    /**
     * Uses the simple name of SoftUpdateDialog, not of this class; TAG returns the same string.
     */
    val logTag: String = SoftUpdateDialog::class.java.simpleName
    val TAG: String get() = logTag
    val sharedPreferences: SharedPreferences get() = prefs

    /**
     * Builds the store details URL for packageName and starts it only if some activity resolves
     * it. Otherwise it shows a toast with a string resource.
     */
    fun openPlayStore(packageName: String?) {
        try {
            val intent = Intent(
                Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=$packageName")
            )

            val packageManager = activity.packageManager
            // Returns silently, with no toast, when the activity has no package manager.
            if (packageManager == null) {
                return
            }

            if (intent.resolveActivity(packageManager) != null) {
                activity.startActivity(intent)
            } else {
                AppUtils.showToast(activity, activity.getString(2131952201))
            }
        } catch (e: ActivityNotFoundException) {
            // ActivityNotFoundException is caught ahead of the general Exception so a missing
            // store app gets its own toast.
            Log.e("PlayStoreLauncher", "Play Store not found: ${e.message}", e)
            FirebaseCrashlytics.getInstance().recordException(e)
            Toast.makeText(context, "Play Store not available", Toast.LENGTH_SHORT).show()

        } catch (e: Exception) {
            Log.e("PlayStoreLauncher", "Error opening Play Store for $packageName: ${e.message}", e)
            FirebaseCrashlytics.getInstance().recordException(e)
            Toast.makeText(
                context,
                "An error occurred while opening the Play Store",
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        logItem("backPressDialogue_onCreate", "backPressDialogue_onCreate")

        // -------------------------
        // Setup window
        // -------------------------
        window?.apply {
            statusBarColor = activity.getColor(2131099694)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }

        binding.arrow.setOnClickListener(DispatchingClickListener(this, 22))


        // -------------------------
        // Load installed apps
        // -------------------------
        installedApps = ArrayList<Any>(getAppListFromSystem(context))
        // installedApps keeps the full list. filtered below is a separate copy, so removing from
        // it leaves installedApps unchanged.
        Log.d("checkAdapterList", "setAdapter: ${installedApps?.size}")

        val filtered = ArrayList(installedApps ?: arrayListOf())
        // When isSysApps is true or unset and the list holds at least two entries, the entry at
        // index 1 is removed. For a five-item list the adapter gets four, with the original second
        // item gone.
        if (prefs.getBoolean("isSysApps", true) && filtered.size > 1) {
            filtered.removeAt(1)
        }

        // -------------------------
        // Adapter
        // -------------------------
        adapter = AppListAdapter(
            context,
            filtered,
            AppLaunchHandler(this, 1)
        )
        binding.list.apply {
            setHasFixedSize(true)
            // Inside apply, a bare adapter would mean the RecyclerView's own property, so the
            // qualified this@AppPickerDialog picks the dialog's field.
            adapter = this@AppPickerDialog.adapter
        }

        setOnDismissListener(AdDialogDismissListener(this, 1))
        setOnShowListener(AdDialogShowListener(this, 1))
    }

}
