/*
 * Filters a fragment's list as the user types. Kind 0 filters InstalledFragment's apps by app
 * name; any other kind filters AndroidVersionFragment's items by their localized title. On each
 * edit, afterTextChanged filters the adapter's stored list by the whole query, passes the result
 * to submitList, and shows a label when nothing matched. For kind 0, onTextChanged also hides two
 * binding views on every keystroke. beforeTextChanged does nothing for either kind.
 */
package app.installed.ui

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import app.ui.android.AndroidVersionAdapter
import app.ui.binding.DetailBase
import app.ui.binding.SearchBindingBase
import com.example.softupdate.base.BaseFragment
import com.example.softupdate.models.UnInstallModel
import com.example.softupdate.ui.fragments.android_version.AndroidVersion
import com.example.softupdate.ui.fragments.android_version.AndroidVersionFragment
import com.example.softupdate.ui.fragments.install_apps.InstalledFragment

/**
 * fragment must be an InstalledFragment for kind 0 and an AndroidVersionFragment for any other
 * kind, or the casts in the callbacks throw.
 */
class SwitchTextWatcher(val fragment: BaseFragment<*>, val kind: Int) : TextWatcher {
    override fun beforeTextChanged(text: CharSequence?, a: Int, b: Int, c: Int) {
        when (kind) {
            0 -> noopBeforeA(text, a, b, c)
            else -> noopBeforeB(text, a, b, c)
        }
    }

    override fun onTextChanged(text: CharSequence?, a: Int, b: Int, c: Int) {
        when (kind) {
            0 -> {
                // A null binding skips both hides through the safe calls.
                val fragment: BaseFragment<*> = this.fragment as InstalledFragment
                (fragment.binding as DetailBase?)?.thumbImage?.visibility = View.GONE
                (fragment.binding as DetailBase?)?.priceText?.visibility = View.GONE
            }
            else -> noopChangeA(text, a, b, c)
        }
    }

    override fun afterTextChanged(text: Editable?) {
        when (kind) {
            0 -> {
                val fragment = this.fragment as InstalledFragment
                val adapter = fragment.adapter
                if (adapter != null) {
                    // Any?.toString() turns a null Editable into the text "null", which is then
                    // used as the query.
                    val query = text.toString()
                    // An empty query shows the whole list. For example, "cam" matches "Camera" and
                    // "Webcam" ignoring case, and an app whose appName is null never matches a
                    // non-empty query.
                    val filtered: List<UnInstallModel> = if (query.length == 0) {
                        adapter.apps
                    } else {
                        adapter.apps.filter { model ->
                            val appName = model.appName
                            appName != null && appName.contains(query, true)
                        }
                    }
                    // The no-results view also shows when the adapter's full list itself is empty.
                    val empty = filtered.isEmpty()
                    (fragment.binding as DetailBase?)?.subtitleText?.visibility =
                        if (empty) View.VISIBLE else View.GONE
                    adapter.submitList(filtered)
                }
            }
            else -> {
                val fragment = this.fragment as AndroidVersionFragment
                // A missing binding, list or adapter returns early. An adapter of another type
                // makes the cast throw instead.
                val adapter = fragment.binding?.resultsList?.adapter as AndroidVersionAdapter? ?: return
                val query = text.toString()
                val context = fragment.context
                // Without a context, titles cannot be resolved, so nothing is filtered or
                // submitted.
                if (context != null) {
                    val filtered: List<AndroidVersion> = if (query.length == 0) {
                        adapter.items
                    } else {
                        // title is a string resource resolved on each keystroke for each item, so
                        // matching uses the text of the current locale.
                        adapter.items.filter { version ->
                            context.getString(version.title).contains(query, true)
                        }
                    }
                    val empty = filtered.isEmpty()
                    (fragment.binding as SearchBindingBase?)?.clearLabel?.visibility =
                        if (empty) View.VISIBLE else View.GONE
                    adapter.submitList(filtered)
                }
            }
        }
    }

    private fun noopBeforeA(text: CharSequence?, a: Int, b: Int, c: Int) {
    }

    private fun noopBeforeB(text: CharSequence?, a: Int, b: Int, c: Int) {
    }

    private fun noopChangeA(text: CharSequence?, a: Int, b: Int, c: Int) {
    }
}
