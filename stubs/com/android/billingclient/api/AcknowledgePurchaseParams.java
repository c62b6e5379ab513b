/* Stand-in for Play Billing (AcknowledgePurchaseParams). */
package com.android.billingclient.api;

public final class AcknowledgePurchaseParams {
    private final String token;
    AcknowledgePurchaseParams(String t) { token = t; }
    public String getPurchaseToken() { return token; }
    public static Builder newBuilder() { return new Builder(); }

    public static final class Builder {
        private String token;
        public Builder setPurchaseToken(String t) { token = t; return this; }
        /**
         * A null token builds here; Play Billing throws instead.
         */
        public AcknowledgePurchaseParams build() { return new AcknowledgePurchaseParams(token); }
    }
}
