package restore

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.example.softupdate.R

/**
 * Views of one row of the restore list (layout_restore_item): the app's icon, name and size and
 * its selection check, looked up once (a missing view throws NullPointerException).
 */
class RestoreItemHolder(view: View) : RecyclerView.ViewHolder(view) {
    val icon: ImageView = view.findViewById<ImageView>(R.id.restore_item_icon)!!
    val name: TextView = view.findViewById<TextView>(R.id.restore_item_name)!!
    val size: TextView = view.findViewById<TextView>(R.id.restore_item_size)!!
    val check: ImageView = view.findViewById<ImageView>(R.id.restore_item_check)!!
}
