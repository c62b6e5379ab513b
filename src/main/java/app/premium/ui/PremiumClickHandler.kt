package app.premium.ui

import android.content.ContextWrapper
import android.view.View
import androidx.navigation.fragment.findNavController
import com.brilaro.adssdk.advert.logItem
import com.example.softupdate.R
import com.example.softupdate.core.funtions.openPrivacyPolicy
import com.example.softupdate.core.funtions.openTermsOfService
import com.example.softupdate.ui.fragments.premium.PremiumFragment

/**
 * Clicks of the premium screen: 0 the close icon (back to the previous screen), 1 the terms link,
 * any other value the privacy policy link.
 */
class PremiumClickHandler(private val fragment: PremiumFragment, private val index: Int) : (View) -> Unit {
    override fun invoke(view: View) {
        when (index) {
            0 -> {
                logItem("premiumFragment_closeButton", "premiumFragment_closeButton-->Click")
                // Only while the premium screen is still the current destination.
                if (fragment.findNavController().currentDestination?.id == R.id.premiumFragment) {
                    fragment.findNavController().navigateUp()
                }
            }

            1 -> {
                logItem("premiumFragment_termsButton", "premiumFragment_termsButton-->Click")
                val context = fragment.context ?: return
                openTermsOfService(context as ContextWrapper)
            }

            else -> {
                logItem("premiumFragment_privacyButton", "premiumFragment_privacyButton-->Click")
                val context = fragment.context ?: return
                openPrivacyPolicy(context as ContextWrapper)
            }
        }
    }
}
