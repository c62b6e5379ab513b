/*
 * Reacts to the settings notification switch. Turning it on runs AppUtils.checkForUpdates, and
 * turning it off unsubscribes from notifications and shows a toast. On Android 13+ without
 * POST_NOTIFICATIONS, turning it on instead builds an UnInstallResultDialog whose two buttons run
 * SettingsActionCallback with index 0 or 1.
 */
package app.settings

import android.content.Context
import android.content.ContextWrapper
import android.os.Build
import android.util.Log
import android.widget.CompoundButton
import android.Manifest
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import app.dialogs2.UnInstallResultDialog
import app.hashes.KnownHashes
import com.example.softupdate.R
import com.example.softupdate.core.funtions.showToast
import com.example.softupdate.ui.fragments.settings.SettingFragmentNew
import com.example.softupdate.utils.AppUtils
import com.google.android.material.switchmaterial.SwitchMaterial

/**
 * Holds the fragment, which supplies context, activity, preferences and strings, and the switch,
 * whose state is read again in the Android 13+ permission-missing branch.
 */
class NotificationSwitchListener(
    private val fragment: SettingFragmentNew,
    private val notificationSwitch: SwitchMaterial
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        // Android 13 (API 33) is the level where the runtime notification permission applies;
        // older versions take the else branch with no permission check at all.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Android 13+: без разрешения на уведомления показываем диалог запроса
            val context = fragment.context
            // If the fragment has no context the permission check is skipped and control falls to
            // the on/off branches below, the same as when permission is granted.
            if (context != null && ContextCompat.checkSelfPermission(context as ContextWrapper, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                // With permission missing, only switching on does anything; switching off in this
                // state neither unsubscribes nor shows a toast.
                if (notificationSwitch.isChecked) {
                    val activity = fragment.activity ?: return
                    val dialog = UnInstallResultDialog(
                        activity, fragment.pref,
                        { SettingsActionCallback(0, fragment, notificationSwitch).invoke() },
                        { SettingsActionCallback(1, fragment, notificationSwitch).invoke() }
                    )
                    // The dialog is stored on the fragment before it is shown, so the fragment
                    // keeps the reference and show() is called through that field.
                    fragment.binding2 = dialog
                    if (!dialog.isShowing) {
                        fragment.binding2?.show()
                    }
                }
            } else if (isChecked) {
                val activity: Context = fragment.activity ?: return
                val flag: Boolean? = KnownHashes.cachedFlag
                val sharedPreferences = activity.getSharedPreferences("my_prefs", 0)
                // The toast appears only when the stored flag is false or absent (absent reads as
                // false); the update check below runs either way.
                if (!sharedPreferences.getBoolean("enable_notifications", false)) {
                    val currentActivity = fragment.activity ?: return
                    showToast(currentActivity, fragment.getString(R.string.active_update))
                }
                fragment.context?.let { AppUtils.checkForUpdates(it as ContextWrapper) }
            } else {
                // Each call is wrapped in let, so a fragment without a context or activity skips
                // that step silently instead of failing.
                fragment.context?.let { AppUtils.unsubscribeFromNotifications(it as ContextWrapper) }
                fragment.activity?.let { showToast(it, fragment.getString(R.string.active_lete)) }
            }
        } else {
            //< 13 Android
            if (isChecked) {
                // Same flow as the Android 13+ granted path, except that toasts go through
                // AppUtils.showToast rather than the core showToast function.
                Log.e(fragment.TAG, "onViewCreated: enable")
                val activity: Context = fragment.activity ?: return
                val flag: Boolean? = KnownHashes.cachedFlag
                val sharedPreferences = activity.getSharedPreferences("my_prefs", 0)
                if (!sharedPreferences.getBoolean("enable_notifications", false)) {
                    val currentActivity = fragment.activity ?: return
                    AppUtils.showToast(currentActivity, fragment.getString(R.string.active_update))
                }
                fragment.context?.let { AppUtils.checkForUpdates(it as ContextWrapper) }
            } else {
                fragment.context?.let { AppUtils.unsubscribeFromNotifications(it as ContextWrapper) }
                fragment.activity?.let { AppUtils.showToast(it, fragment.getString(R.string.active_lete)) }
            }
        }
    }
}
