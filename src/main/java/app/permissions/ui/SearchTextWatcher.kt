/*
 * Narrows the detail screen's adapter list as the search text changes and shows the caption view
 * when nothing matches.
 */
package app.permissions.ui

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import app.ui.binding.ImageTextListBase
import com.example.softupdate.ui.fragments.permissionManager.screens.grouped_permissions.GroupedPermissionDetailFragment

/** Filters permissions by app name. */
class SearchTextWatcher(val fragment: GroupedPermissionDetailFragment, val binding: ImageTextListBase) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(s: Editable) {
        val value = fragment.adapter
        val query = s.toString()
        // Filtering always starts from adapter.items, the full list, not the last submitted one,
        // so deleting characters widens results again; "cam" keeps an app named "Camera" because
        // case is ignored.
        val filtered = if (query.isEmpty()) value.items else value.items.filter { it.appName.contains(query, true) }
        binding.captionView.visibility = if (filtered.isEmpty()) View.VISIBLE else View.GONE
        value.submitList(filtered)
    }
}
