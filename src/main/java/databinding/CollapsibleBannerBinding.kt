package databinding

import android.view.View
import android.widget.FrameLayout

/**
 * A collapsible banner slot: the frame the banner goes into and the layout around it, hidden while
 * the frame holds no banner.
 */
class CollapsibleBannerBinding(val frameLayoutCollapsable: FrameLayout, val adLayout: View)
