package app.ads.config;

import com.google.android.gms.internal.ads.qb;

/**
 * Receives a loaded [qb].
 */
public interface NativeAdConsumer {
    /**
     * Success path only; this interface has no failure callback.
     */
    void accept(qb nativeAd);
}
