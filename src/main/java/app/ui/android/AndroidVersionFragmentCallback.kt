/*
 * Turns one of three list-screen events into an action, chosen by the type fixed at construction.
 * What invoke's argument means depends on that type: it is ignored for the back button, a List of
 * AndroidVersion for list updates, and the clicked AndroidVersion for item clicks. List updates
 * refresh the fragment's adapter. Item clicks pass the item to the detail screen under the key
 * that AndroidVersionDetailFragmentArgs.fromBundle reads.
 */
package app.ui.android

import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import androidx.navigation.fragment.NavHostFragment
import com.example.softupdate.R
import com.example.softupdate.ui.fragments.android_version.AndroidVersion
import com.example.softupdate.ui.fragments.android_version.AndroidVersionFragment
import com.brilaro.adssdk.advert.logItem
import java.io.Serializable

class AndroidVersionFragmentCallback(
    val fragment: AndroidVersionFragment,
    val type: Int  // TYPE_BACK_BTN, TYPE_LIST_UPDATED, TYPE_ITEM_CLICK
) : (Any?) -> Unit {
    
    companion object {
        const val TYPE_BACK_BTN = 0
        const val TYPE_LIST_UPDATED = 1
        const val TYPE_ITEM_CLICK = 2
    }
    
    /**
     * Any type other than 0 and 1 is handled as an item click.
     */
    override fun invoke(value: Any?) {
        when (type) {
            TYPE_BACK_BTN -> {
                logItem("android_version_backBtn", "android_version_backBtn_Click")
                NavHostFragment.findNavController(fragment).navigateUp()
            }
            
            TYPE_LIST_UPDATED -> {
                // The cast is unchecked; a value that is not a List throws ClassCastException.
                val newList = value as List<AndroidVersion>
                // Reading adapterLazy.value creates the adapter on its first access.
                fragment.adapterLazy.value.apply {
                    // A copy is kept in items so that later filtering starts from the whole list.
                    items = ArrayList(newList)
                    submitList(items)
                }
            }
            
            else -> { // TYPE_ITEM_CLICK
                val item = value as AndroidVersion
                logItem("android_version_item_click", "android_version_item_click_Click")
                Log.d(fragment.logTag, ": $item")

                // Navigation runs only from the list destination, so a second click that arrives
                // after navigation has started is ignored rather than resolving the action from
                // the wrong screen.
                if (NavHostFragment.findNavController(fragment).currentDestination?.id == R.id.androidVersionFragment) {
                    val navController = NavHostFragment.findNavController(fragment)
                    val bundle = Bundle()
                    // Parcelable is tried first and Serializable second; any other type throws
                    // before navigation.
                    if (Parcelable::class.java.isAssignableFrom(AndroidVersion::class.java)) {
                        bundle.putParcelable("androidItem", item)
                    } else {
                        if (!Serializable::class.java.isAssignableFrom(AndroidVersion::class.java)) {
                            throw UnsupportedOperationException("${AndroidVersion::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
                        }
                        bundle.putSerializable("androidItem", item as Serializable)
                    }
                    // Passing null NavOptions uses whatever options the action declares.
                    navController.navigate(
                        R.id.action_androidVersionFragment_to_androidVersionDetailFragment,
                        bundle,
                        null
                    )
                }
            }
        }
    }
}
