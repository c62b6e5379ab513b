/*
 * Shows installed apps as selectable rows in a RecyclerView and diffs submitted lists with
 * DiffCallback type 0, so every item must be an UnInstallModel. onCreateViewHolder inflates the
 * row and resolves each child view by id into an UninstallItemBinding, throwing if any is absent.
 * onBindViewHolder fills text, icon and the selection marker from the model. selectedPackages is
 * the shared selection state: binding reads it to pick the icon, and each row's ItemClickListener
 * receives this adapter along with the position and model.
 */
package app.ui.adapter

import android.content.SharedPreferences
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.ListAdapter
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.example.softupdate.models.UnInstallModel
import com.example.softupdate.ui.fragments.torbedor.SelectionHandler
import com.example.softupdate.utils.AppUtils
import androidx.viewbinding.ViewBindings
import androidx.core.content.ContextCompat
import viewbinding.UninstallItemBinding
import java.text.SimpleDateFormat
import java.util.Date
import java.util.LinkedHashSet
import java.util.Locale

/**
 * Lists installed apps that can be selected for uninstalling.
 */
class UninstallAdapter(
    val preferences: SharedPreferences,
    val context: FragmentActivity,
    val listener: SelectionHandler
) : ListAdapter<Any, UninstallViewHolder>(DiffCallback(0)) {

    /**
     * Package names kept in insertion order without duplicates. A row shows as selected only while
     * its package is in this set, so a change here appears only once that row is rebound.
     */
    val selectedPackages = LinkedHashSet<String>()  // To track selected packages

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UninstallViewHolder {
        // attachToRoot is false because the RecyclerView adds the row itself; parent still
        // supplies the layout params.
        val view = LayoutInflater.from(parent.context).inflate(2131558574, parent, false)
        // Holds the id being looked up, updated before each check, so the exception below can name
        // the first view that was not found.
        var missingId = 2131361988
        val appIcon = ViewBindings.findChildViewById(view, 2131361988) as AppCompatImageView?
        if (appIcon != null) {
            missingId = 2131361989
            val lastUpdatedText = ViewBindings.findChildViewById(view, 2131361989) as AppCompatTextView?
            if (lastUpdatedText != null) {
                missingId = 2131361991
                val appNameText = ViewBindings.findChildViewById(view, 2131361991) as AppCompatTextView?
                if (appNameText != null) {
                    missingId = 2131362005
                    val divider: View? = ViewBindings.findChildViewById<View>(view, 2131362005)
                    if (divider != null) {
                        missingId = 2131362138
                        val firstAccentView: View? = ViewBindings.findChildViewById<View>(view, 2131362138)
                        if (firstAccentView != null) {
                            missingId = 2131362139
                            val secondAccentView: View? = ViewBindings.findChildViewById<View>(view, 2131362139)
                            if (secondAccentView != null) {
                                missingId = 2131362150
                                val selectionIcon = ViewBindings.findChildViewById(view, 2131362150) as AppCompatImageView?
                                if (selectionIcon != null) {
                                    missingId = 2131362273
                                    // Some views are only checked for presence and are not stored
                                    // in the binding; the layout must still contain them.
                                    if ((ViewBindings.findChildViewById(view, 2131362273) as AppCompatImageView?) != null) {
                                        missingId = 2131362833
                                        val sizeText = ViewBindings.findChildViewById(view, 2131362833) as AppCompatTextView?
                                        if (sizeText != null) {
                                            missingId = 2131363061
                                            if ((ViewBindings.findChildViewById(view, 2131363061) as AppCompatTextView?) != null) {
                                                missingId = 2131363068
                                                if ((ViewBindings.findChildViewById(view, 2131363068) as AppCompatTextView?) != null) {
                                                    missingId = 2131363071
                                                    if ((ViewBindings.findChildViewById(view, 2131363071) as AppCompatTextView?) != null) {
                                                        missingId = 2131363109
                                                        val versionText =
                                                            ViewBindings.findChildViewById(view, 2131363109) as AppCompatTextView?
                                                        if (versionText != null) {
                                                            // The layout root must be a ConstraintLayout, or
                                                            // this cast throws.
                                                            val layout = view as ConstraintLayout
                                                            val binding = UninstallItemBinding()
                                                            binding.root = layout
                                                            binding.appIcon = appIcon
                                                            binding.lastUpdatedText = lastUpdatedText
                                                            binding.appNameText = appNameText
                                                            binding.divider = divider
                                                            binding.firstAccentView = firstAccentView
                                                            binding.secondAccentView = secondAccentView
                                                            binding.selectionIcon = selectionIcon
                                                            binding.sizeText = sizeText
                                                            binding.versionText = versionText
                                                            return UninstallViewHolder(binding)
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns missingId into a
        // readable resource name for the message.
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
    }

    override fun onBindViewHolder(holder: UninstallViewHolder, position: Int) {
        // The cast holds because DiffCallback(0) and this adapter both expect UnInstallModel
        // items.
        val model = getItem(position) as UnInstallModel

        // Loads through the application context, so the Glide request is tied to the application's
        // lifecycle rather than the activity's.
        val requestBuilder: RequestBuilder<*> =
            Glide.with(context.applicationContext).load(model.appIcon)

        val binding = holder.binding
        requestBuilder.into(binding.appIcon as AppCompatImageView)

        val appName = model.appName
        val appNameView = binding.appNameText as AppCompatTextView
        appNameView.text = appName
        (binding.versionText as AppCompatTextView).text = model.versionDetail
        (binding.sizeText as AppCompatTextView).text = model.sizeDetail

        val updateTime = model.lastUpdated
        // Formats lastUpdated as epoch milliseconds with a fixed US locale in the device time
        // zone; for example, 0 gives "Jan 01, 1970" under UTC.
        val formattedDate = SimpleDateFormat(
            "MMM dd, yyyy",
            Locale.US
        ).format(Date(updateTime))

        (binding.lastUpdatedText as AppCompatTextView).text = formattedDate
        // A TextView runs a marquee only while selected, so long names can scroll if the layout
        // enables marquee.
        appNameView.isSelected = true

        // Selected rows show the themed selection icon
        val isSelected = selectedPackages.contains(model.packageName)
        (binding.selectionIcon as AppCompatImageView).setImageResource(
            if (isSelected)
                AppUtils.getSelectedIcon(
                    context,
                    preferences
                )
            else
                2131230962
        )

        // A fresh listener replaces the one from the row's previous item on every bind and carries
        // this position, 0, the adapter and the model.
        holder.itemView.setOnClickListener(ItemClickListener(position, 0, this, model))

        val views = arrayOf(
            binding.firstAccentView as View,
            binding.secondAccentView as View
        )

        // SET_COLOR defaults to 0 when it was never stored. The result of AppUtils.getThemeColor
        // is used as a color resource id, which ContextCompat resolves for this context.
        val colorStateList: ColorStateList? = ContextCompat.getColorStateList(
            context,
            AppUtils.getThemeColor(
                context,
                preferences.getInt("SET_COLOR", 0)
            )
        )

        // Both accent views share one tint list; a null result leaves them with no tint.
        for (view in views) {
            view.backgroundTintList = colorStateList
        }
    }
}
