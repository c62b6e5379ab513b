package app.ui.databinding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/** View binding of one Android release row (item_android_version): icon, name and date. */
class ItemAndroidAdapterBinding(
    val rootView: ConstraintLayout,
    val versionName: TextView,
    val versionIcon: ImageView,
    val versionDate: TextView,
) : ViewBinding {
    override fun getRoot(): View = rootView
}
