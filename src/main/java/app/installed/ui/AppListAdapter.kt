package app.installed.ui

import android.content.Context
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.s1_2
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.H_2
import androidx.recyclerview.widget.V_2
import androidx.recyclerview.widget.z0_2
import cache.CacheMode
import com.example.softupdate.R
import com.example.softupdate.data.models.RestoreAppsModel
import com.example.softupdate.ui.fragments.restore_apps.RestoreAppClickHandler
import com.example.softupdate.utils.AppUtils
import com.google.android.gms.internal.measurement.H1_2
import fade.FadeConfig
import fade.FadeFactory
import functions.Consumer
import request.ImageRequestOptions
import restore.RestoreItemHolder
import transition.BitmapTransition

/**
 * Mode 0 shows a caller-supplied list; mode 1 starts with its own empty list and uses the given
 * prefs.
 */
class AppListAdapter private constructor(val mode: Int,
    val context: Context,
    val items: ArrayList<Any>?,
    val listener: Consumer,
    var prefs: SharedPreferences?
    ) : V_2<z0_2>() {

    // mode = 0
    constructor(context: Context, items: ArrayList<Any>?, listener: Consumer) : this(
        0,
        context,
        items,
        listener,
        null
    )

    // mode = 1
    constructor(
        activity: H_2,
        prefs: SharedPreferences,
        clickHandler: RestoreAppClickHandler
    ) : this(1, activity, ArrayList(), clickHandler, prefs)

    // -------------------------
    // Shared Adapter Methods
    // -------------------------
    fun updateData(dataList: List<Any>) {
        // Requires a non-null list. Contents are replaced in place, so in mode 0 the caller's list
        // changes too.
        items!!.clear()
        items.addAll(dataList)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return when (mode) {
            // Mode 0 treats a null list as empty; mode 1 always constructs one.
            0 -> items?.size ?: 0
            else -> items!!.size
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): z0_2 {
        when (mode) {
            0 -> {
                // Inflated without a parent, so the root's layout params are not resolved against
                // the RecyclerView.
                val view = LayoutInflater.from(parent.context).inflate(2131558558, null, false)
                // Id of the child view that is looked up next, reported if it is missing
                var missingId = 2131362060
                val firstImage = H1_2.c(2131362060, view) as ImageView?
                if (firstImage != null) {
                    missingId = 2131362093
                    val firstText = H1_2.c(2131362093, view) as TextView?
                    if (firstText != null) {
                        missingId = 2131362430
                        val secondImage = H1_2.c(2131362430, view) as ImageView?
                        if (secondImage != null) {
                            missingId = 2131362883
                            val secondText = H1_2.c(2131362883, view) as TextView?
                            if (secondText != null) {
                                missingId = 2131363062
                                val thirdText = H1_2.c(2131363062, view) as TextView?
                                if (thirdText != null) {
                                    missingId = 2131363120
                                    val lineView = H1_2.c(2131363120, view)
                                    if (lineView != null) {
                                        val layout = view as ConstraintLayout
                                        val binding = s1_2(layout, firstImage, firstText, secondImage, secondText, thirdText, lineView)
                                        return BindingViewHolder(this, binding)
                                    }
                                }
                            }
                        }
                    }
                }
                // Reached only when a lookup failed; missingId then holds the first absent id.
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
            else -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.layout_restore_item, parent, false)
                return RestoreItemHolder(view)
            }
        }
    }

    override fun onBindViewHolder(holder: z0_2, position: Int) {
        when (mode) {
            0 -> {
                holder as BindingViewHolder
                // A null list gives a null item, and the texts are then set to null.
                val item = items?.get(position) as AppItemData?
                val mainAdapter = holder.listener
                // Set on every bind and must come before the prefs!! read below.
                mainAdapter.prefs = mainAdapter.context.getSharedPreferences("SoftUpdates", Context.MODE_PRIVATE)

                val binding = holder.binding
                (binding.E as TextView).text = item?.appName
                (binding.D as TextView).text = item?.packageName
                (binding.A as TextView).text = item?.appSize

                com.bumptech.glide.b_2.d(mainAdapter.context).n(item?.icon).B(binding.C as ImageView)

                // Values outside 0–5 apply no colour, so a recycled row keeps its previous tint.
                when (mainAdapter.prefs!!.getInt("SET_COLOR", 0)) {
                    0 -> applyColor(binding, R.color.black)
                    1 -> applyColor(binding, R.color.violet_light)
                    2 -> applyColor(binding, R.color.accent)
                    3 -> applyColor(binding, R.color.amber)
                    4 -> applyColor(binding, R.color.violet)
                    5 -> applyColor(binding, R.color.red_2)
                }

                (binding.B as ImageView).setOnClickListener(ClickListener(mainAdapter, position, 0))
            }

            else -> {
                holder as RestoreItemHolder
                // In mode 1 every entry must be a RestoreAppsModel.
                val model = items!![position] as RestoreAppsModel
                // Returns null when the bytes are not a decodable image.
                val bitmap = BitmapFactory.decodeByteArray(model.imageData, 0, model.imageData.size)

                val activity = context as H_2
                val requestManager = com.bumptech.glide.b_2.d(activity.applicationContext)
                val request = com.bumptech.glide.h_2(requestManager.y, requestManager, Bitmap::class.java, requestManager.z)
                    .a(com.bumptech.glide.j_2.I)
                    .C(bitmap)
                val withOptions = request.a(ImageRequestOptions().cacheStrategy(CacheMode.preset) as ImageRequestOptions)
                val transition = BitmapTransition()
                transition.y = FadeFactory(20, FadeConfig(16))
                withOptions.D(transition).B(holder.icon)

                holder.name.text = model.appName
                // Selection lets the name scroll if the layout uses marquee ellipsizing.
                holder.name.isSelected = true
                holder.size.text = model.appSize

                val checkedIcon = AppUtils.getCheckedIcon(activity, prefs)
                // Selected rows get the icon chosen from prefs; the others get the plain checkbox.
                val iconRes = if (model.isSelected) checkedIcon else R.drawable.icon_checkbox
                holder.check.setImageResource(iconRes)

                holder.itemView.setOnClickListener(ClickListener(this, position, 1))
            }
        }
    }

    companion object {
        fun applyColor(binding: s1_2, colorRes: Int) {
            // The colour is resolved with the root view's context, so it follows that context's
            // theme.
            val color = (binding.y as ConstraintLayout).context.getColor(colorRes)
            (binding.B as ImageView).setColorFilter(color)
            (binding.A as TextView).setTextColor(color)
        }
    }
}
