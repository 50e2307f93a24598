/*
 * Turns each push message into a notification, taking the title and body from the message's data
 * map; a missing key passes null on to MyNotificationManager.
 */
package cvu.hemodialivet.bll.utils;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

/**
 * Shows each push message as a notification.
 */
public class MyFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        MyNotificationManager.getInstance(getApplicationContext())
                .displayNotification(remoteMessage.getData().get("title"), remoteMessage.getData().get("body"));
    }
}
