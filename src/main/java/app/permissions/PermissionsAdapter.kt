/*
 * Feeds a RecyclerView from one untyped list in one of two row shapes, chosen by the constructor's
 * viewType rather than by per-position types. A viewType of 0 shows plain label and description
 * rows, and any other value shows expandable permission cards. Creation and binding must use the
 * same viewType, because binding casts the holder and each item to the matching classes. Card rows
 * pass their position, item and this adapter to PermissionClickAction on click.
 */
package app.permissions

import android.content.ContextWrapper
import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemPrivacyDetailRvBinding
import app.ui.adapter.PermissionClickAction
import app.ui.privacy.PrivacyItemHolder
import com.example.softupdate.R
import com.example.softupdate.ui.fragments.privacy.privacy_detail.PermissiosMolel
import com.example.softupdate.ui.fragments.privacy_manager.PermissionsModel
import androidx.viewbinding.ViewBindings
import com.google.android.material.card.MaterialCardView

/**
 * items may be null, which gives an empty list; its elements must be of the class that the chosen
 * viewType casts to.
 */
class PermissionsAdapter(context: ContextWrapper,
    val items: ArrayList<*>?,
    val viewType: Int
)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Both branches return the list size, or zero when items is null, so viewType does not change
     * the count.
     */
    override fun getItemCount(): Int =
        when (viewType) {
            1 -> {
                items?.size ?: 0
            }
            else -> {
                items?.size ?: 0
            }
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (viewType) {
            0 -> { // Bind data for viewType 0
                // These casts rely on onCreateViewHolder having used the same viewType; a null
                // element binds null texts.
                val viewHolder = holder as PermissionTextHolder
                val item = items?.get(position) as PermissiosMolel?

                viewHolder.titleView.text = item?.label
                viewHolder.descriptionView.text = item?.discription
            }
            else -> { // Bind data for the other view types
                val viewHolder = holder as PrivacyItemHolder
                val item = items?.get(position) as PermissionsModel?

                viewHolder.binding.labelText.text = item?.label
                viewHolder.binding.descriptionText.text = item?.description
                // Only the four exact, case-sensitive risk strings set a tint. Any other value,
                // including a null item, leaves the indicator's filter from its previous binding.
                when(item?.risk){
                    "HIGH"->viewHolder.binding.riskIndicator.setColorFilter(viewHolder.binding.riskIndicator.context.getColor(R.color.risk_h), PorterDuff.Mode.SRC_IN)
                    "MEDIUM"->viewHolder.binding.riskIndicator.setColorFilter(viewHolder.binding.riskIndicator.context.getColor(R.color.risk_m), PorterDuff.Mode.SRC_IN)
                    "LOW"->viewHolder.binding.riskIndicator.setColorFilter(viewHolder.binding.riskIndicator.context.getColor(R.color.risk_l), PorterDuff.Mode.SRC_IN)
                    "NO"->viewHolder.binding.riskIndicator.setColorFilter(viewHolder.binding.riskIndicator.context.getColor(R.color.risk_n), PorterDuff.Mode.SRC_IN)
                }


                // A null item and a false flag both collapse the row: the description and risk
                // indicator are hidden and the down arrow is shown.
                val isExpanded = item?.isExpanded == true
                viewHolder.binding.descriptionText.visibility = if (isExpanded) View.VISIBLE else View.GONE
                viewHolder.binding.riskIndicator.visibility = if (isExpanded) View.VISIBLE else View.GONE
                viewHolder.binding.arrowIcon.setImageResource(if (isExpanded) R.drawable.svg_up_arrow else R.drawable.svg_down_arrow)
                // The listener is rebuilt on every bind, so it carries this row's current position
                // and item.
                viewHolder.binding.card.setOnClickListener(PermissionClickAction(position,2,item,this))


            }
        }
    }

    /**
     * The type argument is ignored; the adapter's viewType alone picks the layout, so every row of
     * one adapter uses the same holder class.
     */
    override fun onCreateViewHolder(parent: ViewGroup, type: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> { // Create ViewHolder for viewType 0
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.permission_text_rv_item, parent, false)
                PermissionTextHolder(view)
            }
            else -> { // Create ViewHolder for the other view types
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_privacy_detail_rv, parent, false)
                // Look up each child view; the id of the first missing one is reported
                var missingId = R.id.card_view
                val card = ViewBindings.findChildViewById(view, R.id.card_view) as MaterialCardView?
                if (card != null) {
                    // missingId is advanced before each lookup, so a failed lookup leaves the
                    // throw below naming exactly that id. For example, a found card with no
                    // removed_apps_number reports removed_apps_number.
                    missingId = R.id.removed_apps_number
                    val description = ViewBindings.findChildViewById(view, R.id.removed_apps_number) as TextView?
                    if (description != null) {
                        missingId = R.id.iv_arrow
                        val arrow = ViewBindings.findChildViewById(view, R.id.iv_arrow) as ImageView?
                        if (arrow != null) {
                            missingId = R.id.iv_risk
                            val risk = ViewBindings.findChildViewById(view, R.id.iv_risk) as ImageView?
                            if (risk != null) {
                                missingId = R.id.label
                                val label = ViewBindings.findChildViewById(view, R.id.label) as TextView?
                                if (label != null) {
                                    // The binding needs the root as a ConstraintLayout; any other
                                    // root type fails this cast with ClassCastException.
                                    val layout = view as ConstraintLayout
                                    val binding = ItemPrivacyDetailRvBinding(layout, card, description, arrow, risk, label)
                                    return PrivacyItemHolder(binding)
                                }
                            }
                        }
                    }
                }
                // Reached only when some lookup returned null, since the innermost branch returns
                // early.
                throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(missingId)))
            }
        }
    }
}
