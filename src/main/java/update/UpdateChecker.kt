package update

import android.content.Context
import android.util.Log
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.model.UpdateAvailability

/**
 * Asks Play whether a newer version of this app is available. Play answers only for the app that
 * asks, so [applicationId] (its callers pass the app's own) only names it in the log.
 */
object UpdateChecker {

    @JvmStatic
    fun checkForUpdate(
        applicationId: String,
        context: Context,
        onUpdateAvailable: () -> Unit,
        onNoUpdate: () -> Unit,
    ) {
        AppUpdateManagerFactory.create(context).appUpdateInfo
            .addOnSuccessListener { info ->
                if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) onUpdateAvailable() else onNoUpdate()
            }
            .addOnFailureListener { e ->
                Log.e("UpdateChecker", "Update check failed for $applicationId", e)
                onNoUpdate()
            }
    }
}
