package views

import android.widget.TextView
import androidx.constraintlayout.utils.widget.ImageFilterView
import com.google.android.material.button.MaterialButton

/**
 * The asset views a stored native ad is shown in: icon, headline, body and call to action.
 */
class AdRequest(
    val icon: ImageFilterView,
    val headline: TextView,
    val body: TextView,
    val callToAction: MaterialButton,
)
