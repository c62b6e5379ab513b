package listeners

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResponseListener
import billing.BillingCallbacks
import com.brilaro.adssdk.billing.Billing6Play

/**
 * Receives the product details the billing connection listener (app.ui.wrap.TaggedWrapper kind 16)
 * asked for and hands them to BillingCallbacks: tag 2 marks the subscription query and tag 3 the
 * in-app one.
 */
class ProductsListener(val billing: Billing6Play, val tag: Int) : ProductDetailsResponseListener {

    override fun onProductDetailsResponse(result: BillingResult, details: List<ProductDetails>) {
        BillingCallbacks(billing, tag).onProductDetailsQueried(result, ArrayList(details))
    }
}
