package app.dialogs2

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.LayoutRowBinding
import app.ui.binding.ListBindingBase
import com.example.softupdate.R

/**
 * The views of dialog_installed_apps_detail (ListBindingBase) under the names that the app detail
 * dialog, the app picker dialog and their ad callbacks use: the local app's icon, name and version,
 * the back arrow, the app list, the native-ad frame (frameLayout), the banner frame
 * (frameLayoutCollapsable), the ad area (content) and its loading placeholder (infoBinding).
 */
class AppListDialogViews(val base: ListBindingBase) {

    /**
     * An included layout known by the one view the callers read from it.
     */
    class Include(val view: View) {
        val container: View get() = view
        val loadingLayout: View get() = view
        val shimmerContainerBanner: View get() = view
        val root: View get() = view
    }

    val root: View get() = base.root
    val arrow: AppCompatImageView get() = base.arrow
    val backBtn: AppCompatImageView get() = base.arrow
    val list: RecyclerView get() = base.list
    val rvLatestApps: RecyclerView get() = base.list
    val localImg: ImageView get() = base.logo
    val localAppName: TextView get() = base.heading
    val localAppVersionCode: TextView get() = base.description
    val frameLayout: FrameLayout get() = base.panelTop
    val frameLayoutCollapsable: FrameLayout get() = base.panelBottom
    val content: ConstraintLayout get() = base.content
    val infoBinding: LayoutRowBinding get() = base.infoBinding
    val loadingLayout: LayoutRowBinding get() = base.infoBinding

    /** The banner's include: its container is the ad area. */
    val bannerLayout: Include get() = Include(base.content)

    /** The loading placeholder shown while the banner loads. */
    val bannerAdShimmerWrapper: Include get() = Include(base.infoBinding.root)

    /** The loading placeholder shown while an ad loads. */
    val adContainer: Include get() = Include(base.infoBinding.root)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): AppListDialogViews =
            AppListDialogViews(
                DataBindingUtil.inflate(inflater, R.layout.dialog_installed_apps_detail, null, false)
            )
    }
}
