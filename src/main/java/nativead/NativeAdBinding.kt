/*
 * View binding for the native ad layout: inflate inflates it without attaching it and can add it
 * to the parent afterwards, while bind looks up the five asset views by id and either returns a
 * binding or fails on the first one missing. The alias getters all return the same five views or
 * the root.
 */
package nativead

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.viewbinding.ViewBinding
import com.example.softupdate.R
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.android.material.button.MaterialButton

/**
 * Binding of the native ad layout (res/layout/native_ad.xml) that the screens inflate and hand to
 * NativeAdLoader: the NativeAdView root with its icon, headline, body, call-to-action button and
 * media view. The screens name the same views differently; the extra getters give each name.
 */
class NativeAdBinding(
    val rootView: NativeAdView,
    val adIcon: ImageFilterView,
    val adHeadline: TextView,
    val adBody: TextView,
    val callToAction: MaterialButton,
    val mediaView: MediaView,
) : ViewBinding {
    /**
     * The return type is narrowed, so Kotlin callers get a NativeAdView rather than a plain View.
     */
    override fun getRoot(): NativeAdView = rootView

    val nativeAdView: NativeAdView get() = rootView
    val adView: NativeAdView get() = rootView
    val iconView: ImageFilterView get() = adIcon
    val adAppIcon: ImageFilterView get() = adIcon
    val headlineView: TextView get() = adHeadline
    val bodyView: TextView get() = adBody
    val adCallToAction: MaterialButton get() = callToAction
    val adButton: MaterialButton get() = callToAction
    val ctaBtn: MaterialButton get() = callToAction
    val callToActionButton: MaterialButton get() = callToAction
    val adMedia: MediaView get() = mediaView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): NativeAdBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): NativeAdBinding {
            // Inflating with attachToParent false returns the layout root rather than the parent;
            // the view is added to the parent by hand on the next line.
            val view = inflater.inflate(R.layout.native_ad, parent, false)
            if (attachToParent) parent?.addView(view)
            return bind(view)
        }

        @JvmStatic
        fun bind(view: View): NativeAdBinding {
            // missing tracks the id being checked, so the exception names the first view not
            // found; for example, with the icon and headline present but no body, it reports
            // ad_body.
            var missing = R.id.ad_app_icon
            val icon = view.findViewById<ImageFilterView>(R.id.ad_app_icon)
            if (icon != null) {
                missing = R.id.ad_headline
                val headline = view.findViewById<TextView>(R.id.ad_headline)
                if (headline != null) {
                    missing = R.id.ad_body
                    val body = view.findViewById<TextView>(R.id.ad_body)
                    if (body != null) {
                        missing = R.id.adButton
                        val button = view.findViewById<MaterialButton>(R.id.adButton)
                        if (button != null) {
                            missing = R.id.ad_media
                            val media = view.findViewById<MediaView>(R.id.ad_media)
                            if (media != null) {
                                // The cast expects the layout root to be a NativeAdView; any other
                                // root type throws ClassCastException.
                                return NativeAdBinding(view as NativeAdView, icon, headline, body, button, media)
                            }
                        }
                    }
                }
            }
            // Reached only when a lookup returned null; getResourceName turns the id into its full
            // resource name for the message.
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missing))
        }
    }
}
