/*
 * Builds a dialog on the full-screen style whose layout, view holder and click wiring are chosen
 * by the variant number when the dialog is created. Each branch inflates its layout, checks that
 * every required child view exists and wraps those views in a holder kept in binding. It then sets
 * the content view, a transparent, full-width, content-height, centred window, and the cancelable
 * flag from the config. Config title and message replace the layout text only when non-empty, and
 * several branches load the app icon with Glide. Variants 0, 1, 2, 4 and the default throw
 * NullPointerException naming the first missing view, while variant 3 swallows any exception.
 */
package app.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import com.bumptech.glide.Glide
import androidx.viewbinding.ViewBindings
import com.google.android.material.button.MaterialButton
import app.dialogs.config.DialogConfig
import com.example.softupdate.R
import component.ActivityComponentBuilderImpl
import fragment.FragmentComponentBuilderImpl
import binding.AdHolderBinding
import app.installed.ui.DispatchingClickListener

/**
 * variant is read only in onCreate. Values 0 to 4 pick a named branch, and every other value,
 * negatives included, falls to the default topic layout. config supplies the title, message and
 * cancelable flag to every branch.
 */
class PromptDialog(activity: FragmentActivity, val config: DialogConfig, val variant: Int) :
    Dialog(activity, R.style.FullScreenDialog) {
    /**
     * Holds a different holder type per variant: AdHolderBinding for 0, 3 and the default,
     * ActivityComponentBuilderImpl for 1, and FragmentComponentBuilderImpl for 2 and 4. It stays
     * null until a branch's lookups or inflate succeed, and it is assigned before the casts that
     * read it.
     */
    var binding: Any? = null

    // Each variant inflates its own layout and fills it from the config.
    public override fun onCreate(icicle: Bundle?) {
        when (variant) {
            0 -> {
                super.onCreate(icicle)
                val layoutResId = R.layout.ad_layout_adaptive_confirm
                // Inflated with no parent and not attached; setContentView below is what places it
                // in the dialog.
                val view = layoutInflater.inflate(layoutResId, null, false)
                val v = view
                val i: Int
                // Lookups are nested in the fixed order button_primary, button, image, message,
                // title. The first one that returns null stops the chain, and its id goes into i.
                // For example, if both message and title are absent, the error names message.
                val buttonPrimary = ViewBindings.findChildViewById(v, R.id.button_primary) as TextView?
                if (buttonPrimary != null) {
                    val buttonAction = ViewBindings.findChildViewById(v, R.id.button) as TextView?
                    if (buttonAction != null) {
                        val image = ViewBindings.findChildViewById(v, R.id.image) as ImageView?
                        if (image != null) {
                            val messageView = ViewBindings.findChildViewById(v, R.id.message) as TextView?
                            if (messageView != null) {
                                val titleView = ViewBindings.findChildViewById(v, R.id.title) as TextView?
                                if (titleView != null) {
                                    // The layout root must be a ConstraintLayout, or this cast
                                    // throws ClassCastException.
                                    val root = v as ConstraintLayout?
                                    binding = AdHolderBinding(
                                        root,
                                        buttonPrimary,
                                        buttonAction,
                                        image,
                                        messageView,
                                        titleView,
                                        19
                                    )
                                    // setContentView is skipped when root is null, but the window
                                    // setup below still runs.
                                    if (root != null) {
                                        setContentView(root)
                                    }
                                    val config = config
                                    val cancelable = config.cancelable
                                    // The transparent window background leaves only the inflated
                                    // layout visible. The window then spans the full width, takes
                                    // its height from the content and sits centred.
                                    window?.setBackgroundDrawableResource(android.R.color.transparent)
                                    window?.setLayout(
                                        WindowManager.LayoutParams.MATCH_PARENT,
                                        WindowManager.LayoutParams.WRAP_CONTENT
                                    )
                                    window?.setGravity(Gravity.CENTER)
                                    // With cancelable false, neither the back key nor a touch
                                    // outside cancels the dialog.
                                    setCancelable(cancelable)

                                    (binding as AdHolderBinding?)?.let {
                                        // Each holder field is cast to the view type this branch
                                        // stored in it; a mismatch throws ClassCastException while
                                        // the dialog is being created.
                                        val title = config.title
                                        // An empty title or message leaves whatever text the
                                        // layout defines, and a non-empty value overwrites it.
                                        if (title.isNotEmpty()) {
                                            (it.titleView as TextView).text = title
                                        }

                                        val message = config.message
                                        if (message.isNotEmpty()) {
                                            (it.messageView as TextView).text = message
                                        }

                                        (it.secondaryView as ImageView).apply {
                                            // clipToOutline trims the drawn icon to the view's
                                            // outline, and Glide loads the app icon into it scaled
                                            // by centre crop.
                                            clipToOutline = true
                                            Glide.with(this)
                                                .load(R.drawable.app_icon)
                                                .centerCrop()
                                                .into(this)
                                        }
                                    }
                                    (binding as AdHolderBinding?)?.let {
                                        (it.primaryView as TextView).setOnClickListener(CloseClickListener(this, 0))
                                    }
                                    (binding as AdHolderBinding?)?.let {
                                        (it.actionView as TextView).setOnClickListener(CloseClickListener(this, 1))
                                    }
                                    // Reaching here means every view was found and wired:
                                    // primaryView got CloseClickListener with 0 and actionView got
                                    // it with 1. Returning skips the throw below.
                                    return
                                } else {
                                    // Because the checks are nested, exactly one of these branches
                                    // sets i, for the first view that was missing.
                                    i = R.id.title
                                }
                            } else {
                                i = R.id.message
                            }
                        } else {
                            i = R.id.image
                        }
                    } else {
                        i = R.id.button
                    }
                } else {
                    i = R.id.button_primary
                }
                // getResourceName turns the id into its full resource name for the message.
                // Throwing here means the dialog never reaches setContentView.
                throw java.lang.NullPointerException("Missing required view with ID: ".plus(v.resources.getResourceName(i)))
            }

            1 -> {
                super.onCreate(icicle)
                // This layout needs only button, message and title, checked in that order. It has
                // no image, so nothing is loaded with Glide.
                val layoutResId = R.layout.app_layout_banner_success
                val view = layoutInflater.inflate(layoutResId, null, false)
                val v = view
                val i: Int
                val button = ViewBindings.findChildViewById(v, R.id.button) as TextView?
                if (button != null) {
                    val messageView = ViewBindings.findChildViewById(v, R.id.message) as TextView?
                    if (messageView != null) {
                        val titleView = ViewBindings.findChildViewById(v, R.id.title) as TextView?
                        if (titleView != null) {
                            // Same root rule as variant 0: the root must be a ConstraintLayout or
                            // the cast throws.
                            val root = v as ConstraintLayout?
                            binding = ActivityComponentBuilderImpl(
                                root, button, messageView, titleView
                            )
                            if (root != null) {
                                setContentView(root)
                            }
                            val config = config
                            val cancelable = config.cancelable
                            window?.setBackgroundDrawableResource(android.R.color.transparent)
                            window?.setLayout(
                                WindowManager.LayoutParams.MATCH_PARENT,
                                WindowManager.LayoutParams.WRAP_CONTENT
                            )
                            window?.setGravity(Gravity.CENTER)
                            setCancelable(cancelable)
                            (binding as ActivityComponentBuilderImpl?)?.let {
                                // In this holder thirdView receives the title and secondView the
                                // message. firstView, below, gets DispatchingClickListener with
                                // number 14.
                                val title = config.title
                                if (title.isNotEmpty()) {
                                    (it.thirdView as TextView).text = title
                                }

                                val message = config.message
                                if (message.isNotEmpty()) {
                                    (it.secondView as TextView).text = message
                                }
                            }
                            (binding as ActivityComponentBuilderImpl?)?.let {
                                (it.firstView as TextView).setOnClickListener(DispatchingClickListener(this, 14))
                            }
                            // Only one click listener is set in this variant, and the return skips
                            // the throw.
                            return
                        } else {
                            i = R.id.title
                        }
                    } else {
                        i = R.id.message
                    }
                } else {
                    i = R.id.button
                }
                throw java.lang.NullPointerException("Missing required view with ID: ".plus(v.resources.getResourceName(i)))
            }

            2 -> {
                super.onCreate(icicle)
                val layoutResId = R.layout.app_layout_social_bucket_confirm
                val view = layoutInflater.inflate(layoutResId, null, false)
                val v = view
                val i: Int
                // Lookup order here is icon, button, message, title.
                val icon = ViewBindings.findChildViewById(v, R.id.icon) as ImageView?
                if (icon != null) {
                    // The button must be a MaterialButton. If a different view type sits under
                    // that id, this cast throws ClassCastException instead of reaching the
                    // missing-view error.
                    val buttonYes = ViewBindings.findChildViewById(v, R.id.button) as MaterialButton?
                    if (buttonYes != null) {
                        val message = ViewBindings.findChildViewById(v, R.id.message) as TextView?
                        if (message != null) {
                            val title = ViewBindings.findChildViewById(v, R.id.title) as TextView?
                            if (title != null) {
                                val root = v as ConstraintLayout?
                                binding = FragmentComponentBuilderImpl(
                                    root, icon, buttonYes, message, title
                                )
                                if (root != null) {
                                    setContentView(root)
                                }
                                val config = config
                                val cancelable = config.cancelable
                                window?.setBackgroundDrawableResource(android.R.color.transparent)
                                window?.setLayout(
                                    WindowManager.LayoutParams.MATCH_PARENT,
                                    WindowManager.LayoutParams.WRAP_CONTENT
                                )
                                window?.setGravity(Gravity.CENTER)
                                setCancelable(cancelable)
                                (binding as FragmentComponentBuilderImpl?)?.let {
                                    // Holder fields here are named icon, button, message and
                                    // title, and each is cast back to the type it was looked up
                                    // as.
                                    val title = config.title
                                    if (title.isNotEmpty()) {
                                        (it.title as TextView).text = title
                                    }

                                    val message = config.message
                                    if (message.isNotEmpty()) {
                                        (it.message as TextView).text = message
                                    }

                                    (it.icon as ImageView).apply {
                                        // Same icon treatment as variant 0, applied to the
                                        // holder's icon field.
                                        clipToOutline = true
                                        Glide.with(this)
                                            .load(R.drawable.app_icon)
                                            .centerCrop()
                                            .into(this)
                                    }
                                }
                                (binding as FragmentComponentBuilderImpl?)?.let {
                                    (it.button as MaterialButton).setOnClickListener(DispatchingClickListener(this, 15))
                                }
                                // The single button gets DispatchingClickListener number 15. A
                                // missing title falls through to the assignment after this block,
                                // because the return makes an else unnecessary.
                                return
                            }
                            i = R.id.title
                        } else {
                            i = R.id.message
                        }
                    } else {
                        i = R.id.button
                    }
                } else {
                    i = R.id.icon
                }
                throw java.lang.NullPointerException("Missing required view with ID: ".plus(v.resources.getResourceName(i)))
            }

            3 -> {
                // Here config is read before super.onCreate, and the layout comes from
                // AdHolderBinding.inflate instead of a chain of view lookups.
                val config = config
                super.onCreate(icicle)
                // Everything sits inside one try, so any exception silently stops the remaining
                // steps. If inflate fails, binding keeps its earlier value and no content view is
                // set. If a later cast fails, the content view may already be set but the listener
                // is not.
                try {
                    val inflated = AdHolderBinding.inflate(layoutInflater)
                    binding = inflated
                    // The root is taken from the holder's primaryView, not from a separately
                    // inflated view. If it is null, no content view is set.
                    val root = inflated.primaryView as ConstraintLayout?
                    if (root != null) {
                        setContentView(root)
                    }
                    val cancelable = config.cancelable
                    window?.setBackgroundDrawableResource(android.R.color.transparent)
                    window?.setLayout(
                        WindowManager.LayoutParams.MATCH_PARENT,
                        WindowManager.LayoutParams.WRAP_CONTENT
                    )
                    window?.setGravity(Gravity.CENTER)
                    setCancelable(cancelable)

                    (binding as AdHolderBinding?)?.let {
                        val title = config.title
                        if (title.isNotEmpty()) {
                            (it.titleView as TextView).text = title
                        }

                        val message = config.message
                        if (message.isNotEmpty()) {
                            (it.messageView as TextView).text = message
                        }
                        (it.actionView as ImageView).apply {
                            // In this branch the icon is the holder's actionView, while
                            // secondaryView is cast to MaterialButton and gets
                            // DispatchingClickListener number 16.
                            clipToOutline = true
                            Glide.with(this)
                                .load(R.drawable.app_icon)
                                .centerCrop()
                                .into(this)
                        }
                    }
                    (binding as AdHolderBinding?)?.let {
                        (it.secondaryView as MaterialButton).setOnClickListener(DispatchingClickListener(this, 16))
                    }

                } catch (e: java.lang.Exception) {
                    // A failure while setting up this variant is ignored.
                }
                // The return is reached whether or not the try succeeded, so this variant never
                // throws the missing-view error.
                return
            }

            4 -> {
                super.onCreate(icicle)
                val layoutResId = R.layout.lay_social_bucket_dialog
                val view = layoutInflater.inflate(layoutResId, null, false)
                val v = view
                val i: Int
                // Lookup order is description, button, image, message, title.
                val description = ViewBindings.findChildViewById(v, R.id.description) as TextView?
                if (description != null) {
                    val button = ViewBindings.findChildViewById(v, R.id.button) as TextView?
                    if (button != null) {
                        // image must exist or the dialog throws, yet it is not passed into the
                        // holder or used afterward.
                        val image = ViewBindings.findChildViewById(v, R.id.image) as ImageView?
                        if (image != null) {
                            val message = ViewBindings.findChildViewById(v, R.id.message) as TextView?
                            if (message != null) {
                                val title = ViewBindings.findChildViewById(v, R.id.title) as TextView?
                                if (title != null) {
                                    // The description view takes the holder's first view slot,
                                    // which is read later as icon and cast to TextView.
                                    val root = v as ConstraintLayout?
                                    binding = FragmentComponentBuilderImpl(
                                        root, description, button, message, title
                                    )
                                    if (root != null) {
                                        setContentView(root)
                                    }
                                    val config = config
                                    val cancelable = config.cancelable
                                    window?.setBackgroundDrawableResource(android.R.color.transparent)
                                    window?.setLayout(
                                        WindowManager.LayoutParams.MATCH_PARENT,
                                        WindowManager.LayoutParams.WRAP_CONTENT
                                    )
                                    window?.setGravity(Gravity.CENTER)
                                    setCancelable(cancelable)
                                    (binding as FragmentComponentBuilderImpl?)?.let {
                                        // No image is loaded in this branch. After the text is
                                        // set, icon gets ActionClickListener 0 and button gets
                                        // ActionClickListener 1.
                                        val title = config.title
                                        if (title.isNotEmpty()) {
                                            (it.title as TextView).text = title
                                        }

                                        val message = config.message
                                        if (message.isNotEmpty()) {
                                            (it.message as TextView).text = message
                                        }
                                    }
                                    (binding as FragmentComponentBuilderImpl?)?.let {
                                        (it.icon as TextView).setOnClickListener(ActionClickListener(this, 0))
                                    }
                                    (binding as FragmentComponentBuilderImpl?)?.let {
                                        (it.button as TextView).setOnClickListener(ActionClickListener(this, 1))
                                    }
                                    // Both listeners receive this dialog and differ only by their
                                    // number.
                                    return
                                }
                                i = R.id.title
                            } else {
                                i = R.id.message
                            }
                        } else {
                            i = R.id.image
                        }
                    } else {
                        i = R.id.button
                    }
                } else {
                    i = R.id.description
                }
                throw java.lang.NullPointerException("Missing required view with ID: ".plus(v.resources.getResourceName(i)))
            }

            else -> {
                super.onCreate(icicle)
                // Any variant outside 0 to 4 lands here.
                val layoutResId = R.layout.lay_dialog_topic
                val view = layoutInflater.inflate(layoutResId, null, false)
                val v = view
                val i: Int
                // Five views are required, checked in the order icon, button, message, subtitle,
                // title.
                val icon = ViewBindings.findChildViewById(v, R.id.icon) as ImageView?
                if (icon != null) {
                    val button = ViewBindings.findChildViewById(v, R.id.button) as MaterialButton?
                    if (button != null) {
                        val message = ViewBindings.findChildViewById(v, R.id.message) as TextView?
                        if (message != null) {
                            val subtitle = ViewBindings.findChildViewById(v, R.id.subtitle) as TextView?
                            if (subtitle != null) {
                                val title = ViewBindings.findChildViewById(v, R.id.title) as TextView?
                                if (title != null) {
                                    val root = v as ConstraintLayout?
                                    binding = AdHolderBinding(
                                        root, icon, button, message, subtitle, title, 23
                                    )
                                    if (root != null) {
                                        setContentView(root)
                                    }
                                    val config = config
                                    val cancelable = config.cancelable
                                    window?.setBackgroundDrawableResource(android.R.color.transparent)
                                    window?.setLayout(
                                        WindowManager.LayoutParams.MATCH_PARENT,
                                        WindowManager.LayoutParams.WRAP_CONTENT
                                    )
                                    window?.setGravity(Gravity.CENTER)
                                    setCancelable(cancelable)
                                    (binding as AdHolderBinding?)?.let {
                                        val title = config.title
                                        if (title.isNotEmpty()) {
                                            (it.titleView as TextView).text = title
                                        }

                                        // The config message is written into secondaryView, and
                                        // primaryView is the image that gets the app icon.
                                        val message = config.message
                                        if (message.isNotEmpty()) {
                                            (it.secondaryView as TextView).text = message
                                        }

                                        (it.primaryView as ImageView).apply {
                                            // Same clipping and Glide centre-crop icon load as
                                            // variant 0.
                                            clipToOutline = true
                                            Glide.with(this)
                                                .load(R.drawable.app_icon)
                                                .centerCrop()
                                                .into(this)
                                        }
                                    }
                                    (binding as AdHolderBinding?)?.let {
                                        (it.messageView as TextView).setOnClickListener(ButtonClickListener(this, 0))
                                    }
                                    (binding as AdHolderBinding?)?.let {
                                        (it.actionView as MaterialButton).setOnClickListener(ButtonClickListener(this, 1))
                                    }
                                    // messageView, cast to TextView, got ButtonClickListener 0,
                                    // and actionView, cast to MaterialButton, got
                                    // ButtonClickListener 1. The return skips the throw.
                                    return
                                } else {
                                    i = R.id.title
                                }
                            } else {
                                i = R.id.subtitle
                            }
                        } else {
                            i = R.id.message
                        }
                    } else {
                        i = R.id.button
                    }
                } else {
                    i = R.id.icon
                }
                // Reports only the first absent view. For example, a layout with icon and button
                // but no message names message even if subtitle and title are also missing.
                throw java.lang.NullPointerException("Missing required view with ID: ".plus(v.resources.getResourceName(i)))
            }
        }
    }
}
