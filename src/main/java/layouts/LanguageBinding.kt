package layouts

import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import placeholders.AdPlaceholderBinding

/**
 * Views of the language screen that LanguageFragment keeps (kind 25).
 */
class LanguageBinding(
    val root: ConstraintLayout,
    val backButton: AppCompatImageView,
    val adFrame: FrameLayout,
    val adPlaceholder: AdPlaceholderBinding,
    val languageList: RecyclerView,
    val doneButton: AppCompatImageView,
    val kind: Int,
)
