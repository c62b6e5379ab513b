package com.example.softupdate.recivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.util.ArrayList;

import k0.a_2;

/**
 * Relays progress extras as a local broadcast with the action "softwareUpdate".
 */
public final class AppsBRReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        Intent callBroadCastIntent = new Intent("softwareUpdate");
        // For a null intent, both extras are put as null rather than 0.
        callBroadCastIntent.putExtra("progressValue", intent != null ? Integer.valueOf(intent.getIntExtra("progressValue", 0)) : null);
        callBroadCastIntent.putExtra("size", intent != null ? Integer.valueOf(intent.getIntExtra("size", 0)) : null);
        // Without a context the shared instance cannot be created, so nothing is sent.
        if (context == null) {
            return;
        }
        a_2 instance;
        // The shared instance is created lazily under a class-wide lock, from the application
        // context so no activity is held.
        synchronized (a_2.e) {
            if (a_2.f == null) {
                a_2.f = new a_2(context.getApplicationContext());
            }
            instance = a_2.f;
        }
        synchronized (instance.b) {
            callBroadCastIntent.getAction();
            String type = callBroadCastIntent.resolveTypeIfNeeded(instance.a.getContentResolver());
            callBroadCastIntent.getData();
            String scheme = callBroadCastIntent.getScheme();
            callBroadCastIntent.getCategories();
            // 8 is Intent.FLAG_DEBUG_LOG_RESOLUTION
            boolean debug = (callBroadCastIntent.getFlags() & 8) != 0;
            if (debug) {
                Log.v("LocalBroadcastManager", "Resolving type " + type + " scheme " + scheme + " of intent " + callBroadCastIntent);
            }
            // Entries are keyed by action. With no entry for "softwareUpdate", nothing is
            // delivered.
            ArrayList entries = (ArrayList) instance.c.get(callBroadCastIntent.getAction());
            if (entries != null) {
                if (debug) {
                    Log.v("LocalBroadcastManager", "Action list: " + entries);
                }
                if (entries.size() > 0) {
                    if (entries.get(0) != null) {
                        throw new ClassCastException();
                    } else if (debug) {
                        throw null;
                    } else {
                        throw null;
                    }
                }
            }
        }
    }
}
