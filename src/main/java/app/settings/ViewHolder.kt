package app.settings

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Holder of the settings list's plain spacer rows, which bind nothing. */
class ViewHolder(view: View) : RecyclerView.ViewHolder(view)
