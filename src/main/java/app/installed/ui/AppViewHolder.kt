/*
 * Looks up each list_item view once at creation, so rebinding a recycled row only sets values.
 */
package app.installed.ui

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.example.softupdate.R

/**
 * Views of one list_item row (an app with an update), looked up once.
 */
class AppViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    /**
     * Every lookup uses !!, so a layout without one of these ids throws when the holder is created
     * rather than on bind.
     */
    val containerView: View = view.findViewById<View>(R.id.container)!!
    val statusIcon: ImageView = view.findViewById<ImageView>(R.id.status_icon)!!
    val statusText: TextView = view.findViewById<TextView>(R.id.status_text)!!
    val iconView: ImageView = view.findViewById<ImageView>(R.id.app_icon)!!
    val nameText: TextView = view.findViewById<TextView>(R.id.app_name)!!
    val dateText: TextView = view.findViewById<TextView>(R.id.date_text)!!
}
