/* Stand-in for Firebase Remote Config (FirebaseRemoteConfigValue). */
package com.google.firebase.remoteconfig;

public interface FirebaseRemoteConfigValue {
    String asString();
    boolean asBoolean();
    long asLong();
    double asDouble();
    int getSource();
}
