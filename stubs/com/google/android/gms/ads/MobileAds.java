/* Stand-in for Google Mobile Ads (com.google.android.gms.ads.MobileAds): no ad network here; it records the settings it is given. */
package com.google.android.gms.ads;

import android.content.Context;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import java.util.Collections;

public class MobileAds {
    private static RequestConfiguration requestConfiguration = new RequestConfiguration.Builder().build();
    private static float appVolume = 1f;
    private static boolean initialized;

    public static void initialize(Context context) { initialize(context, null); }

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        initialized = true;
        // Calls back at once with no adapters; the public class reports later with each adapter's
        // status.
        if (listener != null) listener.onInitializationComplete(Collections::emptyMap);
    }

    public static boolean isInitialized() { return initialized; }
    public static void setRequestConfiguration(RequestConfiguration configuration) { requestConfiguration = configuration; }
    public static RequestConfiguration getRequestConfiguration() { return requestConfiguration; }
    public static void setAppVolume(float volume) { appVolume = volume; }
    public static float getAppVolume() { return appVolume; }
    /**
     * Ignores the flag, unlike the public class, which mutes ad audio.
     */
    public static void setAppMuted(boolean muted) { }
}
