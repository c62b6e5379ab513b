package listeners

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResponseListener
import com.brilaro.adssdk.billing.Billing6Play
import com.brilaro.adssdk.logger.Category
import com.brilaro.adssdk.logger.Level
import com.brilaro.adssdk.logger.Logger

/**
 * Receives the product details the billing connection listener (app.ui.wrap.TaggedWrapper kind 16)
 * asked for. Tag 2 marks the subscription query and tag 3 the in-app one; a successful answer
 * replaces the matching list of the Billing6Play, any other answer is only logged.
 */
class ProductsListener(val billing: Billing6Play, val tag: Int) : ProductDetailsResponseListener {

    override fun onProductDetailsResponse(result: BillingResult, details: List<ProductDetails>) {
        if (result.responseCode != 0) {
            Logger.log(Level.ERROR, Category.Billing, "product details response not okay:" + result.responseCode, null)
            return
        }
        val target = if (tag == 2) billing.subscriptions else billing.products
        target.clear()
        target.addAll(details)
        Logger.log(Level.DEBUG, Category.Billing, "product details received:" + details.size, null)
    }
}
