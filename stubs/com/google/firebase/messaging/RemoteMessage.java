/* Stand-in for Firebase Cloud Messaging (RemoteMessage): the data keys of a message. */
package com.google.firebase.messaging;

import android.os.Bundle;
import java.util.HashMap;
import java.util.Map;

public class RemoteMessage {
    private final Bundle bundle;

    public RemoteMessage(Bundle bundle) { this.bundle = bundle == null ? new Bundle() : bundle; }

    public Map<String, String> getData() {
        Map<String, String> data = new HashMap<>();
        for (String key : bundle.keySet()) {
            Object v = bundle.get(key);
            // Values that are not strings are dropped.
            if (v instanceof String) data.put(key, (String) v);
        }
        return data;
    }

    public String getFrom() { return bundle.getString("from"); }
    public String getMessageId() { return bundle.getString("google.message_id"); }
    /**
     * Always null in this stub, so no notification payload is ever seen.
     */
    public Notification getNotification() { return null; }

    public static class Notification {
        public String getTitle() { return null; }
        public String getBody() { return null; }
    }
}
