/*
 * Carries the package name to and from the navigation Bundle under the key "packageName", so
 * toBundle and fromBundle must use the same key.
 */
package app.dialogs2

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Navigation arguments of the app detail dialog: the package to show.
 */
data class DetailArgs(val packageName: String) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply { putString("packageName", packageName) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): DetailArgs {
            bundle.classLoader = DetailArgs::class.java.classLoader
            // A missing or null value throws, so the dialog cannot open without a package name.
            val packageName = bundle.getString("packageName")
                ?: throw IllegalArgumentException("Required argument \"packageName\" is missing and does not have an android:defaultValue")
            return DetailArgs(packageName)
        }
    }
}
