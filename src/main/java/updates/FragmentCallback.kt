package updates

import android.view.View
import com.example.softupdate.ui.fragments.available_updates.AppModel
import com.example.softupdate.ui.fragments.available_updates.AvailableUpdatesFragment

/**
 * Callbacks of the available-updates screen; kind picks the branch: 0 the header button and 1 the
 * back icon (both leave through showInterstitialAd), 2 the list of apps with updates, 3 the
 * loading flag.
 */
class FragmentCallback(val fragment: AvailableUpdatesFragment, val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0, 1 -> fragment.showInterstitialAd()
            2 -> {
                @Suppress("UNCHECKED_CAST")
                val apps = (value as? List<AppModel>).orEmpty()
                // A new list object each time, so the adapter's diff sees a change.
                fragment.adapter?.submitList(ArrayList<Any>(apps))
                fragment.binding?.messageView?.visibility = if (apps.isEmpty()) View.VISIBLE else View.GONE
                fragment.binding?.progressBar?.visibility = View.INVISIBLE
            }
            else -> {
                val loading = value as? Boolean ?: false
                fragment.binding?.progressBar?.visibility = if (loading) View.VISIBLE else View.INVISIBLE
            }
        }
    }
}
