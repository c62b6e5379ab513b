/*
 * Lists rows in one of two modes, chosen by which constructor built the adapter and stored in
 * count. The two-argument constructor selects mode 0, with InfoItem rows, InfoViewHolder and one
 * layout. The no-argument constructor selects mode 1, with BatteryInfoModel rows,
 * BatteryViewHolder and another layout. Both binds read the theme index under "SET_COLOR" from the
 * "SoftUpdates" preferences and tint the row's icon with the matching color. In mode 1, items and
 * context must be assigned from outside before rows bind.
 */
package app.ui.adapter2

import app.batteryinfo.BatteryViewHolder
import app.ui.binding.HeaderRowBinding
import info.InfoItem

import com.example.softupdate.ui.fragments.batteryinfo.BatteryInfoModel
import com.example.softupdate.utils.AppUtils

import android.content.Context
import android.content.SharedPreferences
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView

import androidx.viewbinding.ViewBindings

class InfoListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * count is a mode flag, not a row count: 0 selects the InfoItem rows and 1 the battery rows,
     * and onCreateViewHolder and onBindViewHolder both branch on it.
     */
    val count: Int
    /**
     * The element type is left open; each bind casts its element to the type its mode expects and
     * throws ClassCastException on a mismatch.
     */
    var items: ArrayList<*>? = null
    /**
     * Only the two-argument constructor sets this; reading it before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var context: FragmentActivity

    constructor(items: ArrayList<Any>, context: FragmentActivity) : super() {
        count = 0

        this.items = items
        this.context = context
    }

    constructor() : super() {
        count = 1
    }
    /**
     * Mode 0 always has a list from its constructor; in mode 1 a null list counts as zero rows
     * until items is assigned.
     */
    override fun getItemCount(): Int {
        when (count) {
            0 -> return items!!.size
            else ->{
                return items?.size ?: 0
            }
        }
    }

    /**
     * Reassigned on every bind, through the holder's adapter reference, before the theme index is
     * read from it.
     */
    lateinit var pref: SharedPreferences

    /**
     * Branches on the mode rather than on a view type, so the holder cast matches the class that
     * onCreateViewHolder built for the same mode.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (count) {
            0 -> {
                var h = holder as InfoViewHolder
                val cur = items!![position] as InfoItem

                h.adapter.pref =
                    h.adapter.context.getSharedPreferences("SoftUpdates", Context.MODE_PRIVATE)

                h.binding.run {
                    labelText.text = cur.label
                    valueText.text = cur.value
                    iconImage.setImageResource(cur.icon)

                    // getThemeColor maps the stored index, or 0 when none is stored, to a color
                    // resource id that getColor then resolves.
                    val color = AppUtils.getThemeColor(
                        h.adapter.context,
                        h.adapter.pref.getInt("SET_COLOR", 0)
                    )

                    // The resolved color is applied to both the icon and the value text.
                    val t = rootView.context.getColor(color)

                    iconImage.setColorFilter(t)
                    valueText.setTextColor(t)

                }
            }
            1 -> {
                var d = holder as BatteryViewHolder
                // A null list or null element gets past this line but throws NullPointerException
                // at current!! below.
                val current = items?.get(position) as BatteryInfoModel?
                d.binding.run {
                    d.adapter.pref = d.adapter.context.getSharedPreferences("SoftUpdates", Context.MODE_PRIVATE)
                    // A selected TextView is what lets a marquee ellipsize scroll its text.
                    labelText.isSelected = true
                    val icon = current!!.icon
                    iconImage.setImageResource(icon)
                    valueText.text = current.infoName
                    labelText.text = current.infoDescription

                    val color = current.icon
                    // In this mode only the icon is tinted, so the value text keeps its layout
                    // color.
                    val comcolor = AppUtils.getThemeColor(d.adapter.context, d.adapter.pref.getInt("SET_COLOR", 0))
                    iconImage.setColorFilter(rootView.context.getColor(comcolor));

                }

            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int):
            RecyclerView.ViewHolder {
        when (count) {
            0 -> {
                // The parent is passed for layout params; attachToRoot stays false because
                // RecyclerView adds the view.
                val view = LayoutInflater.from(parent.context).inflate(2131558555, parent, false)
                // Find each required child view, remembering the id to report if it is missing
                var missingId = 2131362493
                // The nested lookups leave missingId on the first view not found.
                val dividerView = ViewBindings.findChildViewById(view, 2131362493) as View?
                if (dividerView != null) {
                    missingId = 2131362497
                    val labelText = ViewBindings.findChildViewById(view, 2131362497) as TextView?
                    if (labelText != null) {
                        missingId = 2131362501
                        val iconImage = ViewBindings.findChildViewById(view, 2131362501) as ImageView?
                        if (iconImage != null) {
                            missingId = 2131362884
                            val valueText = ViewBindings.findChildViewById(view, 2131362884) as TextView?
                            if (valueText != null) {
                                return InfoViewHolder(
                                    this, HeaderRowBinding(
                                        view as ConstraintLayout, dividerView, labelText, iconImage, valueText
                                    )
                                )
                            }
                        }
                    }
                }
                // The error names the missing view's resource rather than its raw number.
                val resourceName = view.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }
            else -> {
                // Inflated with a null root, so the layout_ attributes on the root element are not
                // applied and RecyclerView gives the row default layout params.
                val view = LayoutInflater.from(parent.context).inflate(2131558447, null, false)
                // Find each required child view, remembering the id to report if it is missing
                var missingId = 2131362040
                // The same first-missing-view check as mode 0, but over this layout's own view
                // ids.
                val dividerView = ViewBindings.findChildViewById(view, 2131362040) as View?
                if (dividerView != null) {
                    missingId = 2131362340
                    val labelText = ViewBindings.findChildViewById(view, 2131362340) as TextView?
                    if (labelText != null) {
                        missingId = 2131362342
                        val valueText = ViewBindings.findChildViewById(view, 2131362342) as TextView?
                        if (valueText != null) {
                            missingId = 2131362390
                            val iconImage = ViewBindings.findChildViewById(view, 2131362390) as ImageView?
                            if (iconImage != null) {
                                return BatteryViewHolder(
                                    this, HeaderRowBinding(
                                        view as ConstraintLayout, dividerView, labelText, valueText, iconImage
                                    )
                                )
                            }
                        }
                    }
                }
                val resourceName = view.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }
        }
    }
}
