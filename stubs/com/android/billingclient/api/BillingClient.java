/* Stand-in for Play Billing (BillingClient): it connects at once, knows no products, reports no purchases,
 * and a purchase flow ends unpaid (USER_CANCELED). Only a test may add a purchase (testPurchases) or
 * deliver one (completeTestPurchase). */
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class BillingClient {
    /** Purchases that queryPurchasesAsync reports; empty unless a test adds one. */
    public static final List<Purchase> testPurchases = Collections.synchronizedList(new ArrayList<>());
    private static PurchasesUpdatedListener lastListener;

    public interface BillingResponseCode {
        int SERVICE_TIMEOUT = -3;
        int FEATURE_NOT_SUPPORTED = -2;
        int SERVICE_DISCONNECTED = -1;
        int OK = 0;
        int USER_CANCELED = 1;
        int SERVICE_UNAVAILABLE = 2;
        int BILLING_UNAVAILABLE = 3;
        int ITEM_UNAVAILABLE = 4;
        int DEVELOPER_ERROR = 5;
        int ERROR = 6;
        int ITEM_ALREADY_OWNED = 7;
        int ITEM_NOT_OWNED = 8;
        int NETWORK_ERROR = 12;
    }

    public interface ProductType {
        String INAPP = "inapp";
        String SUBS = "subs";
    }

    /** Delivers a purchase to the listener of the latest client, as the store would after a paid flow. For tests only. */
    public static void completeTestPurchase(Purchase purchase) {
        testPurchases.add(purchase);
        if (lastListener != null) lastListener.onPurchasesUpdated(BillingResult.of(BillingResponseCode.OK, ""), Collections.singletonList(purchase));
    }

    /**
     * The context is ignored here, whereas Play Billing uses it to reach the store's service.
     */
    public static Builder newBuilder(Context context) { return new Builder(); }

    public abstract boolean isReady();
    public abstract void startConnection(BillingClientStateListener listener);
    public abstract void endConnection();
    public abstract void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener listener);
    public abstract void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener listener);
    public abstract BillingResult launchBillingFlow(Activity activity, BillingFlowParams params);
    public abstract void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener);

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener l) { listener = l; return this; }
        public Builder enablePendingPurchases() { return this; }
        public Builder enablePendingPurchases(PendingPurchasesParams params) { return this; }

        /**
         * This builds with no listener and without enablePendingPurchases; Play Billing's build
         * throws IllegalArgumentException in both cases.
         */
        public BillingClient build() {
            lastListener = listener;
            return new StandInClient(listener);
        }
    }

    static final class StandInClient extends BillingClient {
        private final PurchasesUpdatedListener listener;
        private boolean ready;

        StandInClient(PurchasesUpdatedListener listener) { this.listener = listener; }

        @Override public boolean isReady() { return ready; }

        @Override
        public void startConnection(BillingClientStateListener l) {
            ready = true;
            l.onBillingSetupFinished(BillingResult.of(BillingResponseCode.OK, ""));
        }

        @Override public void endConnection() { ready = false; }

        @Override
        public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener l) {
            List<Purchase> out = new ArrayList<>();
            synchronized (testPurchases) {
                for (Purchase p : testPurchases) if (params == null || p.productType == null || p.productType.equals(params.getProductType())) out.add(p);
            }
            l.onQueryPurchasesResponse(BillingResult.of(BillingResponseCode.OK, ""), out);
        }

        @Override
        public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener l) {
            l.onProductDetailsResponse(BillingResult.of(BillingResponseCode.OK, ""), new ArrayList<>());
        }

        @Override
        public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
            BillingResult cancelled = BillingResult.of(BillingResponseCode.USER_CANCELED, "No store here: the flow ends unpaid.");
            if (listener != null) listener.onPurchasesUpdated(cancelled, null);
            return cancelled;
        }

        @Override
        public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener l) {
            l.onAcknowledgePurchaseResponse(BillingResult.of(BillingResponseCode.OK, ""));
        }
    }
}
