/*
 * Shows a rounded dialog in one of two modes, chosen by which constructor runs: a themed card with
 * confirm and cancel taps, or a card that hosts a native ad with a close button and a text button.
 * Each constructor inflates its own layout and checks that every required child view is there. It
 * then builds the matching binding before onCreate runs. The native flag set by the second
 * constructor tells onCreate which binding and setup to use. Only the fields of the chosen mode
 * are ever assigned, so the other mode's lateinit fields stay uninitialised.
 */
package app.dialogs2

import android.app.Dialog
import android.content.Context
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import com.example.softupdate.core.funtions.setClickAction
import com.example.softupdate.utils.AppUtils
import com.example.softupdate.utils.getThemeColor
import androidx.viewbinding.ViewBindings
import com.google.android.material.card.MaterialCardView
import app.torbedor.TorbeDorAction
import app.update.DialogShowListener
import app.ui.binding.CardContainerBinding
import app.ui.binding.ShimmerBinding
import app.adholder.AdHolderBinding
import app.nativead.NativeAdLoader

class SoftUpdateDialog : Dialog {
    /**
     * Starts false, which is card mode, and only the three-argument constructor sets it to true;
     * onCreate branches on it, so it must match the binding that was built.
     */
    private var native = false
    lateinit var activity: FragmentActivity
    /**
     * Only the card-mode constructor sets binding1, and only the ad-mode constructor sets
     * binding2, preferences and action; reading a field of the other mode throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding1: CardContainerBinding
    lateinit var binding2: AdHolderBinding
    lateinit var preferences: SharedPreferences
    lateinit var action: TorbeDorAction


    /**
     * Card-mode constructor: inflates the layout without a parent, builds binding1 and stores the
     * two callbacks that the card and divider taps in onCreate will run.
     */
    constructor(context: FragmentActivity, onConfirm: () -> Unit, onCancel: () -> Unit) : super(context) {
        this.activity = context
        val view = (context.getSystemService("layout_inflater") as LayoutInflater)
            .inflate(2131558446, null, false)
        // Every required child view must be present, otherwise the id of the missing one is reported
        var missingId = 2131361821
        // bound stays null unless every nested lookup succeeds, and missingId always holds the id
        // of the lookup being tried; for example, if the card is found but the next text view is
        // not, the exception names that text view's id.
        var bound: CardContainerBinding? = null
        val cardView = ViewBindings.findChildViewById(view, 2131361821) as MaterialCardView?
        if (cardView != null) {
            missingId = 2131361970
            // These text and image views are only checked for presence; the binding keeps just the
            // root, the card and the divider.
            if ((ViewBindings.findChildViewById(view, 2131361970) as TextView?) != null) {
                missingId = 2131362202
                if ((ViewBindings.findChildViewById(view, 2131362202) as TextView?) != null) {
                    missingId = 2131362208
                    val dividerView = ViewBindings.findChildViewById(view, 2131362208) as View?
                    if (dividerView != null) {
                        missingId = 2131362356
                        if ((ViewBindings.findChildViewById(view, 2131362356) as ImageView?) != null) {
                            missingId = 2131362931
                            if ((ViewBindings.findChildViewById(view, 2131362931) as TextView?) != null) {
                                bound = CardContainerBinding(view as ConstraintLayout, cardView, dividerView)
                            }
                        }
                    }
                }
            }
        }
        // Construction fails here with the missing view's resource name, so a dialog whose
        // binding1 is unset cannot be created through this constructor.
        binding1 = bound
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        this.onConfirm = onConfirm
        this.onCancel = onCancel
    }

    /**
     * These are lateinit with no initializer, so the values the constructor assigns above remain
     * in place; onConfirm runs on a card tap and onCancel on a divider tap.
     */
    lateinit var onConfirm: () -> Unit
    lateinit var onCancel: () -> Unit


    /**
     * Ad-mode constructor: sets native first, then inflates the ad layout whose root is a
     * MaterialCardView and builds binding2.
     */
    constructor(
        context: FragmentActivity,
        preferences: SharedPreferences,
        action: TorbeDorAction
    ) : super(context) {
        native = true
        this.activity = context
        val view = (context.getSystemService("layout_inflater") as LayoutInflater)
            .inflate(2131558487, null, false)
        // Every required child view must be present, otherwise the id of the missing one is reported
        var missingId = 2131362083
        var bound: AdHolderBinding? = null
        val closeButton = ViewBindings.findChildViewById(view, 2131362083) as AppCompatImageButton?
        if (closeButton != null) {
            missingId = 2131362301
            val adContainer = ViewBindings.findChildViewById(view, 2131362301) as FrameLayout?
            if (adContainer != null) {
                missingId = 2131362419
                if ((ViewBindings.findChildViewById(view, 2131362419) as AppCompatImageView?) != null) {
                    missingId = 2131362582
                    val shimmerView = ViewBindings.findChildViewById(view, 2131362582) as View?
                    if (shimmerView != null) {
                        // The shimmer view is wrapped in its own ShimmerBinding as soon as it is
                        // found, before the remaining ids are checked.
                        val shimmer = ShimmerBinding.bind(shimmerView)
                        missingId = 2131362995
                        if ((ViewBindings.findChildViewById(view, 2131362995) as AppCompatTextView?) != null) {
                            missingId = 2131363076
                            val textButton = ViewBindings.findChildViewById(view, 2131363076) as AppCompatTextView?
                            if (textButton != null) {
                                // The image view and the first text view are only checked; the
                                // binding receives the root, close button, ad container, shimmer,
                                // text button and the constant 24.
                                bound = AdHolderBinding(
                                    view as MaterialCardView,
                                    closeButton,
                                    adContainer,
                                    shimmer,
                                    textButton,
                                    24
                                )
                            }
                        }
                    }
                }
            }
        }
        binding2 = bound
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        // preferences and action are set only after the binding succeeds, and onCreate later uses
        // them for the ad load and both close taps.
        this.preferences = preferences
        this.action = action
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Both branches call super.onCreate before setContentView.
        if (native) {
            super.onCreate(savedInstanceState)
            setContentView(binding2.root as MaterialCardView)
            window?.apply {
                // This resolves to the dialog's setCancelable, so back presses and outside touches
                // do not dismiss it; only the two click handlers below end it, through
                // action.close().
                setCancelable(false)
                // The transparent window background leaves only the card's own shape visible, and
                // WRAP_CONTENT sizes the window to the card.
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                setLayout(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }

            binding2.apply {
                (textButton as AppCompatTextView).setOnClickListener {
                    action.close()
                }
                (closeButton as AppCompatImageButton).setOnClickListener {
                    action.close()
                }
                // Hands the preferences, the activity, the ad container and the shimmer's root
                // view to NativeAdLoader to fill the container.
                NativeAdLoader.showNativeAd(
                    preferences,
                    activity,
                    adContainer as FrameLayout,
                    (shimmer as ShimmerBinding).rootView
                )
            }
        }else{

            super.onCreate(savedInstanceState)
            setContentView(binding1.rootView)
            // Unlike ad mode, only outside touches are blocked here; a back press can still cancel
            // the dialog.
            setCanceledOnTouchOutside(false)
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val metrics = DisplayMetrics()
            activity.windowManager.defaultDisplay.getMetrics(metrics)
            // The width is 90% of the display width, truncated; for example, 1080 px gives 972 px.
            val width = (metrics.widthPixels * 0.9).toInt()
            window?.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
            // The theme index comes from the "SoftUpdates" preferences rather than the preferences
            // field, which is unset in this mode; a missing key gives index 0.
            val prefs = context.getSharedPreferences("SoftUpdates", Context.MODE_PRIVATE)
            val selectedTheme = prefs.getInt("SET_COLOR", 0)
            val themeColor = activity.getThemeColor(selectedTheme)


            binding1.cardView.setCardBackgroundColor(activity.getColor(themeColor))
            // Neither tap dismisses the dialog here; closing is left to the callbacks.
            binding1.cardView.setClickAction {
                onConfirm()
            }
            binding1.dividerView.setClickAction {
                onCancel()
            }

            // Registered with kind 6, whereas UpdateDialog registers kind 5.
            setOnShowListener(DialogShowListener(6))
        }
    }
}
