/*
 * Mutable bag of ad request settings with public fields, which default to zero, false and null;
 * the copy constructor makes a separate config whose fields start equal to another's.
 */
package app.ads.config;

import consent.ConsentState;

public final class RequestConfig {
    public boolean personalized;
    public int maxAdsPerSession;
    public boolean testMode;
    public int retryLimit;
    public ConsentState consentState;
    public boolean verbose;
    public boolean cacheEnabled;
    public int timeoutSeconds;
    public int priority;

    public RequestConfig() {
    }

    /** Copy constructor. */
    public RequestConfig(RequestConfig other) {
        this.personalized = other.personalized;
        this.maxAdsPerSession = other.maxAdsPerSession;
        this.testMode = other.testMode;
        this.retryLimit = other.retryLimit;
        // Only the reference is copied, so both configs point at the same ConsentState object.
        this.consentState = other.consentState;
        this.verbose = other.verbose;
        this.cacheEnabled = other.cacheEnabled;
        this.timeoutSeconds = other.timeoutSeconds;
        this.priority = other.priority;
    }
}
