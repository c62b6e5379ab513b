/*
 * Lists the language options, each row showing a title, a translated name and a flag. The row at
 * selectedPosition gets a check icon and a selected background tinted with the theme color stored
 * under "SET_COLOR". Every other row gets an empty marker and the default background. Each row's
 * click is handed to a PermissionClickAction that holds the row position, the code 0, the row's
 * model and this adapter.
 */
package app.ui.adapter2

import app.installed.ui.ClickHandler
import app.ui.adapter.PermissionClickAction

import androidx.core.content.ContextCompat

import com.example.softupdate.R
import com.example.softupdate.data.models.LanguagesModel
import com.example.softupdate.utils.AppUtils

import android.content.SharedPreferences
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView

/**
 * selectedPosition is mutable, and its highlight moves only when the affected rows are bound
 * again.
 */
class LanguageAdapter(
    val context: FragmentActivity,
    var selectedPosition: Int,
    val languages: List<Any>,
    val preferences: SharedPreferences,
    val languageListener: ClickHandler
) : RecyclerView.Adapter<LanguageViewHolder>() {

    override fun getItemCount(): Int = languages.size

    override fun onBindViewHolder(holder: LanguageViewHolder, position: Int) {
        // Every element must be a LanguagesModel with a non-null flag, or the cast or the !! below
        // throws.
        val model = languages[position] as LanguagesModel
        holder.titleView.text = model.title
        holder.subtitleView.text = model.trans
        holder.flagIcon.setImageResource(model.flag!!)

        // Both branches set the same four properties because holders are recycled; skipping one
        // would let a reused row keep the previous row's highlight.
        if (selectedPosition == position) {
            holder.checkIcon.visibility = View.VISIBLE
            holder.emptyIcon.visibility = View.INVISIBLE
            holder.itemBackground.background =
                context.getDrawable(R.drawable.selected_item_background)

            // The stored theme index, or 0 when none is stored, picks the tint color for the
            // selected background.
            val color = AppUtils.getThemeColor(context, preferences.getInt("SET_COLOR", 0))
            holder.itemBackground.backgroundTintList = ContextCompat.getColorStateList(context, color)
        } else {
            // GONE takes the check icon out of the layout, while the selected branch keeps the
            // empty icon's space with INVISIBLE.
            holder.checkIcon.visibility = View.GONE
            holder.emptyIcon.visibility = View.VISIBLE
            holder.itemBackground.background = context.getDrawable(R.drawable.default_item_background)
            // Clearing the tint lets the default background show its own colors after the row was
            // tinted as selected.
            holder.itemBackground.backgroundTintList = null

        }
        // A new listener is made on every bind, so it holds the position and model this holder
        // shows now.
        holder.itemView.setOnClickListener(
            PermissionClickAction(position, 0, model, this)
        )
    }

    /**
     * Inflates with the adapter's activity context and the parent's layout params, without
     * attaching the view.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LanguageViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.language_item, parent, false)
        return LanguageViewHolder(view)
    }
}
