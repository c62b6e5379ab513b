/*
 * Builds one of five dialog layouts in onCreate, chosen by kind, which the constructor sets. The
 * first constructor takes a FragmentActivity, a cancelable flag and a kind, and uses the custom
 * alert style. The second constructor fixes kind 4, keeps an optional ConstraintLayout in the
 * activity field and a message in binding. Each branch inflates its layout and checks its required
 * child views in order. A missing view raises NullPointerException with that view's resource name.
 * Otherwise the found views are wrapped, the window is sized and made transparent, and listeners
 * are attached. binding holds the message before onCreate in kind 4, or the view wrapper after
 * onCreate in kinds 0 to 3.
 */
package app.dialogs

import android.app.Dialog
import android.os.Bundle
import android.view.KeyEvent
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.graphics.drawable.toDrawable
import androidx.fragment.app.FragmentActivity
import app.ui.UiCallback
import component.ActivityComponentBuilderImpl
import app.installed.ui.DispatchingClickListener
import app.update.DialogDismissListener
import app.update.DialogShowListener
import app.support.CompatUtils
import com.example.softupdate.R
import androidx.viewbinding.ViewBindings
import com.brilaro.adssdk.advert.logItem

class AppDialog : Dialog {
    /**
     * Typed as KeyEvent.Callback? because it holds either the FragmentActivity from the first
     * constructor or a ConstraintLayout (or null) from the second, and both implement that
     * interface.
     */
    val activity: KeyEvent.Callback?
    val cancelable: Boolean
    /**
     * Picks the onCreate branch: 0, 1, 2 and 3 have their own layouts, and every other value,
     * including the 4 set by the second constructor, shows the progress layout.
     */
    val kind:Int
    /**
     * Holds the message String passed to the second constructor, or, in kinds 0 to 3, the
     * ActivityComponentBuilderImpl created in onCreate, so readers must cast it for the branch in
     * use.
     */
    var binding: Any? = null

    /**
     * Kinds 2 and 3 later cast activity to FragmentActivity, so those kinds need this constructor.
     */
    constructor(activity: FragmentActivity, cancelable:Boolean, cl:Int): super(activity, R.style.CustomAlertDialog) {
        this.kind=cl
        this.activity=activity
        this.cancelable=cancelable
    }
    /**
     * Uses the default dialog theme. A null layout makes onCreate show the inflated progress
     * layout instead, and a null text leaves the label's text unchanged.
     */
    constructor(activity: FragmentActivity, layout: ConstraintLayout?, text:String?) : super(activity) {
        this.kind = 4
        this.activity=layout
        this.cancelable=true
        this.binding= text
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        when (kind){
            0->{
                super.onCreate(savedInstanceState)
                // Inflated with no parent and not attached, so the root is handed whole to
                // setContentView below.
                val rootView = layoutInflater.inflate(R.layout.app_dialog_x , null, false)
                // Starts at the first id checked and is moved forward before each lookup, so when
                // a lookup returns null, the throw after the run block names exactly that view.
                var missingId = 2131362085
                // Returns from onCreate once every required view is found; otherwise falls through to the throw.
                run {
                    val view1 = ViewBindings.findChildViewById(rootView, 2131362085) as ImageView? ?: return@run
                    missingId = 2131362087
                    val button = ViewBindings.findChildViewById(rootView, 2131362087) as Button? ?: return@run
                    missingId = 2131362404
                    ViewBindings.findChildViewById(rootView, 2131362404) as ImageView? ?: return@run
                    missingId = 2131362990
                    ViewBindings.findChildViewById(rootView, 2131362990) as TextView? ?: return@run
                    missingId = 2131363040
                    ViewBindings.findChildViewById(rootView, 2131363040) as TextView? ?: return@run
                    // The root must be a ConstraintLayout; any other root type throws
                    // ClassCastException here.
                    val layout = rootView as ConstraintLayout
                    this@AppDialog.binding = ActivityComponentBuilderImpl(layout, view1, button)
                    setContentView(layout)
                    // Full width, height fitted to content; applied after setContentView so the
                    // window already has its content.
                    window?.setLayout(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT)
                    // Colour 0 is fully transparent, so only the layout's own background is drawn
                    // and the window's default frame does not show.
                    window?.setBackgroundDrawable(0x00000000.toDrawable())
                    // Controls whether the back key can dismiss this dialog, as passed to the
                    // first constructor.
                    setCancelable(cancelable)
                    // In this kind the wrapper was built as (layout, image, button), so secondView
                    // is the button (action 0) and firstView is the image (action 1).
                    val b=binding as ActivityComponentBuilderImpl
                    (b.secondView as Button).setOnClickListener(DialogActionListener(this, 0))
                    (b.firstView as ImageView).setOnClickListener(DialogActionListener(this, 1))
                    return
                }
                throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(missingId))
        }
            1-> {
                super.onCreate(savedInstanceState)
                val rootView =layoutInflater.inflate(R.layout.app_dialog_more , null, false)
                var missingId = 2131361987
                run {
                    ViewBindings.findChildViewById(rootView, 2131361987) as ImageView? ?: return@run
                    missingId = 2131362087
                    val button = ViewBindings.findChildViewById(rootView, 2131362087) as Button? ?: return@run
                    missingId = 2131362990
                    ViewBindings.findChildViewById(rootView, 2131362990) as TextView? ?: return@run
                    missingId = 2131363027
                    val view1 = ViewBindings.findChildViewById(rootView, 2131363027) as TextView? ?: return@run
                    missingId = 2131363040
                    ViewBindings.findChildViewById(rootView, 2131363040) as TextView? ?: return@run
                    val layout = rootView as ConstraintLayout
                    // Here the button goes first and a text view second, so the listeners below
                    // map firstView to option 0 and secondView to option 1.
                    binding = ActivityComponentBuilderImpl(layout, button, view1, 22)
                    setContentView(layout)
                    window?.setLayout(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT)
                    window?.setBackgroundDrawable(0x00000000.toDrawable())
                    setCancelable(cancelable)
                    val b =binding as ActivityComponentBuilderImpl
                    (b.firstView as Button).setOnClickListener(DialogOptionListener(this, 0))
                    (b.secondView as TextView).setOnClickListener(DialogOptionListener(this, 1))
                    return
                }
                throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(missingId))

            }
            2-> {
                super.onCreate(savedInstanceState)
                val rootView = layoutInflater.inflate(R.layout.app_dialog_wait , null, false)
                var missingId = 2131361987
                run {
                    val view1 = ViewBindings.findChildViewById(rootView, 2131361987) as ImageView? ?: return@run
                    missingId = 2131362087
                    val button = ViewBindings.findChildViewById(rootView, 2131362087) as Button? ?: return@run
                    missingId = 2131362990
                    ViewBindings.findChildViewById(rootView, 2131362990) as TextView? ?: return@run
                    missingId = 2131363040
                    ViewBindings.findChildViewById(rootView, 2131363040) as TextView? ?: return@run
                    val layout = rootView as ConstraintLayout
                    binding = ActivityComponentBuilderImpl(layout, view1, button)
                    setContentView(layout)
                    window?.setLayout(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT)
                    window?.setBackgroundDrawable(0x00000000.toDrawable())
                    setCancelable(cancelable)
                    // The night-mode result is passed to a UiCallback bound to this dialog.
                    // activity must be a FragmentActivity, or the cast on the next line throws
                    // ClassCastException.
                    val callback2 = UiCallback(12, this)
                    CompatUtils.queryNightMode(activity as FragmentActivity) { callback2.invoke(it) }
                    val b =binding as ActivityComponentBuilderImpl
                    (b.secondView as Button).setOnClickListener(DispatchingClickListener(this, 11))
                    return
                }
                throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(missingId))
            }
            3-> {
                super.onCreate(savedInstanceState)
                val rootView = layoutInflater.inflate(R.layout.app_dialog_exit , null, false)
                var missingId = 2131361987
                run {
                    val view1 = ViewBindings.findChildViewById(rootView, 2131361987) as ImageView? ?: return@run
                    missingId = 2131362087
                    // Unlike the other kinds, this view is looked up as a TextView. It is then
                    // underlined and made clickable below.
                    val view2 = ViewBindings.findChildViewById(rootView, 2131362087) as TextView? ?: return@run
                    missingId = 2131362990
                    ViewBindings.findChildViewById(rootView, 2131362990) as TextView? ?: return@run
                    missingId = 2131363040
                    ViewBindings.findChildViewById(rootView, 2131363040) as TextView? ?: return@run
                    val layout = rootView as ConstraintLayout
                    binding = ActivityComponentBuilderImpl(layout, view1, view2, 23)
                    setContentView(layout)
                    window?.setLayout(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT)
                    window?.setBackgroundDrawable(0x00000000.toDrawable())
                    setCancelable(cancelable)
                    val callback2 = UiCallback(13, this)
                    CompatUtils.queryNightMode(this.activity as FragmentActivity) { callback2.invoke(it) }
                    // Inside with, this refers to the wrapper, so the listener below names the
                    // dialog as this@AppDialog.
                    with(binding as ActivityComponentBuilderImpl){
                        val link = secondView as TextView
                        // 8 is the underline paint flag
                        link.paintFlags = link.paintFlags or 8
                        link.setOnClickListener(DispatchingClickListener(this@AppDialog, 12))
                    }
                    return
                }
                throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(missingId))
            }
            else-> {
                super.onCreate(savedInstanceState)
                val rootView = layoutInflater.inflate(R.layout.progress_note, null, false)
                // This branch checks views through named ids, in the order progress bar,
                // bitmapImage container, text view.
                var missingId = R.id.progress_bar
                run {
                    ViewBindings.findChildViewById(rootView, R.id.progress_bar) as ProgressBar? ?: return@run
                    missingId = R.id.bitmapImage
                    ViewBindings.findChildViewById(rootView, R.id.bitmapImage) as ConstraintLayout? ?: return@run
                    missingId = R.id.text_view
                    val view3 = ViewBindings.findChildViewById(rootView, R.id.text_view) as TextView? ?: return@run
                    val layout = rootView as ConstraintLayout
                    // A layout passed to the second constructor is shown in place of the inflated
                    // one. The inflated views are still checked above, even though they are not
                    // displayed in that case.
                    val shown = if (this.activity!=null) this.activity as ConstraintLayout else layout
                    setContentView(shown)
                    // binding is non-null here only when the second constructor received text. If
                    // the shown layout has no text_view, the text is set on the inflated view3
                    // instead.
                    this.binding?.let{
                        (shown.findViewById<TextView>(R.id.text_view) ?: view3).text=it as String
                    }
                    logItem("LoadingDialogOnCreate", "LoadingDialogOnCreate-->Called")
                    window?.setBackgroundDrawable(0x00000000.toDrawable())
                    // In this branch cancelable only chooses the size: true fills the screen and
                    // false wraps the content.
                    if (cancelable) window?.setLayout(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT)
                    else window?.setLayout(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT)
                    // Always non-cancelable, and outside touches are ignored too, so only code can
                    // dismiss this dialog, whatever cancelable holds.
                    setCancelable(false)
                    setCanceledOnTouchOutside(false)
                    setOnDismissListener(DialogDismissListener(2))
                    setOnShowListener(DialogShowListener(2))
                    return
                }
                throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(missingId))
            }
        }
    }
}
