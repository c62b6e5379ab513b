/* Stand-in for UMP consent (ConsentDebugSettings). */
package com.google.android.ump;

import android.content.Context;
import java.util.ArrayList;
import java.util.List;

public class ConsentDebugSettings {
    private final int geography;
    private final List<String> testDeviceIds;

    ConsentDebugSettings(int geography, List<String> ids) {
        this.geography = geography;
        this.testDeviceIds = ids;
    }

    public int getDebugGeography() { return geography; }
    public List<String> getTestDeviceHashedIds() { return testDeviceIds; }

    public interface DebugGeography {
        int DEBUG_GEOGRAPHY_DISABLED = 0;
        int DEBUG_GEOGRAPHY_EEA = 1;
        int DEBUG_GEOGRAPHY_NOT_EEA = 2;
    }

    public static class Builder {
        private int geography;
        private final List<String> ids = new ArrayList<>();

        public Builder(Context context) { }

        public Builder setDebugGeography(int value) { geography = value; return this; }
        public Builder addTestDeviceHashedId(String id) { ids.add(id); return this; }
        /**
         * The flag is ignored in this stub, and the built settings keep no record of it.
         */
        public Builder setForceTesting(boolean force) { return this; }
        public ConsentDebugSettings build() { return new ConsentDebugSettings(geography, ids); }
    }
}
