/*
 * Binds privacy rows that each show an app name, an icon decoded from a file path and a risk badge
 * tinted by riskFactor. Clicks go to PermissionItemClickListener with the row's item. Items are
 * diffed by DiffCallback, and rows are created from PermissionItemBinding and wrapped in
 * PermissionItemViewHolder together with this adapter.
 */
package app.permissions.adapters

import android.graphics.BitmapFactory
import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.adapter.DiffCallback
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.example.softupdate.ui.fragments.permissionManager.models.PermissionManagerItem
import app.viewbinding.PermissionItemBinding
import app.ui2.PrivacyListCallback

class PermissionItemAdapter(
    @JvmField val listener: PrivacyListCallback?
) : ListAdapter<PermissionManagerItem, RecyclerView.ViewHolder>(
    @Suppress("UNCHECKED_CAST") (DiffCallback(4) as DiffUtil.ItemCallback<PermissionManagerItem>)
) {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        (holder as PermissionItemViewHolder).run {
            binding.titleView.text = item.appName
            val iconPath = item.iconPath
            // A null path clears the icon; the risk badge colour and the click listener are still
            // set.
            if (iconPath != null) {
                binding.iconView.apply {
                    // The file is decoded on each bind and the bitmap is handed to Glide. Disk
                    // caching is turned off in both the options and the builder, while the memory
                    // cache stays enabled.
                    val bitmap = BitmapFactory.decodeFile(iconPath)
                    Glide.with(context)
                        .load(bitmap)
                        .apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE))
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .skipMemoryCache(false)
                        .into(this)
                }
            } else {
                // Clearing cancels any load still pending for this recycled view, so an earlier
                // app's icon cannot arrive after the null drawable is set.
                Glide.with(binding.iconView.context).clear(binding.iconView)
                binding.iconView.setImageDrawable(null)
            }

            // Tints the risk badge by the item's risk level.
            binding.riskIconView.apply {
                // Ordinals 0 to 3 each map to one color resource, and SRC_IN replaces the badge's
                // color while keeping its shape. A fifth riskFactor constant would reach the else
                // branch and throw during bind.
                when (item.riskFactor.ordinal) {
                    0 -> setColorFilter(
                        context.getColor(2131100509),
                        PorterDuff.Mode.SRC_IN
                    )
                    1 -> setColorFilter(
                        context.getColor(2131100507),
                        PorterDuff.Mode.SRC_IN
                    )
                    2 -> setColorFilter(
                        context.getColor(2131100510),
                        PorterDuff.Mode.SRC_IN
                    )
                    3 -> setColorFilter(
                        context.getColor(2131100508),
                        PorterDuff.Mode.SRC_IN
                    )
                    else -> throw NoWhenBranchMatchedException()
                }
            }

            // The listener is rebuilt on each bind so the click carries the item currently shown.
            binding.rootView.setOnClickListener(PermissionItemClickListener(0, adapter, item))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = PermissionItemBinding.inflate(
            LayoutInflater.from(parent.context), parent
        )
        return PermissionItemViewHolder(this, binding)
    }

}
