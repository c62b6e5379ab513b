/*
 * Re-sends the progressValue and size extras of each received broadcast as a local softwareUpdate
 * broadcast inside the app.
 */
package com.example.softupdate.recivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public final class AppsBRReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        Intent callBroadCastIntent = new Intent("softwareUpdate");
        // Absent extras become 0, while a null intent stores null for both keys.
        callBroadCastIntent.putExtra("progressValue", intent != null ? Integer.valueOf(intent.getIntExtra("progressValue", 0)) : null);
        callBroadCastIntent.putExtra("size", intent != null ? Integer.valueOf(intent.getIntExtra("size", 0)) : null);
        // Without a context there is no LocalBroadcastManager to send through, so the built intent
        // is dropped.
        if (context == null) {
            return;
        }
        LocalBroadcastManager.getInstance(context).sendBroadcast(callBroadCastIntent);
    }
}
