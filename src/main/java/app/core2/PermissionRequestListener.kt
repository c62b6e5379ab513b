package app.core2

import android.app.Activity
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener

/**
 * Dexter listener that runs onGranted when every requested permission was granted and onDenied
 * otherwise; a rationale request simply continues to the system prompt.
 */
class PermissionRequestListener(
    val onGranted: () -> Unit,
    val onDenied: () -> Unit,
    val activity: Activity
) : MultiplePermissionsListener {
    override fun onPermissionsChecked(report: MultiplePermissionsReport?) {
        if (report != null && report.areAllPermissionsGranted()) onGranted() else onDenied()
    }

    override fun onPermissionRationaleShouldBeShown(
        permissions: MutableList<PermissionRequest>?,
        token: PermissionToken?
    ) {
        token?.continuePermissionRequest()
    }
}
