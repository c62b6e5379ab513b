package app.sorting

import android.view.View
import android.widget.RadioButton
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * Views of the usage sort dialog (usage_item_sorting): the confirm and dismiss buttons and the
 * three sort options.
 */
class UsageItemSortingBinding(
    val root: ConstraintLayout,
    val confirmView: View,
    val dismissView: View,
    val radioButton1: RadioButton,
    val radioButton2: RadioButton,
    val radioButton3: RadioButton
)
