/*
 * Shows the color theme choices, one row per entry in themesList. Every row tints its five swatch
 * views with the color for its position. The row at selectedPosition, which starts at the index
 * stored under "SET_COLOR", also gets a stroke and card background in that color; other rows get
 * the unselected color. Each row's click goes to a PermissionClickAction holding the position, the
 * code 3, the holder and this adapter.
 */
package app.ui.adapter2

import app.installed.ui.ClickHandler
import app.ui.adapter.PermissionClickAction
import themes.ThemeItemBinding

import androidx.core.content.ContextCompat

import android.content.SharedPreferences
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView

import com.example.softupdate.R
import androidx.viewbinding.ViewBindings
import com.google.android.material.card.MaterialCardView

/**
 * preferences is only read once, to set the starting selectedPosition, and is not kept as a
 * property.
 */
class ThemeAdapter(val context: FragmentActivity, val themesList: List<Any>, preferences: SharedPreferences,
                   val listener : ClickHandler ): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // Returns the number of items in the color themes list
    override fun getItemCount(): Int {
        // The row count comes from themesList, while colors come from the two fixed maps below.
        return themesList.size
    }

    // Declaring the currently selected theme position
    public var selectedPosition = preferences.getInt("SET_COLOR",0)

    // Map theme indices to color resources
    val colorResIds = mapOf(
        0 to R.color.blue,
        1 to R.color.bright_sky_blue,
        2 to R.color.dark_orange,
        3 to R.color.light_magenta,
        4 to R.color.alert_orange,
        5 to R.color.light_purple
    )

    /**
     * Keyed by the same indices as colorResIds, and used only to color the selected row.
     */
    val colorHexRes = mapOf(
        0 to "#58B3FE",
        1 to "#00FD80",
        2 to "#FDBE2F",
        3 to "#FE3EF6",
        4 to "#FC5758",
        5 to "#A345FF"
    )

    // Onbinder to bind data for each item in the RecyclerView
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Every holder here is built by onCreateViewHolder as a ThemeViewHolder, so this cast
        // holds.
        val h = holder as ThemeViewHolder

        // Set background colors for different color views
        val colorResId = colorResIds[position] ?: R.color.blue
        // A position with no entry in colorResIds, for example 6, falls back to R.color.blue.
        val color = ContextCompat.getColorStateList(context, colorResId)
        // All five swatches share the same tint, so a row shows a single color.
        h.binding.colorViewF.backgroundTintList = color
        h.binding.colorViewC.backgroundTintList = color
        h.binding.colorViewE.backgroundTintList = color
        h.binding.colorViewD.backgroundTintList = color
        h.binding.colorViewB.backgroundTintList = color

        // Update card stroke and background color based on selection
        if (selectedPosition == position)
        {
            // Any position with no entry falls back to the same hex value as index 0.
            val hexCol = colorHexRes[position] ?: "#58B3FE"

            // parseColor throws IllegalArgumentException on a malformed string; each map value is
            // in #RRGGBB form.
            val parsedColor = Color.parseColor(hexCol)
            h.binding.constraintLayoutContainer.setStrokeColor(parsedColor)
            h.binding.materialCardView.setCardBackgroundColor(parsedColor)
        }
        else {
            // Unselected rows use one shared color for both the stroke and the card, so only the
            // selected row stands out.
            val parsedColor = context.getColor(R.color.choice_background_unselect)
            h.binding.constraintLayoutContainer.setStrokeColor(parsedColor)
            h.binding.materialCardView.setCardBackgroundColor(parsedColor)
        }
        // Passing the holder rather than a model lets the click action reach this row's views.
        h.itemView.setOnClickListener(PermissionClickAction(position, 3, h, this))
    }

    // Creates a new ViewHolder for the theme RecyclerView items
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Inflated with the parent for layout params, but not attached, since RecyclerView adds
        // the row.
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.theme_item, parent, false)
        // Find each required child view, remembering the id to report if it is missing
        var missingId = 2131362058
        // missingId tracks the first lookup that fails, so the error names that view.
        val constraintLayoutContainer = ViewBindings.findChildViewById(view, 2131362058) as MaterialCardView?
        if (constraintLayoutContainer != null) {
            missingId = 2131362098
            val materialCardView = ViewBindings.findChildViewById(view, 2131362098) as MaterialCardView?
            if (materialCardView != null) {
                missingId = 2131362365
                val colorViewB = ViewBindings.findChildViewById(view, 2131362365) as ImageView?
                if (colorViewB != null) {
                    missingId = 2131362367
                    val colorViewC = ViewBindings.findChildViewById(view, 2131362367) as ImageView?
                    if (colorViewC != null) {
                        missingId = 2131362368
                        val colorViewD = ViewBindings.findChildViewById(view, 2131362368) as ImageView?
                        if (colorViewD != null) {
                            missingId = 2131362369
                            val colorViewE = ViewBindings.findChildViewById(view, 2131362369) as ImageView?
                            if (colorViewE != null) {
                                missingId = 2131362500
                                val colorViewF = ViewBindings.findChildViewById(view, 2131362500) as ImageView?
                                if (colorViewF != null) {
                                    missingId = 2131362881
                                    // These last two views are only checked for presence and are
                                    // not stored in the binding.
                                    if ((ViewBindings.findChildViewById(view, 2131362881) as ConstraintLayout?) != null) {
                                        missingId = 2131363067
                                        if ((ViewBindings.findChildViewById(view, 2131363067) as TextView?) != null) {
                                            // The cast needs the layout root to be a
                                            // ConstraintLayout.
                                            return ThemeViewHolder(
                                                ThemeItemBinding(
                                                    view as ConstraintLayout, constraintLayoutContainer,
                                                    materialCardView, colorViewB, colorViewC, colorViewD,
                                                    colorViewE, colorViewF
                                                )
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its resource name for the error message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
