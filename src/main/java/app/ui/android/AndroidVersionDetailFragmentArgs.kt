/*
 * Rebuilds the detail screen's navigation argument from a Bundle. The required "androidItem" entry
 * is the one the item-click callback writes with putParcelable or putSerializable. A missing key
 * throws, while a key that is present but null gives null.
 */
package app.ui.android

import android.os.Bundle
import android.os.Parcelable
import com.example.softupdate.ui.fragments.android_version.AndroidVersion
import androidx.navigation.NavArgs
import java.io.Serializable

data class AndroidVersionDetailFragmentArgs(
    val androidItem: AndroidVersion?
) : NavArgs {
    
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AndroidVersionDetailFragmentArgs {
            // The class loader is set so that a parcelled AndroidVersion can be recreated from the
            // app's classes.
            bundle.classLoader = AndroidVersionDetailFragmentArgs::class.java.classLoader
            val __androidItem: AndroidVersion? = if (bundle.containsKey("androidItem")) {
                // Both checks test the class, not the stored value, so every call takes the same
                // branch.
                if (Parcelable::class.java.isAssignableFrom(AndroidVersion::class.java) || 
                    Serializable::class.java.isAssignableFrom(AndroidVersion::class.java)) {
                    // A stored null passes the cast and gives a null androidItem.
                    bundle.get("androidItem") as AndroidVersion?
                } else {
                    throw UnsupportedOperationException("${AndroidVersion::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"androidItem\" is missing and does not have an android:defaultValue")
            }
            
            return AndroidVersionDetailFragmentArgs(__androidItem)
        }
    }
}
