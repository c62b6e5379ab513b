/* Stand-in for UMP consent (ConsentRequestParameters). */
package com.google.android.ump;

public class ConsentRequestParameters {
    private final boolean underAge;
    private final ConsentDebugSettings debugSettings;

    ConsentRequestParameters(Builder b) {
        underAge = b.underAge;
        debugSettings = b.debugSettings;
    }

    public boolean isTagForUnderAgeOfConsent() { return underAge; }
    public ConsentDebugSettings getConsentDebugSettings() { return debugSettings; }

    public static class Builder {
        boolean underAge;
        ConsentDebugSettings debugSettings;

        public Builder setTagForUnderAgeOfConsent(boolean value) { underAge = value; return this; }
        public Builder setConsentDebugSettings(ConsentDebugSettings settings) { debugSettings = settings; return this; }
        /**
         * The app id is ignored in this stub and is not kept in the built parameters.
         */
        public Builder setAdMobAppId(String id) { return this; }
        public ConsentRequestParameters build() { return new ConsentRequestParameters(this); }
    }
}
