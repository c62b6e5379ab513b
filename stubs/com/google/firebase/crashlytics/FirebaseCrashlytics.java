/* Stand-in for Firebase Crashlytics (FirebaseCrashlytics): recorded exceptions, log lines and keys are
 * kept in memory (readable by tests) and written to the log; nothing is sent. */
package com.google.firebase.crashlytics;

import android.util.Log;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class FirebaseCrashlytics {
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();
    public final List<Throwable> recorded = Collections.synchronizedList(new ArrayList<>());
    public final List<String> messages = Collections.synchronizedList(new ArrayList<>());
    public final Map<String, String> keys = Collections.synchronizedMap(new LinkedHashMap<>());

    public static FirebaseCrashlytics getInstance() { return INSTANCE; }

    public void recordException(Throwable throwable) {
        recorded.add(throwable);
        Log.w("FirebaseCrashlytics", "recorded exception", throwable);
    }

    public void log(String message) {
        messages.add(message);
        Log.i("FirebaseCrashlytics", message);
    }

    public void setCustomKey(String key, String value) { keys.put(key, value); }
    public void setCustomKey(String key, boolean value) { keys.put(key, String.valueOf(value)); }
    public void setCustomKey(String key, int value) { keys.put(key, String.valueOf(value)); }
    public void setCustomKey(String key, long value) { keys.put(key, String.valueOf(value)); }
    /**
     * In this stub the id goes into keys under userId, next to the custom keys.
     */
    public void setUserId(String id) { keys.put("userId", id); }
    /**
     * Empty in this stub: exceptions, messages and keys are still kept after collection is
     * disabled.
     */
    public void setCrashlyticsCollectionEnabled(boolean enabled) { }
}
