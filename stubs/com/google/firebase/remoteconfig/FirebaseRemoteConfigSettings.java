/* Stand-in for Firebase Remote Config (FirebaseRemoteConfigSettings). */
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfigSettings {
    private final long minimumFetchInterval;
    private final long fetchTimeout;

    FirebaseRemoteConfigSettings(Builder b) {
        minimumFetchInterval = b.minimumFetchInterval;
        fetchTimeout = b.fetchTimeout;
    }

    public long getMinimumFetchIntervalInSeconds() { return minimumFetchInterval; }
    public long getFetchTimeoutInSeconds() { return fetchTimeout; }

    public static class Builder {
        long minimumFetchInterval = 43200;
        long fetchTimeout = 60;

        public Builder setMinimumFetchIntervalInSeconds(long seconds) { minimumFetchInterval = seconds; return this; }
        /**
         * Negative seconds are accepted in this stub; Remote Config's builder throws
         * IllegalArgumentException for them.
         */
        public Builder setFetchTimeoutInSeconds(long seconds) { fetchTimeout = seconds; return this; }
        public FirebaseRemoteConfigSettings build() { return new FirebaseRemoteConfigSettings(this); }
    }
}
