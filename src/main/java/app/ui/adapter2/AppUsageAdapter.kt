/*
 * Shows one card per app usage record, with the app's name, icon, launch count, event time, time
 * spent and a progress bar for its usage percentage. ListAdapter compares submitted lists with the
 * given item callback, then calls onBindViewHolder for each row that changed. onCreateViewHolder
 * inflates the row layout and looks up its nine required child views one by one. It fails with the
 * name of the first view it cannot find, so a layout that lacks a view fails as soon as a row is
 * created rather than later when it is bound.
 */
package app.ui.adapter2

import usage.AppUsageItemBinding

import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.DiffUtil

import bot.box.appusage.model.AppData

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.example.softupdate.R
import androidx.viewbinding.ViewBindings

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The parameter accepts a callback for AppData or any supertype; ListAdapter's constructor needs
 * the exact ItemCallback<AppData>, hence the unchecked cast.
 */
class AppUsageAdapter(diffComparator: DiffUtil.ItemCallback<in AppData>) :
    ListAdapter<AppData, AppUsageViewHolder>(diffComparator as DiffUtil.ItemCallback<AppData>) {

    /**
     * A single view type means every row is created and bound by the same pair of methods.
     */
    override fun getItemViewType(position: Int) = 0

    /**
     * Holders are reused across positions, so every view in the row is overwritten here; a field
     * left unset would keep the values of the row shown before.
     */
    override fun onBindViewHolder(holder: AppUsageViewHolder, position: Int) {
        val appItem = getItem(position)
        val binder = holder.binding
        with(binder) {

            // Set app name
            tvTitle.text = appItem.mName

            // Look up the app icon, falling back to a default drawable
            val packageManager = root.context.applicationContext.packageManager
            // getApplicationIcon throws NameNotFoundException when no installed package has that
            // name.
            val applicationIcon: Drawable = try {
                packageManager.getApplicationIcon(appItem.mPackageName)
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
                // The fallback gives a row for a missing package an icon of its own instead of
                // leaving the image view empty.
                root.context.applicationContext.resources.getDrawable(2131230858)
            }

            // Load app icon using Glide
            Glide.with(ivAppIcon.context)
                .load(applicationIcon)
                .apply(RequestOptions())
                .into(ivAppIcon)

            // Set usage count
            tvUsageCount.text = "${appItem.mCount} ${
                if (appItem.mCount > 1) tvUsageCount.context.getString(R.string.times) else
                    tvUsageCount.context.getString(R.string.time)
            }"

            // Format and set event time
            val formatter = SimpleDateFormat("yyyy.MM.dd HH:mm:ss", Locale.getDefault())
            // The event time is read as epoch milliseconds, as Date(long) expects, and printed in
            // the device's default time zone.
            val formattedTime = formatter.format(Date(appItem.mEventTime))
            tvBackgroundTime.text = formattedTime

            // Convert usage time into hours, minutes, and seconds
            val totalSeconds = appItem.mUsageTime / 1000

            // Traced with 3725 s: not under 3600, so the hours are 3725 / 3600 = 1, the minutes
            // are (3725 % 3600) / 60 = 125 / 60 = 2 and the seconds are 3725 % 60 = 5, giving "1h
            // 2m 5s"; 125 s gives "2m 5s".
            val arrangedDuration = if (totalSeconds < 60) {
                "${totalSeconds}s"
            } else if (totalSeconds < 3600) {
                "${totalSeconds / 60}m ${totalSeconds % 60}s"
            } else {
                "${totalSeconds / 3600}h ${(totalSeconds % 3600) / 60}m ${totalSeconds % 60}s"
            }
            tvUsageTime.text = arrangedDuration

            // The doubled percent sign prints a literal '%' after the value, which is rounded to
            // two decimals; the bar below uses the value truncated to an Int.
            Log.d(
                "AppDataAdapter", "bind: " + String.format(
                    Locale.getDefault(),
                    "%.2f%%",
                    appItem.percentage
                )
            )

            // Update progress bar
            pb.progress = appItem.percentage.toInt()
        }
    }

    // Creates a new ViewHolder for the AppData Card item view
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AppUsageViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is passed
        // only so the root's layout params are applied.
        val view = LayoutInflater.from(parent.context).inflate(2131558571, parent, false)
        // Find each required child view, remembering the id to report if it is missing
        var missingId = 2131361988
        // Each lookup runs only after the previous one succeeds, so missingId always holds the id
        // of the first view that was not found.
        val ivAppIcon = ViewBindings.findChildViewById(view, 2131361988) as AppCompatImageView?
        if (ivAppIcon != null) {
            missingId = 2131361990
            val tvTitle = ViewBindings.findChildViewById(view, 2131361990) as AppCompatTextView?
            if (tvTitle != null) {
                missingId = 2131362456
                val tvBackgroundTime = ViewBindings.findChildViewById(view, 2131362456) as AppCompatTextView?
                if (tvBackgroundTime != null) {
                    missingId = 2131362623
                    val tvUsageCount = ViewBindings.findChildViewById(view, 2131362623) as AppCompatTextView?
                    if (tvUsageCount != null) {
                        missingId = 2131362703
                        val pb = ViewBindings.findChildViewById(view, 2131362703) as ProgressBar?
                        if (pb != null) {
                            missingId = 2131362953
                            val tvUsageTime = ViewBindings.findChildViewById(view, 2131362953) as AppCompatTextView?
                            if (tvUsageTime != null) {
                                missingId = 2131363120
                                val separator = ViewBindings.findChildViewById(view, 2131363120) as View?
                                if (separator != null) {
                                    missingId = 2131363121
                                    val secondSeparator = ViewBindings.findChildViewById(view, 2131363121) as View?
                                    if (secondSeparator != null) {
                                        // The cast throws ClassCastException if the layout root is
                                        // not a ConstraintLayout.
                                        val binding = AppUsageItemBinding(
                                            view as ConstraintLayout, ivAppIcon, tvTitle,
                                            tvBackgroundTime, tvUsageCount, pb, tvUsageTime,
                                            separator, secondSeparator
                                        )
                                        return AppUsageViewHolder(binding)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its package:type/entry name, so the error
        // names the missing view.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
