package app.restore

import android.view.View
import android.widget.RadioGroup
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * Views of the restore sort dialog (dialog_sort_restore): the confirm and dismiss buttons and the
 * group of sort options.
 */
class FragmentRestoreInitialBinding(
    val root: ConstraintLayout,
    val confirmView: View,
    val dismissView: View,
    val radioGroup: RadioGroup
)
