/* Stand-in for Google Mobile Ads (LoadAdError): every load here ends with NO_FILL. */
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public LoadAdError(int code, String message, String domain) { super(code, message, domain); }

    /** The answer every stand-in ad load gives: no ad was filled. */
    public static LoadAdError noFill() {
        return new LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "No fill.", "com.google.android.gms.ads");
    }

    public Object getResponseInfo() { return null; }
}
