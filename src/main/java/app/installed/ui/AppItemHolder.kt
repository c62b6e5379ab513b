package app.installed.ui

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.z0_2
import com.example.softupdate.R

/**
 * Views are looked up once at construction; a missing id throws when the null reaches a non-null
 * property.
 */
class AppItemHolder(view: View) : z0_2(view) {
    val icon: ImageView = view.findViewById(R.id.imgApp_item)
    val title: TextView = view.findViewById(R.id.txtAppName_item)
    val subtitle: TextView = view.findViewById(R.id.txtPkgName_item)
    val size: TextView = view.findViewById(R.id.totalsize)
    val badge: ImageView = view.findViewById(R.id.btnMore_item)

    val divider: View = view.findViewById(R.id.bannerDivider)
}
