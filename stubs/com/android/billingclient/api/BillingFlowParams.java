/* Stand-in for Play Billing (BillingFlowParams). */
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;

public final class BillingFlowParams {
    private final List<ProductDetailsParams> list;
    BillingFlowParams(List<ProductDetailsParams> l) { list = l; }
    public List<ProductDetailsParams> getProductDetailsParamsList() { return list; }
    public static Builder newBuilder() { return new Builder(); }

    public static final class Builder {
        private List<ProductDetailsParams> list = new ArrayList<>();
        public Builder setProductDetailsParamsList(List<ProductDetailsParams> l) { list = new ArrayList<>(l); return this; }
        /**
         * An empty product list builds here, whereas Play Billing's build throws
         * IllegalArgumentException.
         */
        public BillingFlowParams build() { return new BillingFlowParams(list); }
    }

    public static final class ProductDetailsParams {
        private final ProductDetails details;
        private final String offerToken;
        ProductDetailsParams(ProductDetails d, String t) { details = d; offerToken = t; }
        public ProductDetails getProductDetails() { return details; }
        public String getOfferToken() { return offerToken; }
        public static Builder newBuilder() { return new Builder(); }

        public static final class Builder {
            private ProductDetails details;
            private String token;
            public Builder setProductDetails(ProductDetails d) { details = d; return this; }
            public Builder setOfferToken(String t) { token = t; return this; }
            /**
             * No offer token is demanded here, even for subscriptions, where Play Billing throws.
             */
            public ProductDetailsParams build() {
                if (details == null) throw new NullPointerException("ProductDetails is required for constructing ProductDetailsParams.");
                return new ProductDetailsParams(details, token);
            }
        }
    }
}
