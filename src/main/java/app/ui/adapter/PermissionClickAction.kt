package app.ui.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.permissions.PermissionsAdapter
import com.example.softupdate.ui.fragments.privacy_manager.PermissionsModel

/**
 * Row click listener shared by several adapters; [kind] selects what a click does on [first] and
 * [second] at [position].
 * - 0: LanguageAdapter row (first = LanguagesModel, second = the adapter): checks the row and hands
 *   the model and position to the adapter's listener.
 * - 1: AppListAdapter2 row (first = the adapter, second = UnInstallModel): opens the app's
 *   details through the adapter's callback.
 * - 2: PermissionsAdapter row (first = PermissionsModel?, second = the adapter): expands or
 *   collapses the permission's description.
 * - 3: ThemeAdapter card (first = its ThemeViewHolder, second = the adapter): selects the card and
 *   hands the theme's index and entry to the adapter's listener.
 */
class PermissionClickAction(
    val position: Int,
    val kind: Int,
    val first: Any?,
    val second: Any?,
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                val adapter = second as app.ui.adapter2.LanguageAdapter
                adapter.selectedPosition = position
                adapter.notifyDataSetChanged()
                adapter.languageListener.invoke(first, position)
            }
            1 -> {
                // AppListAdapter2 row (first = the adapter, second = UnInstallModel): hands the
                // package name and the row's index in the app list to the adapter's callback.
                val adapter = first as app.installed.ui.AppListAdapter2
                adapter.callback.invoke((second as com.example.softupdate.models.UnInstallModel).packageName, position)
            }
            2 -> {
                val item = first as PermissionsModel? ?: return
                item.isExpanded = !item.isExpanded
                (second as PermissionsAdapter).notifyItemChanged(position)
            }
            3 -> {
                // The holder's current position is read at click time, since rows can move after
                // binding.
                val holder = first as app.ui.adapter2.ThemeViewHolder
                val adapter = second as app.ui.adapter2.ThemeAdapter
                val current = holder.bindingAdapterPosition
                if (current == RecyclerView.NO_POSITION) return
                adapter.selectedPosition = current
                adapter.notifyDataSetChanged()
                adapter.listener.invoke(current, adapter.themesList[current])
            }
        }
    }
}
