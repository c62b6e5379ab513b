package viewbinding

import android.view.View

/**
 * Views of one row of the batch-uninstall list (layout uninstall_item), filled in by
 * UninstallAdapter.onCreateViewHolder after each required view was found.
 */
class UninstallItemBinding {
    lateinit var root: View
    var appIcon: View? = null
    var lastUpdatedText: View? = null
    var appNameText: View? = null
    var divider: View? = null
    var firstAccentView: View? = null
    var secondAccentView: View? = null
    var selectionIcon: View? = null
    var sizeText: View? = null
    var versionText: View? = null
}
