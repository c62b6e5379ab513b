/* Stand-in for Firebase Analytics (FirebaseAnalytics): events are kept in memory (EVENTS, readable by
 * tests) and written to the log; nothing is sent. */
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class FirebaseAnalytics {
    /** Every event logged in this process, oldest first. */
    public static final List<LoggedEvent> EVENTS = Collections.synchronizedList(new ArrayList<>());
    private static final FirebaseAnalytics INSTANCE = new FirebaseAnalytics();

    public static final class LoggedEvent {
        public final String name;
        public final Bundle params;

        LoggedEvent(String name, Bundle params) {
            this.name = name;
            this.params = params;
        }

        @Override
        public String toString() { return name + " " + params; }
    }

    /**
     * The context is ignored, so null is accepted, and every caller shares one instance.
     */
    public static FirebaseAnalytics getInstance(Context context) { return INSTANCE; }

    public void logEvent(String name, Bundle params) {
        EVENTS.add(new LoggedEvent(name, params == null ? null : new Bundle(params)));
        Log.i("FirebaseAnalytics", "event " + name + " " + params);
    }

    /**
     * In this stub user properties are only written to the log, not kept for tests.
     */
    public void setUserProperty(String name, String value) { Log.i("FirebaseAnalytics", "user property " + name + "=" + value); }
    /**
     * Empty in this stub: logEvent goes on recording events after collection is disabled, whereas
     * Firebase stops collecting.
     */
    public void setAnalyticsCollectionEnabled(boolean enabled) { }

    /** The names of the events logged so far, oldest first. */
    public static List<String> eventNames() {
        List<String> out = new ArrayList<>();
        synchronized (EVENTS) { for (LoggedEvent e : EVENTS) out.add(e.name); }
        return out;
    }

    public static class Event {
        public static final String SCREEN_VIEW = "screen_view";
        public static final String SELECT_CONTENT = "select_content";
        public static final String PURCHASE = "purchase";
    }

    public static class Param {
        public static final String ITEM_ID = "item_id";
        public static final String ITEM_NAME = "item_name";
        public static final String CONTENT_TYPE = "content_type";
        public static final String SCREEN_NAME = "screen_name";
        public static final String SCREEN_CLASS = "screen_class";
    }
}
