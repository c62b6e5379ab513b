/*
 * Builds the detail screen's arguments from the Bundle that GroupedPermissionFragmentCallback
 * fills under the key "permission", throwing instead of using defaults.
 */
package app.permissions.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.example.softupdate.ui.fragments.permissionManager.models.Permissions
import java.io.Serializable

data class GroupedPermissionDetailFragmentArgs(
    val permissions: Permissions
) : NavArgs {
    override fun toString() = "GroupedPermissionDetailFragmentArgs(permission=$permissions)"

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): GroupedPermissionDetailFragmentArgs {
            // Setting the class loader first lets the bundle unmarshal the app's Permissions class
            // when it is read below.
            bundle.classLoader = GroupedPermissionDetailFragmentArgs::class.java.classLoader
            if (!bundle.containsKey("permission")) {
                throw IllegalArgumentException("Required argument \"permission\" is missing and does not have an android:defaultValue")
            }
            // This tests the declared Permissions type rather than the stored value, so it fails
            // the same way for every bundle if that type is neither Parcelable nor Serializable.
            if (!Parcelable::class.java.isAssignableFrom(Permissions::class.java)
                && !Serializable::class.java.isAssignableFrom(Permissions::class.java)
            ) {
                throw UnsupportedOperationException(Permissions::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            // A present key holding null is rejected below; a value of another type fails the cast
            // with ClassCastException.
            @Suppress("DEPRECATION")
            val permissions = bundle.get("permission") as Permissions?
            return GroupedPermissionDetailFragmentArgs(
                permissions ?: throw IllegalArgumentException("Argument \"permission\" is marked as non-null but was passed a null value.")
            )
        }
    }
}
