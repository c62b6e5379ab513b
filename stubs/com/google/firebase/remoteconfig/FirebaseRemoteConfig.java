/* Stand-in for Firebase Remote Config (FirebaseRemoteConfig): there is no server, so a fetch activates
 * nothing new and every value is the default the code set (or the static default: "", false, 0). */
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.HashMap;
import java.util.Map;

public class FirebaseRemoteConfig {
    public static final int VALUE_SOURCE_STATIC = 0;
    public static final int VALUE_SOURCE_DEFAULT = 1;
    public static final String DEFAULT_VALUE_FOR_STRING = "";
    public static final boolean DEFAULT_VALUE_FOR_BOOLEAN = false;
    public static final long DEFAULT_VALUE_FOR_LONG = 0L;
    private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();

    private final Map<String, Object> defaults = new HashMap<>();
    private FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder().build();

    public static FirebaseRemoteConfig getInstance() { return INSTANCE; }

    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings s) {
        // The settings are stored but used by nothing here, so the interval and timeout have no
        // effect.
        settings = s;
        return Tasks.forResult(null);
    }

    public FirebaseRemoteConfigSettings getConfigSettings() { return settings; }

    public Task<Void> setDefaultsAsync(Map<String, Object> values) {
        synchronized (defaults) { defaults.putAll(values); }
        return Tasks.forResult(null);
    }

    /** Nothing new is fetched here: the task answers false (no newly activated values). */
    public Task<Boolean> fetchAndActivate() { return Tasks.forResult(false); }
    public Task<Void> fetch() { return Tasks.forResult(null); }
    public Task<Void> fetch(long minimumFetchIntervalInSeconds) { return Tasks.forResult(null); }
    public Task<Boolean> activate() { return Tasks.forResult(false); }

    public FirebaseRemoteConfigValue getValue(String key) {
        final Object v;
        synchronized (defaults) { v = defaults.get(key); }
        return new FirebaseRemoteConfigValue() {
            @Override public String asString() { return v == null ? DEFAULT_VALUE_FOR_STRING : String.valueOf(v); }
            // Only "true", in any case, gives true in this stub; "1" or "yes" give false, which
            // Remote Config reads as true.
            @Override public boolean asBoolean() { return v == null ? DEFAULT_VALUE_FOR_BOOLEAN : Boolean.parseBoolean(String.valueOf(v)); }
            // An unparsable value gives 0 in this stub where Remote Config throws
            // IllegalArgumentException; "17.0", for example, gives 0.
            @Override public long asLong() { try { return v == null ? 0L : Long.parseLong(String.valueOf(v)); } catch (NumberFormatException e) { return 0L; } }
            @Override public double asDouble() { try { return v == null ? 0.0 : Double.parseDouble(String.valueOf(v)); } catch (NumberFormatException e) { return 0.0; } }
            @Override public int getSource() { return v == null ? VALUE_SOURCE_STATIC : VALUE_SOURCE_DEFAULT; }
        };
    }

    public String getString(String key) { return getValue(key).asString(); }
    public boolean getBoolean(String key) { return getValue(key).asBoolean(); }
    public long getLong(String key) { return getValue(key).asLong(); }
    public double getDouble(String key) { return getValue(key).asDouble(); }

    public Map<String, FirebaseRemoteConfigValue> getAll() {
        Map<String, FirebaseRemoteConfigValue> out = new HashMap<>();
        synchronized (defaults) { for (String k : defaults.keySet()) out.put(k, getValue(k)); }
        return out;
    }
}
