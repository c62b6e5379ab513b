package app.ads.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import app.installed.ui.DispatchingClickListener
import app.ui.UiCallback
import com.example.softupdate.R

/**
 * The dialog is full screen and not cancelable. A layoutRes of -1 falls back to
 * dialog_full_screen. The close button runs [onConfirm] and dismisses the dialog.
 */
class AdDialog(
    mContext: Context,
    val layoutRes: Int,
    val onConfirm: () -> Unit,
) : Dialog(mContext, R.style.FullScreenDialogStyle) {

    var titleView: TextView? = null

    /** The countdown text, set by [showCallback] and hidden at zero. */
    var tvCountdown: TextView? = null

    val mainHandler = Handler(Looper.getMainLooper())

    var showCallback: UiCallback? = null
    var closeButton: View? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (layoutRes != -1) {
            setContentView(layoutRes)
        } else {
            setContentView(R.layout.dialog_full_screen)
        }

        // Stretches the window to the full screen and paints an opaque white background under the
        // layout.
        window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        window?.setBackgroundDrawable(ColorDrawable(Color.WHITE))
        // Back presses and outside touches do not close it. Only the close button's listener can.
        setCancelable(false)

        // findViewById returns null when the layout lacks these ids. Null-safe calls then skip
        // wiring them.
        closeButton = findViewById(R.id.button_close)
        titleView = findViewById(R.id.dialog_title)
        tvCountdown = findViewById(R.id.ad_countdown)

        setOnShowListener(AdDialogShowListener(this, 0))
        setOnDismissListener(AdDialogDismissListener(this, 0))

        closeButton?.setOnClickListener(DispatchingClickListener(this, 20))
    }
}
