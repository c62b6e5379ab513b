/*
 * Lists AndroidVersion releases in a RecyclerView, lets a text query narrow that list, and hands
 * row clicks to a callback. onCreateViewHolder inflates the row layout and builds its binding by
 * hand, and onBindViewHolder fills that binding from the list currently shown. The filter reads
 * the items list and resolves string resources through the callback's fragment context.
 * publishResults submits the matches, so while a query is active the shown list is a subset of
 * items.
 */
package app.ui.android

import android.view.LayoutInflater
import android.widget.Filter
import android.widget.Filterable
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import app.ui.adapter.DiffCallback
import app.ui.databinding.ItemAndroidAdapterBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.example.softupdate.ui.fragments.android_version.AndroidVersion
import androidx.viewbinding.ViewBindings

/**
 * Rows are read through getItem(position), not from items. Clicks on a row forward its
 * AndroidVersion to the callback. items keeps the full list; the filter shows the releases whose
 * title or version name contains the query (any case).
 */
class AndroidVersionAdapter(val callback: AndroidVersionFragmentCallback) : ListAdapter<AndroidVersion, VersionViewHolder>(DIFF_CALLBACK), Filterable {

    /**
     * The full source list is set from outside, by the list-updated callback; filtering copies
     * from it and never writes to it.
     */
    var items = arrayListOf<AndroidVersion>()

    override fun onBindViewHolder(holder: VersionViewHolder, position: Int) {
        // The value comes from the currently submitted list, which may be a filtered subset; the
        // !! throws if it holds a null entry.
        val item = getItem(position)!!

        holder.binding.apply {
            // DATA caches the fetched source data rather than the transformed result, and new
            // images fade in over the old ones.
            Glide.with(root.context).load(item.icon).diskCacheStrategy(DiskCacheStrategy.DATA)
                .transition(DrawableTransitionOptions.withCrossFade()).into(versionIcon)
            // Selecting both text views lets them scroll as a marquee, if their layout enables
            // one.
            versionName.isSelected = true
            versionDate.isSelected = true
            // item.title is a string resource id, resolved with the row's own context.
            val displayText =  holder.binding.root.context.getString(item.title)
            versionName.text = displayText

            // The listener is set again on each bind, so a recycled row always reports the item it
            // shows now.
            holder.binding.root.setOnClickListener {
                callback.invoke(item)
            }

        }
    }


    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): VersionViewHolder {
        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        val view = LayoutInflater.from(parent.context).inflate(2131558450, parent, false)
        // Each required child view is looked up; the id of the first missing one is reported
        var missingId = 2131362115
        if (ViewBindings.findChildViewById(view, 2131362115) as ConstraintLayout? != null) {
            missingId = 2131362328
            val versionName = ViewBindings.findChildViewById(view, 2131362328) as TextView?
            if (versionName != null) {
                missingId = 2131362376
                val versionIcon = ViewBindings.findChildViewById(view, 2131362376) as ImageView?
                if (versionIcon != null) {
                    missingId = 2131363107
                    val versionDate = ViewBindings.findChildViewById(view, 2131363107) as TextView?
                    if (versionDate != null) {
                        // The cast throws ClassCastException if the inflated root is not a
                        // ConstraintLayout.
                        val binding = ItemAndroidAdapterBinding(
                            view as ConstraintLayout,
                            versionName,
                            versionIcon,
                            versionDate,
                        )
                        return VersionViewHolder(this, binding)
                    }
                }
            }
        }
        // If the icon lookup fails, for example, missingId still holds 2131362376 and that
        // resource name is reported.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }


    override fun getFilter(): Filter = object : Filter() {
        override fun performFiltering(constraint: CharSequence?): FilterResults {
            // A null constraint becomes an empty query, and surrounding spaces are trimmed.
            val query = constraint?.toString()?.trim().orEmpty()
            val context = callback.fragment.context
            // An empty query or a detached fragment (null context) yields a copy of every item;
            // otherwise either string may contain the query, ignoring case.
            val matches = if (query.isEmpty() || context == null) ArrayList(items) else items.filter {
                context.getString(it.title).contains(query, true) || context.getString(it.versionName).contains(query, true)
            }
            return FilterResults().apply { values = matches; count = matches.size }
        }

        // A null result is submitted as null, which clears the shown list.
        override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
            @Suppress("UNCHECKED_CAST")
            submitList(results?.values as List<AndroidVersion>?)
        }
    }

    companion object {
        /**
         * The cast is unchecked and is not verified at runtime.
         */
        @Suppress("UNCHECKED_CAST")
        val DIFF_CALLBACK = DiffCallback(8) as DiffUtil.ItemCallback<AndroidVersion>
    }
}
