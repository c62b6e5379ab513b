/*
 * Shows one of three row kinds through a ListAdapter, fixed per instance by the public constructor
 * used: risk rows with an icon and percentage bar, privacy rows with a risk badge, or
 * installed-app rows with an update date. Each public constructor sets viewType and the
 * DiffCallback argument together. Creation and binding both branch on that viewType, so the holder
 * and item casts line up. Rows that bind fully get a click object built from this adapter and the
 * item.
 */
package app.riskcheck

import android.content.ContextWrapper
import android.graphics.PorterDuff
import android.graphics.drawable.LayerDrawable
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemPrivacyProBinding
import app.installed.ui.AppClickAction
import app.installed.ui.AppViewHolder
import app.listener.AdapterListener
import app.permissions.adapters.RiskClickAction
import app.permissions.adapters.RiskClickHandler
import app.risk.RiskListener
import app.ui.adapter.DiffCallback
import app.ui.privacy.PrivacyListHolder
import com.bumptech.glide.Glide
import com.example.softupdate.R
import com.example.softupdate.core.funtions.setClickAction
import com.example.softupdate.ui.fragments.available_updates.AppModel
import com.example.softupdate.ui.fragments.available_updates.UpdatesListener
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * This constructor is private, so viewType and the DiffCallback value are always set as a pair by
 * one of the public constructors.
 */
class RiskListAdapter private constructor(val viewType: Int, v: Int, val context: ContextWrapper, val listener: AdapterListener) :
    ListAdapter<Any, RecyclerView.ViewHolder>(DiffCallback(v)) {

    /**
     * Picks privacy-badge rows: viewType 1 with DiffCallback argument 6.
     */
    constructor(label: String, context: ContextWrapper, listener: AdapterListener) : this(1, 6, context, listener)

    /**
     * Picks risk-percentage rows: viewType 0 with argument 5.
     */
    constructor(context: ContextWrapper, listener: RiskListener) : this(0, 5, context, listener)

    /**
     * Picks installed-app rows: viewType 2 with argument 9, which reaches the else branches.
     */
    constructor(context: ContextWrapper, listener: UpdatesListener) : this(2, 9, context, listener)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (viewType) {
            0 -> {
                val holder = holder as RiskViewHolder
                val progressBar: ProgressBar = holder.progressBar
                try {
                    val item = getItem(position) as RiskModel?
                    Glide.with(context)
                        .load(item?.appIcon)
                        .dontAnimate()
                        .centerCrop()
                        .override(512, 512)
                        .into(holder.iconView)

                    // This cast throws when the drawable is not a LayerDrawable; the outer catch
                    // then prints the error and the rest of the row stays unbound.
                    val progressDrawable = progressBar.progressDrawable as LayerDrawable
                    // The tint is applied before the null check, so a null item clears it to null
                    // and then returns.
                    progressBar.progressTintList = item?.progressColorTintList
                    if (item == null) return
                    val riskPercent = item.riskPercent

                    try {
                        // For a riskPercent of 42, the bar gets progress 42 and the label reads
                        // "42%".
                        progressBar.progress=riskPercent
                        holder.percentText.text = "$riskPercent%"
                        holder.itemView.setClickAction(RiskClickAction(1,this,item))
                    } catch (e: Exception) {
                        // Failures here are only printed, leaving the icon and tint already set.
                        e.printStackTrace()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            1 -> {
                val privacyItemHolder = holder as PrivacyListHolder
                // Unlike viewType 0, this cast is non-null, so a null item throws here instead of
                // being skipped.
                val item = getItem(position) as RiskModel
                Log.e("App_checkHighRiskApps", "onBindViewHolder: "+item.riskState)
                // The risk state picks the badge drawable
                when (item.riskState) {
                    // State 2 maps to the critical badge and 3 to high, so the numbers do not
                    // follow badge order. Any other state loads nothing and keeps the previous
                    // image.
                    0 -> {
                        Glide.with(context).load(R.drawable.a_low).into(privacyItemHolder.binding.riskIcon)
                    }
                    1 -> {
                        Glide.with(context).load(R.drawable.a_medium).into(privacyItemHolder.binding.riskIcon)
                    }
                    2 -> {
                        Glide.with(context).load(R.drawable.a_critical).into(privacyItemHolder.binding.riskIcon)
                    }
                    3 -> {
                        Glide.with(context).load(R.drawable.a_high).into(privacyItemHolder.binding.riskIcon)
                    }
                }

                privacyItemHolder.binding.appNameText.text = item.appName
                Glide.with(context)
                    .load(item.appIcon)
                    .into(privacyItemHolder.binding.appIcon)
                privacyItemHolder.itemView.setOnClickListener(RiskClickHandler(1,this,item))
            }
            else -> {
                val appViewHolder = holder as AppViewHolder
                val item = getItem(position) as AppModel
                // Everything below runs only when tint is non-null; otherwise a recycled holder
                // keeps the previous row's contents.
                item.tint?.let {
                    appViewHolder.containerView.backgroundTintList = it
                    appViewHolder.statusIcon.setColorFilter(item.selectedColor, PorterDuff.Mode.SRC_IN)
                    appViewHolder.statusText.setTextColor(item.selectedColor)
                    appViewHolder.iconView.setImageDrawable(item.appIcon)
                    appViewHolder.nameText.text = item.appName
                    appViewHolder.nameText.isSelected = true
                    appViewHolder.statusText.isSelected = true
                    // lastUpdated is read as epoch milliseconds and printed as a US month
                    // abbreviation, two-digit day and four-digit year, in the device's default
                    // time zone.
                    appViewHolder.dateText.text = SimpleDateFormat(
                        "MMM dd, yyyy", Locale.US
                    ).format(Date(item.lastUpdated))
                    appViewHolder.itemView.setClickAction(AppClickAction(this,item,position))

                }
            }
        }
    }

    /**
     * The type argument is ignored; viewType picks one layout for every row.
     */
    override fun onCreateViewHolder(parent: ViewGroup, type: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> {
                val inflate = LayoutInflater.from(parent.context)
                    .inflate(R.layout.risk_list_item, parent, false)
                RiskViewHolder(inflate)
            }
            1 -> {
                val binding = ItemPrivacyProBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent
                )
                PrivacyListHolder(binding)
            }
            else -> {
                val view =
                    LayoutInflater.from(parent.context).inflate(R.layout.list_item, parent, false)
                AppViewHolder(view)
            }
        }
    }
}
