/*
 * Drives a RecyclerView in one of two modes fixed at construction: mode 0 lists installed apps
 * through a view-binding row, and mode 1 lists restorable apps through RestoreItemHolder. Both
 * modes read the same items list, which updateData replaces in place. Mode 0 reads the row colour
 * from the SoftUpdates preferences on each bind, while mode 1 uses the preferences passed to its
 * constructor for the checkbox icon. Rows are cast to AppItemData or RestoreAppsModel, so items
 * must hold the type that matches the mode.
 */
package app.installed.ui

import android.content.Context
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory
import com.example.softupdate.R
import com.example.softupdate.data.models.RestoreAppsModel
import com.example.softupdate.ui.fragments.restore_apps.RestoreAppsHandler
import com.example.softupdate.utils.AppUtils
import androidx.viewbinding.ViewBindings
import restore.RestoreItemHolder

/**
 * Mode is set only by the public constructors. Mode 0 always starts with null prefs, which
 * onBindViewHolder fills before use, and mode 1 always starts with an empty list.
 */
class AppListAdapter private constructor(val mode: Int,
    val context: Context,
    val items: ArrayList<Any>?,
    val listener: (Any?) -> Any?,
    var prefs: SharedPreferences?
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // mode = 0
    constructor(context: Context, items: ArrayList<Any>?, listener: (Any?) -> Any?) : this(
        0,
        context,
        items,
        listener,
        null
    )

    // mode = 1
    constructor(
        activity: FragmentActivity,
        prefs: SharedPreferences,
        clickHandler: RestoreAppsHandler
    ) : this(1, activity, ArrayList(), clickHandler, prefs)

    // -------------------------
    // Shared Adapter Methods
    // -------------------------
    fun updateData(dataList: List<Any>) {
        // Throws if the adapter was built with null items. Clear then addAll keeps the same list
        // object, and notifyDataSetChanged redraws every row because no finer change is reported.
        items!!.clear()
        items.addAll(dataList)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return when (mode) {
            // Mode 0 treats a null list as empty; mode 1 always has the list from its constructor.
            0 -> items?.size ?: 0
            else -> items!!.size
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (mode) {
            0 -> {
                // Inflating with a null parent means the layout parameters on the row's root in
                // the XML are not applied.
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_installed_app, null, false)
                // Id of the child view that is looked up next, reported if it is missing
                var missingId = 2131362060
                // The nested checks stop at the first missing child, and the binding is built only
                // when all six exist.
                val firstImage = ViewBindings.findChildViewById(view, 2131362060) as ImageView?
                if (firstImage != null) {
                    missingId = 2131362093
                    val firstText = ViewBindings.findChildViewById(view, 2131362093) as TextView?
                    if (firstText != null) {
                        missingId = 2131362430
                        val secondImage = ViewBindings.findChildViewById(view, 2131362430) as ImageView?
                        if (secondImage != null) {
                            missingId = 2131362883
                            val secondText = ViewBindings.findChildViewById(view, 2131362883) as TextView?
                            if (secondText != null) {
                                missingId = 2131363062
                                val thirdText = ViewBindings.findChildViewById(view, 2131363062) as TextView?
                                if (thirdText != null) {
                                    missingId = 2131363120
                                    val lineView = ViewBindings.findChildViewById<View>(view, 2131363120)
                                    if (lineView != null) {
                                        // The cast requires the row layout's root to be a
                                        // ConstraintLayout.
                                        val layout = view as ConstraintLayout
                                        val binding = AppRowBinding(layout, firstImage, firstText, secondImage, secondText, thirdText, lineView)
                                        return BindingViewHolder(this, binding)
                                    }
                                }
                            }
                        }
                    }
                }
                // Reached only when a lookup returned null; missingId then holds that view's id.
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
            else -> {
                // Unlike mode 0, this inflates against the parent with attachToRoot false, so XML
                // layout parameters apply and RecyclerView still does the attaching.
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.layout_restore_item, parent, false)
                return RestoreItemHolder(view)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (mode) {
            0 -> {
                holder as BindingViewHolder
                // The cast fails for any element that is not AppItemData.
                val item = items?.get(position) as AppItemData?
                val mainAdapter = holder.listener
                // Preferences are re-read on every bind, which also fills the null prefs that mode
                // 0 starts with.
                mainAdapter.prefs = mainAdapter.context.getSharedPreferences("SoftUpdates", Context.MODE_PRIVATE)

                val binding = holder.binding
                binding.name.text = item?.appName
                binding.packageName.text = item?.packageName
                binding.size.text = item?.appSize

                Glide.with(mainAdapter.context).load(item?.icon).into(binding.icon)

                // Stored values 0 to 5 each pick a colour; any other value applies none.
                when (mainAdapter.prefs!!.getInt("SET_COLOR", 0)) {
                    0 -> applyColor(binding, R.color.black)
                    1 -> applyColor(binding, R.color.violet_light)
                    2 -> applyColor(binding, R.color.accent)
                    3 -> applyColor(binding, R.color.amber)
                    4 -> applyColor(binding, R.color.violet)
                    5 -> applyColor(binding, R.color.red_2)
                }

                // The listener keeps the position from bind time and is tagged 0, where mode 1
                // rows pass 1.
                binding.action.setOnClickListener(ClickListener(mainAdapter, position, 0))
            }

            else -> {
                holder as RestoreItemHolder
                val model = items!![position] as RestoreAppsModel
                // The icon is decoded from the model's stored bytes on every bind; decodeByteArray
                // returns null when the bytes cannot be decoded.
                val bitmap = BitmapFactory.decodeByteArray(model.imageData, 0, model.imageData.size)

                val activity = context as FragmentActivity
                // Glide is tied to the application context, so the request does not follow the
                // activity's lifecycle.
                val requestManager = Glide.with(activity.applicationContext)
                val request = requestManager.asBitmap()
                    .load(bitmap)
                val withOptions = request.apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC))
                // Cross-fades the decoded bitmap into the icon over 20 ms.
                val transition = BitmapTransitionOptions.withCrossFade(DrawableCrossFadeFactory.Builder(20).build())
                withOptions.transition(transition).into(holder.icon)

                holder.name.text = model.appName
                // Selecting the name is what lets a TextView scroll as a marquee when its layout
                // enables one.
                holder.name.isSelected = true
                holder.size.text = model.appSize

                val checkedIcon = AppUtils.getCheckedIcon(activity, prefs!!)
                // Selected rows get the themed checked icon from the stored preferences, and all
                // others get the plain checkbox.
                val iconRes = if (model.isSelected) checkedIcon else R.drawable.icon_checkbox
                holder.check.setImageResource(iconRes)

                holder.itemView.setOnClickListener(ClickListener(this, position, 1))
            }
        }
    }

    companion object {
        /**
         * Resolves the colour through the row's own context, then tints the action icon and the
         * size text with it.
         */
        fun applyColor(binding: AppRowBinding, colorRes: Int) {
            val color = binding.root.context.getColor(colorRes)
            binding.action.setColorFilter(color)
            binding.size.setTextColor(color)
        }
    }
}
