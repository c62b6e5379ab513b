/*
 * Holds the six views of a language row, looked up once when the holder is created so that binding
 * can set them directly.
 */
package app.ui.adapter2

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.example.softupdate.R

// Custom ViewHolder class to represent each language item in the RecyclerView
class LanguageViewHolder(v: View) : RecyclerView.ViewHolder(v) {
    /**
     * findViewById returns null for an id that is not in the layout, so each !! makes a missing
     * view throw when the holder is created.
     */
    val titleView: TextView = v.findViewById(R.id.titleLanguages)!!
    val subtitleView: TextView = v.findViewById(R.id.subTitleLanguages)!!
    val flagIcon: ImageView = v.findViewById(R.id.flagLanguages)!!
    val checkIcon: ImageView = v.findViewById(R.id.checkIcon)!!
    val emptyIcon: ImageView = v.findViewById(R.id.uncheckedIcon)!!
    val itemBackground: View = v.findViewById(R.id.rootLanguages)!!
}
