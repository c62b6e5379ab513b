/* Stand-in for Play Billing (Purchase): read from the purchase JSON, as the real class is. */
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Purchase {
    public interface PurchaseState {
        int UNSPECIFIED_STATE = 0;
        int PURCHASED = 1;
        int PENDING = 2;
    }

    private final String json;
    private final String signature;
    private final JSONObject o;
    final String productType;

    public Purchase(String originalJson, String signature) throws JSONException {
        this.json = originalJson;
        this.signature = signature;
        this.o = new JSONObject(originalJson);
        this.productType = o.optString("productType", null);
    }

    public List<String> getProducts() {
        List<String> out = new ArrayList<>();
        JSONArray a = o.optJSONArray("productIds");
        if (a != null) for (int i = 0; i < a.length(); i++) out.add(a.optString(i));
        else if (o.has("productId")) out.add(o.optString("productId"));
        return out;
    }

    /** The purchase JSON writes 0 for purchased and 4 for pending. */
    public int getPurchaseState() {
        int s = o.optInt("purchaseState", 0);
        return s == 0 ? PurchaseState.PURCHASED : s == 4 ? PurchaseState.PENDING : PurchaseState.UNSPECIFIED_STATE;
    }

    public boolean isAcknowledged() { return o.optBoolean("acknowledged", false); }
    public boolean isAutoRenewing() { return o.optBoolean("autoRenewing"); }
    public String getPurchaseToken() { return o.optString("purchaseToken", o.optString("token")); }
    public String getOrderId() { return o.optString("orderId"); }
    public String getPackageName() { return o.optString("packageName"); }
    public long getPurchaseTime() { return o.optLong("purchaseTime"); }
    public int getQuantity() { return o.optInt("quantity", 1); }
    public String getOriginalJson() { return json; }
    public String getSignature() { return signature; }

    @Override
    public String toString() { return "Purchase. Json: " + json; }
}
