/*
 * Caches a row's title and description text views; each non-null assertion throws during
 * construction if its id is absent.
 */
package app.permissions

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.example.softupdate.R

class PermissionTextHolder(view: View) : RecyclerView.ViewHolder(view) {
    val titleView: TextView = view.findViewById<TextView>(R.id.label)!!
    val descriptionView: TextView = view.findViewById<TextView>(R.id.removed_apps_number)!!
}
