package app.ui.binding

import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.imageview.ShapeableImageView

/**
 * Views of the uninstall result dialog (dialog_uninstall_result): close icon and button, ad frame
 * with its shimmer, up to four app icons with names, and the count line.
 */
class UsageNormalItemBinding(
    val root: ConstraintLayout,
    val imageAction: AppCompatImageView,
    val textAction: AppCompatTextView,
    val adContainer: FrameLayout,
    val appIcon1: ShapeableImageView,
    val appIcon2: ShapeableImageView,
    val appIcon3: ShapeableImageView,
    val appIcon4: ShapeableImageView,
    val shimmerLayout: ShimmerBinding,
    val appName1: AppCompatTextView,
    val appName2: AppCompatTextView,
    val appName3: AppCompatTextView,
    val appName4: AppCompatTextView,
    val countText: AppCompatTextView
)
