package com.brilaro.adssdk.billing

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.ProductDetails
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.sequence.ConfigCallback
import app.ui.wrap.TaggedWrapper
import billing.BillingCallbacks
import billing.LaunchFlowTask
import com.example.softupdate.base.BaseFragment
import com.example.softupdate.ui.fragments.premium.PremiumLaunchAction
import com.google.android.gms.internal.measurement.z1_2
import com.google.common.collect.ImmutableList
import com.brilaro.adssdk.logger.Category
import com.brilaro.adssdk.logger.Level
import com.brilaro.adssdk.logger.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

/**
 * Builds the billing client and starts its connection as soon as an instance is created. With a
 * null activity there is no client and nothing connects.
 */
class Billing6Play(
    val activity: FragmentActivity?,
    val productIds: ArrayList<String>,
    val subscriptionIds: ArrayList<String>,
    val baseFragment: BaseFragment<*>?
) {
    var billingClient: BillingClient? = null
    val products = ArrayList<ProductDetails>()
    val subscriptions = ArrayList<ProductDetails>()
    val handler = Handler(Looper.getMainLooper())

    companion object {

        /**
         * method that launches the flow for a product.
         */
        @JvmStatic
        internal fun launchProductFlow(
            billing: Billing6Play,
            productDetails: ProductDetails?,
            config: ConfigCallback
        ) {
            try {
                // the flow is only set up when a one time purchase offer is available.
                if (productDetails!!.oneTimePurchaseOfferDetails != null) {
                    // params builder: holds the product details and the offer token.
                    val params = BillingFlowParams.ProductDetailsParams.newBuilder()
                    // setProductDetails also attaches the identifying token of the one time
                    // purchase offer (Play Billing keeps that token to itself).
                    params.setProductDetails(productDetails)
                    // build() throws when the product has subscription offers and no offer token
                    // was attached. The catch below only logs it, so no flow is posted.
                    val paramList = ImmutableList.of(params.build())
                    // Bundling the steps needed to get a flow set up.
                    if (paramList.size > 0) {
                        // flow params builder: holds the list of product params.
                        val flowBuilder = BillingFlowParams.newBuilder()
                        flowBuilder.setProductDetailsParamsList(paramList)
                        // The flow is handed to LaunchFlowTask 300 ms later on the main looper,
                        // after this method has returned, so errors raised while launching are not
                        // caught by this try.
                        val flowParams = flowBuilder.build()
                        //start the purchase flow by posting it on the main thread.
                        Handler(Looper.getMainLooper()).postDelayed(
                            LaunchFlowTask(billing, flowParams, config), 300
                        )
                    }
                }
            } catch (ex: Throwable) {
                Logger.log(
                    Level.ERROR,
                    Category.Billing,
                    "launchProdFlow() -> error launching product flow:${ex.message}",
                    null
                )
            }
        }

        /**
         * method that launches the flow for a subscription.
         */
        @JvmStatic
        fun launchSubscriptionFlow(billing: Billing6Play, productDetails: ProductDetails?) {
            try {
                // Only details with at least one subscription offer go on. The first offer
                // supplies the subscription offer token and any others are ignored.
                if (productDetails!!.subscriptionOfferDetails.isNullOrEmpty()) {
                    return
                }
                val params = BillingFlowParams.ProductDetailsParams.newBuilder()
                // Any one-time token attached here is replaced by the subscription offer token
                // below. If the first offer has no token, nothing is launched and nothing is logged.
                params.setProductDetails(productDetails)
                // in the case of a subscription, you must provide an offer token for the subscription.
                productDetails.subscriptionOfferDetails?.get(0)?.offerToken?.let { offerToken ->
                    if (TextUtils.isEmpty(offerToken)) {
                        // Thrown inside the try, so an empty token ends as a logged error, not a
                        // crash.
                        throw IllegalArgumentException("offerToken can not be empty")
                    }
                    params.setOfferToken(offerToken)
                    val paramList = ImmutableList.of(params.build())
                    // Bundling the steps needed to get a flow set up.
                    if (paramList.size > 0) {
                        // flow params builder: holds the list of product params.
                        val flowBuilder = BillingFlowParams.newBuilder()
                        flowBuilder.setProductDetailsParamsList(paramList)
                        // Unlike the product flow, no ConfigCallback is passed on here.
                        val flowParams = flowBuilder.build()
                        //start the purchase flow by posting it on the main thread.
                        Handler(Looper.getMainLooper()).postDelayed(
                            LaunchFlowTask(
                                billing,
                                flowParams
                            ), 300
                        )
                    }
                }
            } catch (ex: Throwable) {
                Logger.log(
                    Level.ERROR,
                    Category.Billing,
                    "launchSubFlow() -> error launching subscription flow:${ex.message}",
                    null
                )
            }
        }

        /**
         * method responsible for launching the subscription purchase.
         */
        @JvmStatic
        fun launchSubscription(billing: Billing6Play, productID: String) {
            try {
                // check for network connection.
                if (!z1_2.k()) {
                    //no internet connection.
                    Logger.log(
                        Level.ERROR, Category.Billing, "No Internet Connection", null
                    )
                    return
                }
                // An empty list only logs and returns; nothing is retried later.
                if (billing.subscriptions.isEmpty()) {
                    Logger.log(
                        Level.ERROR,
                        Category.Billing,
                        "No Subscription is available or getting invalid item",
                        null
                    )
                    return
                }
                // Nothing runs when activity is null. The coroutine is tied to the activity's
                // lifecycle, so it is cancelled when the activity is destroyed.
                billing.activity?.lifecycleScope?.launch {
                    // The outer try does not see exceptions thrown inside this coroutine, so it
                    // needs its own catch.
                    try {
                        // The check runs on the IO dispatcher and is awaited before the
                        // main-thread work continues.
                        val isWebViewEnable =
                            async(Dispatchers.IO) { z1_2.m(billing.activity) }.await()
                        if (!isWebViewEnable) {
                            Logger.log(
                                Level.DEBUG, Category.Billing, "web view disabled", null
                            )
                            // Unlike purchaseOneTimeProduct, no callback tells the caller; only a
                            // debug line is logged.
                            return@launch
                        }
                        val selectedItem = billing.subscriptions.filter { s ->
                            s.productId == productID
                        }
                        // If several subscriptions share the id in c, only the first match is
                        // used.
                        if (!selectedItem.isNullOrEmpty()) {
                            //there is a valid item for sale.
                            launchSubscriptionFlow(
                                billing, selectedItem[0]
                            )
                        } else {
                            //log error
                            Logger.log(
                                Level.ERROR,
                                Category.Billing,
                                "product ID not found",
                                null
                            )
                        }
                    } catch (ex: Throwable) {
                        Logger.log(
                            Level.ERROR,
                            Category.Billing,
                            "error creating subscription request:${ex.message}",
                            null
                        )
                    }
                }
            } catch (ex: Exception) {
                Logger.log(
                    Level.ERROR,
                    Category.Billing,
                    "exception launching subscription flow:${ex.message}",
                    null
                )
            }
        }
    }

    /** init block for the billing class.
     * */
    init {
        // Runs before the client is built, and only with a non-null activity.
        activity?.applicationContext?.let { z1_2.p(it) }

        //method instantiating the billingClient.
        try {
            if (activity != null) {
                val builder = BillingClient.newBuilder(activity)
                // configure
                builder.enablePendingPurchases()
                // this escapes during init. products and subscriptions are already set, because
                // property initializers declared above run before this block.
                builder.setListener(BillingCallbacks(this, 0))
                // and finally build the client
                billingClient = builder.build()
            }
        } catch (ex: Throwable) {
            Logger.log(
                Level.ERROR,
                Category.Billing,
                "error billingSetup:${ex.message}",
                null
            )
        }

        // dispatch a connection to the play store...

        try {
            // If building the client failed, billingClient is still null and this safe call does
            // nothing.
            billingClient?.startConnection(TaggedWrapper(16, this))
        } catch (ex: Throwable) {
            // catch exceptions at connection start-ups.
            Logger.log(
                Level.ERROR,
                Category.Billing,
                "establishConnection() -> error start billing connection:${ex.message}",
                null
            )
        }
    }

    /**
     * launches the purchase flow for non subscription type.
     */
    internal fun purchaseOneTimeProduct(productDetails: ConfigCallback,onWebViewDisabled: PremiumLaunchAction) {
        try {
            // check for network connection.
            if (!z1_2.k()) {
                //no internet connection.
                Logger.log(
                    Level.ERROR,
                    Category.Billing,
                    "No Internet Connection",
                    null
                )
                return
            }
            if (products.isEmpty()) {
                //no product available or error getting products.
                Logger.log(
                    Level.ERROR,
                    Category.Billing,
                    "No Product available",
                    null
                )
                return
            }
            // Tied to the activity's lifecycle; with a null activity the purchase is silently
            // skipped.
            this.activity?.lifecycleScope?.launch {
                try {
                    val isWebViewEnable =
                        async(Dispatchers.IO) { z1_2.m(activity) }.await()
                    if (!isWebViewEnable) {
                        Logger.log(
                            Level.DEBUG, Category.Billing, "web view disabled", null
                        )
                        // Runs on the main thread, after the web view check and before any flow is
                        // built.
                        onWebViewDisabled.invoke()
                        return@launch
                    }
                    // Only the first product is ever offered. productDetails here is the
                    // ConfigCallback passed on to the flow, not the product details.
                    products[0]?.let {
                        launchProductFlow(
                            this@Billing6Play, it,productDetails
                        )
                    }
                } catch (ex: Throwable) {
                    Logger.log(
                        Level.ERROR,
                        Category.Billing,
                        "error launching product flow:${ex.message}",
                        null
                    )
                }
            }
        } catch (ex: Throwable) {
            Logger.log(
                Level.ERROR,
                Category.Billing,
                "oneTimeProduct() -> exception launching product flow:${ex.message}",
                null
            )
        }
    }
}
