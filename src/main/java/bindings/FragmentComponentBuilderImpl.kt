package bindings

import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.textview.MaterialTextView

/**
 * Views of the splash screen that SplashScreen keeps.
 */
class FragmentComponentBuilderImpl(
    val root: ConstraintLayout,
    val splashImage: AppCompatImageView,
    val labelText: MaterialTextView,
    val progressBar: ProgressBar,
)
