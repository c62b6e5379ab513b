package app.permissions

import android.app.Activity
import android.util.Log
import com.karumi.dexter.listener.DexterError
import com.karumi.dexter.listener.PermissionRequestErrorListener

/**
 * Logs a Dexter request error; kind names the screen that asked.
 */
class PermissionErrorListener(val kind: Int, val activity: Activity) : PermissionRequestErrorListener {
    override fun onError(error: DexterError?) {
        Log.e("PermissionRequest", "Permission request error ($kind): $error")
    }
}
