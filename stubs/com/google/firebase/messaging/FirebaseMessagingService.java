/* Stand-in for Firebase Cloud Messaging (FirebaseMessagingService): handleIntent turns an intent's extras
 * into a RemoteMessage and calls onMessageReceived, as the real service does for a data message. */
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {
    @Override
    public IBinder onBind(Intent intent) { return null; }

    public void handleIntent(Intent intent) {
        if (intent != null) onMessageReceived(new RemoteMessage(intent.getExtras()));
    }

    public void onMessageReceived(RemoteMessage message) { }
    public void onNewToken(String token) { }
    public void onDeletedMessages() { }
}
