/*
 * Dialog with three layouts selected by kind. The first constructor takes a DialogConfig and a
 * caller-chosen kind, and kinds 0 and 1 inflate and bind their views in onCreate. The
 * SharedPreferences constructor fixes kind 2 and binds its views during construction, so
 * onCreate's else branch only uses that binding. Every binding step looks up required child views
 * in a chain and reports the first absent one by resource name in a NullPointerException. Clicks
 * are delegated to ConfirmClickListener, DispatchingClickListener and UiCallback with numeric
 * codes.
 */
package app.dialog

import android.app.Dialog
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity

import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import androidx.viewbinding.ViewBindings
import com.google.android.material.button.MaterialButton

import binding.AdHolderBinding
import component.ActivityComponentBuilderImpl
import app.dialogs.config.DialogConfig
import app.installed.ui.DispatchingClickListener
import app.ui.UiCallback
import com.example.softupdate.utils.AppUtils
import com.brilaro.adssdk.advert.AnalyticsKt2
import androidx.core.content.ContextCompat

class MessageDialog: Dialog{
    /**
     * Holds an AdHolderBinding for kinds 0 and 1, or an ActivityComponentBuilderImpl from the
     * SharedPreferences constructor, so every use casts according to kind.
     */
    var binding : Any? = null
    val kind: Int
    val activity: FragmentActivity
    /**
     * A DialogConfig for the first constructor or SharedPreferences for the second; onCreate casts
     * it to match kind.
     */
    val arguments: Any?
    constructor(activity: FragmentActivity, attributes: DialogConfig, kind: Int) : super(activity, 2132018334) {
        // onCreate handles 0 and 1 and sends every other value to the branch that expects the
        // SharedPreferences binding.
        this.kind = kind
        this.activity = activity
        this.arguments = attributes
    }
    constructor(activity: FragmentActivity,data : SharedPreferences):super(activity){
        // Fixes kind to 2, which makes onCreate take its else branch that uses the binding built
        // below.
        kind = 2
        this.activity = activity
        this.arguments = data
        // Binding happens here instead of in onCreate, so a missing view makes the constructor
        // throw.
        val layoutInflater = activity.getSystemService("layout_inflater") as LayoutInflater
        val view = layoutInflater.inflate(2131558454, null, false)
        // Tracks the id of the view being looked up, reported if it is missing
        var missingId = 2131362013
        // Each lookup runs only after the previous one succeeded, and missingId is advanced just
        // before it, so on failure it names the first view that was not found.
        val firstView = ViewBindings.findChildViewById<View>(view, 2131362013)
        if (firstView != null) {
            missingId = 2131362208
            val secondView = ViewBindings.findChildViewById<View>(view, 2131362208)
            if (secondView != null) {
                missingId = 2131362213
                // These three lookups only check that the views exist; only firstView and
                // secondView are kept in the binding.
                if ((ViewBindings.findChildViewById(view, 2131362213) as TextView?) != null) {
                    missingId = 2131362360
                    if ((ViewBindings.findChildViewById(view, 2131362360) as ImageView?) != null) {
                        missingId = 2131362931
                        if ((ViewBindings.findChildViewById(view, 2131362931) as TextView?) != null) {
                            binding = ActivityComponentBuilderImpl(view as ConstraintLayout, firstView, secondView, 18)
                        }
                    }
                }
            }
        }
        // binding stays null if any lookup in the chain failed.
        if (binding == null) {
            // The last attempted id is turned into its resource name for the exception message.
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        when (kind) {
            0 -> {
                // super.onCreate runs before inflation in every branch.
                super.onCreate(savedInstanceState)
                val inflater = layoutInflater
                // Inflated with a null parent; the window size and gravity set below decide the
                // dialog's placement.
                val root = inflater.inflate(2131558442, null, false)
                // Tracks the id of the view being looked up, reported if it is missing
                var missingId = 2131362092
                val firstView = ViewBindings.findChildViewById(root, 2131362092) as TextView?
                if (firstView != null) {
                    missingId = 2131362103
                    val secondView = ViewBindings.findChildViewById(root, 2131362103) as TextView?
                    if (secondView != null) {
                        missingId = 2131362132
                        val checkBox = ViewBindings.findChildViewById(root, 2131362132) as CheckBox?
                        if (checkBox != null) {
                            missingId = 2131362990
                            val fourthView = ViewBindings.findChildViewById(root, 2131362990) as TextView?
                            if (fourthView != null) {
                                missingId = 2131363040
                                val fifthView = ViewBindings.findChildViewById(root, 2131363040) as TextView?
                                if (fifthView != null) {
                                    // Reached only when all five views were found, and the root
                                    // becomes the binding's root and content view.
                                    val layout = root as ConstraintLayout
                                    binding = AdHolderBinding(layout, firstView, secondView, checkBox, fourthView, fifthView, 21)
                                    setContentView(layout)
                                    val attrs = arguments as DialogConfig
                                    val isCancelable: Boolean = attrs.cancelable
                                    val window = window
                                    // Replaces the default dialog window background with a
                                    // transparent one; MATCH_PARENT width with WRAP_CONTENT height
                                    // gives a full-width dialog as tall as its content, centered
                                    // by gravity.
                                    window?.setBackgroundDrawableResource(android.R.color.transparent)
                                    window?.setLayout(
                                        WindowManager.LayoutParams.MATCH_PARENT,
                                        WindowManager.LayoutParams.WRAP_CONTENT
                                    )
                                    window?.setGravity(Gravity.CENTER)
                                    // Whether the back key cancels the dialog follows
                                    // DialogConfig.cancelable.
                                    setCancelable(isCancelable)
                                    // binding was assigned just above, so these null checks pass
                                    // on this path.
                                    val binding2 = binding as AdHolderBinding?

                                    if (binding2 != null) {
                                        val title = attrs.title
                                        val length1 = title.length
                                        // An empty title or message leaves the layout's own text
                                        // unchanged; for example, a title of "" skips the
                                        // assignment.
                                        if (length1 > 0) (binding2.titleView as TextView).text = title
                                        val message = attrs.message
                                        if (message.length > 0) (binding2.messageView as TextView).text = message
                                    }
                                    // Both clickable views use ConfirmClickListener with this
                                    // dialog and differ only in code 0 or 1.
                                    if (binding2 != null) {
                                        (binding2.primaryView as TextView).setOnClickListener(ConfirmClickListener(this,0))
                                    }
                                    if (binding2 != null) {
                                        (binding2.actionView as TextView).setOnClickListener(ConfirmClickListener(this,1))
                                    }
                                    // Returning here skips the exception below, which is reached
                                    // only when a lookup failed.
                                    return
                                }
                            }
                        }
                    }
                }
                val resourceName = root.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }
            1 -> {
                super.onCreate(savedInstanceState)

                val inflater = layoutInflater
                val inflatedView = inflater.inflate(2131558443, null, false)
                // Tracks the id of the view being looked up, reported if it is missing
                var missingId = 2131361987
                val ivIcon = ViewBindings.findChildViewById(inflatedView, 2131361987) as ImageView?
                if (ivIcon != null) {
                    missingId = 2131362103
                    // Same chained lookup as kind 0, but the second view is a MaterialButton and
                    // the ConstraintLayout is checked only for presence.
                    val button = ViewBindings.findChildViewById(inflatedView, 2131362103) as MaterialButton?
                    if (button != null) {
                        missingId = 2131362137
                        if ((ViewBindings.findChildViewById(inflatedView, 2131362137) as ConstraintLayout?) != null) {
                            missingId = 2131362376
                            val thirdView = ViewBindings.findChildViewById(inflatedView, 2131362376) as ImageView?
                            if (thirdView != null) {
                                missingId = 2131362990
                                val fourthView = ViewBindings.findChildViewById(inflatedView, 2131362990) as TextView?
                                if (fourthView != null) {
                                    missingId = 2131363040
                                    val fifthView = ViewBindings.findChildViewById(inflatedView, 2131363040) as TextView?
                                    if (fifthView != null) {
                                        val layout = inflatedView as ConstraintLayout
                                        // The same binding class holds different view types than
                                        // in kind 0, so the casts of primaryView to ImageView and
                                        // actionView to MaterialButton below are valid only for
                                        // this layout.
                                        binding = AdHolderBinding(layout, ivIcon, button, thirdView, fourthView, fifthView, 22)
                                        setContentView(layout)

                                        val config = arguments as DialogConfig
                                        val cancelable = config.cancelable
                                        val window = window

                                        window?.setBackgroundDrawableResource(android.R.color.transparent)
                                        window?.setLayout(
                                            ViewGroup.LayoutParams.MATCH_PARENT,
                                            ViewGroup.LayoutParams.WRAP_CONTENT
                                        )
                                        window?.setGravity(Gravity.CENTER)

                                        setCancelable(cancelable)

                                        // Passes whether the night theme is active
                                        val op = UiCallback(17,this)
                                        // Configuration.isNightModeActive exists from API 30.
                                        // Older versions mask uiMode with UI_MODE_NIGHT_MASK
                                        // (0x30) and compare the result with UI_MODE_NIGHT_YES
                                        // (32); for example, uiMode 0x21 masks to 0x20, which is
                                        // 32, giving true.
                                        if ( Build.VERSION.SDK_INT >= 30) {
                                            val context = activity
                                            op.invoke(context?.resources?.configuration?.isNightModeActive ?: false)
                                        } else {
                                            val context = activity
                                            val currentNightMode = context?.resources?.configuration?.uiMode?.and(0x30)
                                            op.invoke(currentNightMode == 32)
                                        }

                                        val bindingg = binding as? AdHolderBinding

                                        if (bindingg != null) {
                                            val title = config.title

                                            if (title.length > 0) {
                                                (bindingg.titleView as TextView).text = title
                                            }

                                            val message = config.message
                                            if (message.length > 0) {
                                                (bindingg.messageView as TextView).text = message
                                            }

                                            // Glide loads a drawable resource into the view,
                                            // center-cropped, with the request tied to the view's
                                            // lifecycle.
                                            val imageView = bindingg.primaryView as ImageView
                                            // Clips the drawn image to the view's outline so the
                                            // cropped picture stays inside the view's shape.
                                            imageView.clipToOutline = true

                                            (Glide.with(imageView).load(2131689472).centerCrop() as RequestBuilder<*>).into(imageView)
                                        }

                                        val bindingg3 = binding as? AdHolderBinding
                                        // Only the action button gets this listener, built with
                                        // this dialog and code 17.
                                        val clickHandler = DispatchingClickListener(this, 17)
                                        if (bindingg3 != null) {
                                            (bindingg3.actionView as MaterialButton).setOnClickListener(clickHandler)
                                        }
                                        // Returning here skips the missing-view exception, just as
                                        // in kind 0.
                                        return
                                    }
                                }
                            }
                        }
                    }
                }
                // Reports the first absent view from the kind 1 chain.
                val resName = inflatedView.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: $resName")
            }
            else-> {
                super.onCreate(savedInstanceState)
                // No inflation happens here: the view tree and binding come from the
                // SharedPreferences constructor.
                val binding = binding as ActivityComponentBuilderImpl
                setContentView(binding.root as ConstraintLayout)
                // Logs an analytics event each time this dialog is created.
                AnalyticsKt2.logItem("check_update_dialog_onCreate", "check_update_dialog_onCreate")
                // Unlike kinds 0 and 1, touching outside the window dismisses this dialog.
                setCanceledOnTouchOutside(true)
                window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                // Window width is 80% of the display width, truncated to an integer; on a
                // 1080-pixel-wide display that is 864 pixels, and the height wraps the content.
                val displayMetrics = DisplayMetrics()
                activity.windowManager.defaultDisplay.getMetrics(displayMetrics)
                val width = (displayMetrics.widthPixels * 0.8).toInt()
                window?.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
                // The stored SET_COLOR value, or 0 when absent, is mapped by
                // AppUtils.getThemeColor to a color resource that tints firstView's background.
                val code: Int = AppUtils.getThemeColor(activity,(arguments as SharedPreferences).getInt("SET_COLOR", 0))
                val tintedView = binding.firstView as View
                tintedView.backgroundTintList = ContextCompat.getColorStateList(activity,code)
                // firstView uses DispatchingClickListener with code 21, and secondView passes its
                // click action's argument to UiCallback with code 20.
                tintedView.setOnClickListener(DispatchingClickListener(this,21))
                AppUtils.setClickAction(binding.secondView as View) { UiCallback(20, this).invoke(it) }
            }
        }
    }
}
