/*
 * Handles the two clicks of WhatsAppDialog: type 0 closes it, and any other type checks the typed
 * message and opens a WhatsApp send link.
 */
package app.dialogs2

import android.content.Intent
import android.net.Uri
import android.view.View

class WhatsAppClickListener(
    val sheet: WhatsAppDialog,
    val type: Int
) : (Any) -> Unit {
    override fun invoke(it: Any) {
        it as View
        when (type) {
            0 -> {
                sheet.dismiss()
            }

            else -> {
                val binding = sheet.binding
                val editable = binding.input.text
                val activity = sheet.activity
                // Whitespace-only text, such as three spaces, trims to empty, so the input shows
                // an error instead of sending.
                if ((if (editable != null) editable.trim() else null)?.isEmpty() == true) {
                    binding.input.run {
                        requestFocus()
                        error = activity.getString(2131952102)
                    }
                } else {
                    val intent = Intent(Intent.ACTION_VIEW)
                    // The message is URL-encoded, and buildStamp fills the phone parameter.
                    intent.data = Uri.parse("https://api.whatsapp.com/send?phone=${sheet.buildStamp}&text=${Uri.encode(binding.input.text.toString())}")
                    activity.startActivity(intent)
                }
            }
        }
    }
}
