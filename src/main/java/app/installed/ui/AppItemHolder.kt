/*
 * Holds the six child views of one installed-app row, found by id when the holder is built, so
 * binding a row needs no further lookups.
 */
package app.installed.ui

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.example.softupdate.R

/**
 * Views are looked up once at construction; a missing id throws NullPointerException.
 */
class AppItemHolder(view: View) : RecyclerView.ViewHolder(view) {
    val icon: ImageView = view.findViewById<ImageView>(R.id.imgApp_item)!!
    val title: TextView = view.findViewById<TextView>(R.id.txtAppName_item)!!
    val subtitle: TextView = view.findViewById<TextView>(R.id.txtPkgName_item)!!
    val size: TextView = view.findViewById<TextView>(R.id.totalsize)!!
    val badge: ImageView = view.findViewById<ImageView>(R.id.btnMore_item)!!

    val divider: View = view.findViewById<View>(R.id.bannerDivider)!!
}
