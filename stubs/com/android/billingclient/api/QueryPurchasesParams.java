/* Stand-in for Play Billing (QueryPurchasesParams). */
package com.android.billingclient.api;

public final class QueryPurchasesParams {
    private final String productType;
    QueryPurchasesParams(String t) { productType = t; }
    public String getProductType() { return productType; }
    public static Builder newBuilder() { return new Builder(); }

    public static final class Builder {
        private String type;
        public Builder setProductType(String t) { type = t; return this; }
        /**
         * Accepts a null type; the public builder rejects it.
         */
        public QueryPurchasesParams build() { return new QueryPurchasesParams(type); }
    }
}
