package transferdialog

import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.update2.CompatHelper
import com.example.softupdate.R

/**
 * Tells the user that the app now lives under a new Play Store listing (CompatHelper.installSource)
 * and offers to open it. In default mode the user may close the dialog; otherwise it stays until
 * the listing is opened. design (0-3) is the remote dialog design; all designs share this layout.
 */
class AppTransferDialog(
    val activity: FragmentActivity,
    val isDefaultMode: Boolean,
    val design: Int
) : Dialog(activity) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCancelable(isDefaultMode)
        val pad = (16 * context.resources.displayMetrics.density).toInt()
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(pad, pad, pad, pad)
        }
        root.addView(TextView(context).apply {
            setText(R.string.app_transfer_title)
            textSize = 18f
        })
        root.addView(TextView(context).apply {
            setText(R.string.app_transfer_message)
            setPadding(0, pad / 2, 0, pad)
        })
        val buttons = LinearLayout(context).apply { gravity = Gravity.END }
        if (isDefaultMode) {
            buttons.addView(Button(context).apply {
                setText(R.string.app_transfer_later)
                setOnClickListener { dismiss() }
            })
        }
        buttons.addView(Button(context).apply {
            setText(R.string.app_transfer_install)
            setOnClickListener { openNewListing() }
        })
        root.addView(buttons)
        setContentView(root)
    }

    private fun openNewListing() {
        val url = CompatHelper.installSource
        try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
        }
        if (isDefaultMode) dismiss()
    }
}
