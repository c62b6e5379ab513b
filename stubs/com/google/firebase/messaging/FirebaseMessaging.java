/* Stand-in for Firebase Cloud Messaging (FirebaseMessaging): no server here; topic subscriptions are kept
 * in memory and succeed, and there is no token. */
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public class FirebaseMessaging {
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();
    public final Set<String> topics = Collections.synchronizedSet(new LinkedHashSet<>());

    public static FirebaseMessaging getInstance() { return INSTANCE; }

    public Task<Void> subscribeToTopic(String topic) {
        topics.add(topic);
        return Tasks.forResult(null);
    }

    public Task<Void> unsubscribeFromTopic(String topic) {
        topics.remove(topic);
        return Tasks.forResult(null);
    }

    public Task<String> getToken() { return Tasks.forException(new IOException("SERVICE_NOT_AVAILABLE")); }
    public void setAutoInitEnabled(boolean enabled) { }
}
