/* Stand-in for Play Billing (BillingResult). */
package com.android.billingclient.api;

public final class BillingResult {
    private int responseCode;
    private String debugMessage = "";

    static BillingResult of(int code, String message) {
        BillingResult r = new BillingResult();
        r.responseCode = code;
        r.debugMessage = message;
        return r;
    }

    public int getResponseCode() { return responseCode; }
    public String getDebugMessage() { return debugMessage; }
    public static Builder newBuilder() { return new Builder(); }

    public static final class Builder {
        private int code;
        private String message = "";

        public Builder setResponseCode(int c) { code = c; return this; }
        public Builder setDebugMessage(String m) { message = m; return this; }
        public BillingResult build() { return of(code, message); }
    }
}
