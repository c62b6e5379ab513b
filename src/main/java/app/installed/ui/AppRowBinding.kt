package app.installed.ui

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * Views of one row of AppListAdapter's plain list (mode 0, layout item_installed_app): the app's
 * icon, name, package name and size, the tinted action button and the separator line.
 */
class AppRowBinding(
    val root: ConstraintLayout,
    val icon: ImageView,
    val name: TextView,
    val action: ImageView,
    val packageName: TextView,
    val size: TextView,
    val line: View
)
