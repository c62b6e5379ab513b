/*
 * Handles clicks on the customer support screen. Mode 0 navigates up the fragment's navigation
 * stack. Any other mode checks the fragment binding's input field, then either marks it with an
 * error or opens a WhatsApp send link through an ACTION_VIEW intent.
 */
package app.customersupport.ui

import android.content.Intent
import android.net.Uri
import android.view.View
import app.ui.binding.InputBindingBase
import androidx.navigation.fragment.NavHostFragment
import com.example.softupdate.R
import com.example.softupdate.ui.fragments.customer_support.CustomerSupportFragment

/**
 * Used as a plain click lambda. The fragment supplies the navigation controller, binding, strings
 * and ticketId, and mode fixes the behaviour at construction.
 */
class SupportClickHandler(
    val fragment: CustomerSupportFragment,
    val mode: Int
) : (View) -> Unit {

    override fun invoke(view: View) {
        when (mode) {
            0 -> NavHostFragment.findNavController(fragment).navigateUp()
            else -> {
                // An empty message is flagged on the input; otherwise the text is sent over WhatsApp.
                val input = (fragment.binding as InputBindingBase?)?.input
                val value = input?.text
                // Emptiness is judged on the trimmed text, so "   " counts as empty. A null
                // binding or input gives null here, which is not true, so the else branch runs.
                if (value?.trim()?.let { it.isEmpty() } == true) {
                    val inputField = (fragment.binding as InputBindingBase?)?.input
                    inputField?.requestFocus()
                    val fld = (fragment.binding as InputBindingBase?)?.input
                    fld?.setError(fragment.getString(R.string.no_order_id_input_error_webcall_title))
                } else {
                    val message = (fragment.binding as InputBindingBase?)?.input?.text.toString()
                    val intent = Intent(Intent.ACTION_VIEW)
                    // ticketId goes into the phone parameter and the message is percent-encoded,
                    // so "a b&c" becomes "a%20b%26c" and cannot split the query.
                    val url = StringBuilder("https://api.whatsapp.com/send?phone=")
                        .append(fragment.ticketId)
                        .append("&text=")
                        .append(Uri.encode(message))
                    intent.data = Uri.parse(url.toString())
                    fragment.startActivity(intent)
                }
            }
        }
    }
}
