/*
 * Caches the icon, progress bar and percentage text of a risk row; each non-null assertion throws
 * during construction if its id is absent from the inflated layout.
 */
package app.riskcheck

import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.example.softupdate.R

class RiskViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val iconView: ImageView = view.findViewById<ImageView>(R.id.app_icon)!!
    val progressBar: ProgressBar = view.findViewById<ProgressBar>(R.id.progress_bar)!!
    val percentText: TextView = view.findViewById<TextView>(R.id.percent_text)!!
}
