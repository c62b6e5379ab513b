/*
 * Holds either an inflated ad-loading view or a Billing6Play object under an integer kind, and
 * serves as a billing connection listener. inflate checks three child views in order and returns a
 * kind-29 wrapper, or throws with the resource name of the first view not found. When billing
 * setup succeeds, it reads the subscription and product id lists from the held Billing6Play,
 * builds one query per product type and sends each asynchronously with a ProductsListener. Errors
 * while building or sending the queries are logged, and a disconnect is only logged.
 */
package app.ui.wrap

import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.lottie.LottieAnimationView
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.QueryProductDetailsParams
import com.brilaro.adssdk.billing.Billing6Play
import com.brilaro.adssdk.logger.Category
import com.brilaro.adssdk.logger.Level
import com.brilaro.adssdk.logger.Logger
import androidx.viewbinding.ViewBindings
import com.google.android.material.textview.MaterialTextView
import listeners.ProductsListener
import java.util.ArrayList

/**
 * The app's part of an R8-merged class (the library parts are in TaggedWrapperLibraryInternals.kt,
 * left out of the build): kinds 27 and 29 hold the root ConstraintLayout of the ad-loading layout
 * (value), and kind 16 is the billing client's connection listener of a Billing6Play (value).
 * Each method casts value to the type it needs, so the kind and the stored value must match the
 * method called, or the cast throws ClassCastException.
 */
class TaggedWrapper(val kind: Int, var value: Any?) : BillingClientStateListener, app.ui.common.ResultHolder {
    /**
     * Leaves value null, so reading root or a successful billing setup fails on the cast until
     * value is assigned.
     */
    constructor(kind: Int, flag: Boolean) : this(kind, null)

    /** The held root view (kinds 27 and 29). */
    val root: View
        get() = value as View

    companion object {
        /** Inflates the layout and fails with the id of the first required view that is missing. */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): TaggedWrapper {
            // Inflated with no parent and not attached, so the returned root stands alone until a
            // caller adds it.
            val view = inflater.inflate(2131558575, null, false)
            // missingId moves to the next id only after the current view is found, so at the throw
            // it names the view that failed. Example: the Lottie view is present but the first
            // text view is absent, so the throw reports 2131362800.
            var missingId = 2131362479
            if ((ViewBindings.findChildViewById(view, 2131362479) as LottieAnimationView?) != null) {
                missingId = 2131362800
                if ((ViewBindings.findChildViewById(view, 2131362800) as MaterialTextView?) != null) {
                    missingId = 2131362947
                    if ((ViewBindings.findChildViewById(view, 2131362947) as MaterialTextView?) != null) {
                        // A root that is not a ConstraintLayout throws ClassCastException here
                        // instead of the missing-view error.
                        return TaggedWrapper(29, view as ConstraintLayout)
                    }
                }
            }
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }


        /** The same ad-loading layout as [inflate], under the name the screens call. */
        @JvmStatic
        fun inflateLayout(inflater: LayoutInflater): TaggedWrapper = inflate(inflater)
    }

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        // 0 is the billing library's OK code. Any other code skips every query.
        if (billingResult.responseCode == 0) {
            Logger.log(
                Level.DEBUG,
                Category.Billing,
                "billing setup finished with OK response",
                null
            )

            // This cast is outside the try blocks, so a value of another type throws to the caller
            // instead of being logged.
            val value = value as Billing6Play
            val productIds = value.productIds
            val subscriptionIds = value.subscriptionIds

            try {
                // Subscriptions and one-time products go into separate lists, and each list is
                // queried on its own with type "subs" or "inapp".
                val productList = ArrayList<QueryProductDetailsParams.Product>()
                try {
                    if (subscriptionIds.size > 0) {
                        for (s in subscriptionIds) {
                            val builder = QueryProductDetailsParams.Product.newBuilder()
                            builder.setProductId(s)
                            builder.setProductType("subs")
                            productList.add(builder.build())
                        }
                    }
                } catch (th: Throwable) {
                    // An exception stops the loop but keeps the ids already added, and those are
                    // still queried below.
                    Logger.log(
                        Level.ERROR,
                        Category.Billing,
                        "error building subscription ids:" + th.message,
                        null
                    )
                }

                val productList2 = ArrayList<QueryProductDetailsParams.Product>()
                try {
                    if (productIds.size > 0) {
                        for (s in productIds) {
                            val builder = QueryProductDetailsParams.Product.newBuilder()
                            builder.setProductId(s)
                            builder.setProductType("inapp")
                            productList2.add(builder.build())
                        }
                    }
                } catch (th: Throwable) {
                    Logger.log(
                        Level.ERROR,
                        Category.Billing,
                        "error building product ids:" + th.message,
                        null
                    )
                }

                // An empty list sends no query, and a null billingClient skips the query without
                // any log.
                if (productList.size > 0) {
                    val queryParams = QueryProductDetailsParams.newBuilder().setProductList(productList).build()
                    val client = value.billingClient
                    if (client != null) {
                        // The listener gets the Billing6Play and a number that differs between the
                        // two queries (2 here, 3 below).
                        client.queryProductDetailsAsync(queryParams, ProductsListener(value, 2))
                    }
                }

                if (productList2.size > 0) {
                    val queryParams = QueryProductDetailsParams.newBuilder().setProductList(productList2).build()
                    val client = value.billingClient
                    if (client != null) {
                        client.queryProductDetailsAsync(queryParams, ProductsListener(value, 3))
                    }
                }

            } catch (th: Throwable) {
                // Catches failures from building the params or sending the queries, and a failure
                // in the subscription query also skips the product query.
                Logger.log(
                    Level.ERROR,
                    Category.Billing,
                    "showProducts() -> error:" + th.message,
                    null
                )
            }

        } else {
            // No retry or reconnect happens here, so products stay unqueried until setup is
            // started again elsewhere.
            Logger.log(
                Level.DEBUG,
                Category.Billing,
                "billing setup response not okay:" + billingResult.responseCode,
                null
            )
        }
    }

    override fun onBillingServiceDisconnected() {
        // Only logs. Nothing here reconnects the client.
        Logger.log(
            Level.DEBUG, Category.Billing,
            "billing service disconnected", null
        )
    }
}
