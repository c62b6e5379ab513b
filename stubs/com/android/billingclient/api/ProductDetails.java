/* Stand-in for Play Billing (ProductDetails): read from a product JSON; the stand-in store serves none. */
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ProductDetails {
    private final JSONObject o;

    public ProductDetails(String json) throws JSONException { o = new JSONObject(json); }

    public String getProductId() { return o.optString("productId"); }
    public String getProductType() { return o.optString("type"); }
    public String getTitle() { return o.optString("title"); }
    public String getName() { return o.optString("name"); }
    public String getDescription() { return o.optString("description"); }

    public OneTimePurchaseOfferDetails getOneTimePurchaseOfferDetails() {
        JSONObject d = o.optJSONObject("oneTimePurchaseOfferDetails");
        return d == null ? null : new OneTimePurchaseOfferDetails(d);
    }

    public List<SubscriptionOfferDetails> getSubscriptionOfferDetails() {
        JSONArray a = o.optJSONArray("subscriptionOfferDetails");
        if (a == null) return null;
        List<SubscriptionOfferDetails> out = new ArrayList<>();
        for (int i = 0; i < a.length(); i++) out.add(new SubscriptionOfferDetails(a.optJSONObject(i)));
        return out;
    }

    public static final class OneTimePurchaseOfferDetails {
        private final JSONObject d;
        OneTimePurchaseOfferDetails(JSONObject d) { this.d = d; }
        public String getFormattedPrice() { return d.optString("formattedPrice"); }
        public long getPriceAmountMicros() { return d.optLong("priceAmountMicros"); }
        public String getPriceCurrencyCode() { return d.optString("priceCurrencyCode"); }
    }

    public static final class SubscriptionOfferDetails {
        private final JSONObject d;
        SubscriptionOfferDetails(JSONObject d) { this.d = d; }
        public String getOfferToken() { return d.optString("offerIdToken"); }
        public String getBasePlanId() { return d.optString("basePlanId"); }
        public String getOfferId() { return d.optString("offerId", null); }
        public PricingPhases getPricingPhases() { return new PricingPhases(d.optJSONArray("pricingPhases")); }
    }

    public static final class PricingPhases {
        private final JSONArray a;
        PricingPhases(JSONArray a) { this.a = a; }
        public List<PricingPhase> getPricingPhaseList() {
            List<PricingPhase> out = new ArrayList<>();
            if (a != null) for (int i = 0; i < a.length(); i++) out.add(new PricingPhase(a.optJSONObject(i)));
            return out;
        }
    }

    public static final class PricingPhase {
        private final JSONObject d;
        PricingPhase(JSONObject d) { this.d = d; }
        public String getFormattedPrice() { return d.optString("formattedPrice"); }
        public long getPriceAmountMicros() { return d.optLong("priceAmountMicros"); }
        public String getPriceCurrencyCode() { return d.optString("priceCurrencyCode"); }
        public String getBillingPeriod() { return d.optString("billingPeriod"); }
        public int getBillingCycleCount() { return d.optInt("billingCycleCount"); }
    }
}
