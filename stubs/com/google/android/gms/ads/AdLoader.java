/* Stand-in for Google Mobile Ads (AdLoader, native ad loading): every load is answered on the main
 * thread with onAdFailedToLoad(NO_FILL); the requests are counted for tests. */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;

public class AdLoader {
    /** Number of native ad requests made by all loaders of the process. */
    public static int requestCount;

    private final AdListener listener;
    private boolean loading;

    AdLoader(AdListener listener) { this.listener = listener; }

    public boolean isLoading() { return loading; }

    public void loadAd(AdRequest request) { loadAds(request, 1); }

    public void loadAds(AdRequest request, int count) {
        requestCount++;
        loading = true;
        new Handler(Looper.getMainLooper()).post(() -> {
            loading = false;
            if (listener != null) listener.onAdFailedToLoad(LoadAdError.noFill());
        });
    }

    public static class Builder {
        private AdListener listener;

        public Builder(Context context, String adUnitId) { }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener onLoaded) { return this; }
        public Builder withAdListener(AdListener adListener) { listener = adListener; return this; }
        public Builder withNativeAdOptions(NativeAdOptions options) { return this; }
        public AdLoader build() { return new AdLoader(listener); }
    }
}
