package usage

import android.view.View
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/**
 * View binding of one row of the app usage list (app_usage_item): the app's icon and name, the
 * time of its last use, its launch count, its share of the total as a progress bar, its usage
 * time, and the two separators.
 */
class AppUsageItemBinding(
    val rootView: ConstraintLayout,
    val ivAppIcon: AppCompatImageView,
    val tvTitle: AppCompatTextView,
    val tvBackgroundTime: AppCompatTextView,
    val tvUsageCount: AppCompatTextView,
    val pb: ProgressBar,
    val tvUsageTime: AppCompatTextView,
    val separator: View,
    val secondSeparator: View,
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView
}
