package app.ui.android

import G1.k_2
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.M_2
import app.ui.adapter.DiffCallback
import app.ui.databinding.ItemAndroidAdapterBinding
import com.example.softupdate.ui.fragments.android_version.AndroidVersion
import com.google.android.gms.internal.measurement.H1_2

/**
 * Rows are read through a(position), not from items. Clicks on a row forward its AndroidVersion to
 * the callback.
 */
class AndroidVersionAdapter(val callback: AndroidVersionFragmentCallback) : M_2<AndroidVersion, VersionViewHolder>(DIFF_CALLBACK) {

    var items = arrayListOf<AndroidVersion>()

    override fun onBindViewHolder(holder: VersionViewHolder, position: Int) {
        // This throws if no item exists at the position.
        val item = a(position)!!

        holder.binding.apply {
            com.bumptech.glide.b_2.d(root.context).n(item.icon).e(k_2.b).D(P1.b_2.b()).B(versionIcon)
            // Marquee scrolling on a TextView only runs while it is selected.
            versionName.isSelected = true
            versionDate.isSelected = true
            // title is a string resource id, resolved with the row's context.
            val displayText =  holder.binding.root.context.getString(item.title)
            versionName.text = displayText

            // The listener is reset on every bind, so a recycled row reports its current item.
            holder.binding.root.setOnClickListener {
                callback.invoke(item)
            }

        }
    }


    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): VersionViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself.
        val view = LayoutInflater.from(parent.context).inflate(2131558450, parent, false)
        // Each required child view is looked up; the id of the first missing one is reported
        var missingId = 2131362115
        if (H1_2.c(2131362115, view) as ConstraintLayout? != null) {
            missingId = 2131362328
            val versionName = H1_2.c(2131362328, view) as TextView?
            if (versionName != null) {
                missingId = 2131362376
                val versionIcon = H1_2.c(2131362376, view) as ImageView?
                if (versionIcon != null) {
                    missingId = 2131363107
                    val versionDate = H1_2.c(2131363107, view) as TextView?
                    if (versionDate != null) {
                        // The cast throws if the inflated root is not a ConstraintLayout.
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
        // This is reached when any lookup returned null. missingId then holds the first absent
        // view's id.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }


    companion object {
        val DIFF_CALLBACK = DiffCallback(8)
    }
}
