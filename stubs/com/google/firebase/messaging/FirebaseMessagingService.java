// Stand-in (stubs/): Google Play services / Firebase messaging are not served by Maven Central.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Stand-in for Firebase Cloud Messaging's service (not on Maven Central). No push server reaches
 * this build; whoever delivers a message or a new token calls onMessageReceived / onNewToken.
 */
public class FirebaseMessagingService extends Service {

    public void onMessageReceived(RemoteMessage message) {
    }

    public void onNewToken(String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
