/*
 * Posts a high-priority notification that, when tapped, restarts the app at MainActivity in a
 * fresh task. A lazily created singleton keeps the Context it was first given. Each
 * displayNotification call builds the notification, registers its channel on Android 8.0 and
 * later, and posts it under a fixed id.
 */
package cvu.hemodialivet.bll.utils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import cvu.hemodialivet.R;
import cvu.hemodialivet.presentation.activities.MainActivity;

public class MyNotificationManager {
    private Context mCtx;
    private static MyNotificationManager mInstance;
    int importance = NotificationManager.IMPORTANCE_HIGH;
    private NotificationChannel channel;

    private MyNotificationManager(Context context) {
        mCtx = context;
    }

    /**
     * Only the first call's context is kept; later arguments are ignored.
     */
    public static synchronized MyNotificationManager getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new MyNotificationManager(context);
        }
        return mInstance;
    }

    public void displayNotification(String title, String body) {

        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(mCtx, "my_channel_01")
                .setSmallIcon(R.mipmap.hemodialivet_logo)
                .setContentTitle(title)
                .setContentText(body)
                .setChannelId("my_channel_01")
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(body))
                .setAutoCancel(true);

        Intent resultIntent = new Intent(mCtx, MainActivity.class);
        // NEW_TASK together with CLEAR_TASK discards the existing back stack, so MainActivity
        // becomes the only activity.
        resultIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // Request code 0 is reused on every call, and FLAG_ONE_SHOT lets the pending intent fire
        // only once.
        PendingIntent resultPendingIntent =
                PendingIntent.getActivity(
                        mCtx,
                        0,
                        resultIntent,
                        PendingIntent.FLAG_ONE_SHOT
                );

        mBuilder.setContentIntent(resultPendingIntent);

        NotificationManager mNotifyMgr =
                (NotificationManager) mCtx.getSystemService(Context.NOTIFICATION_SERVICE);

        // Channels exist only from API 26; there the channel's importance, not setPriority,
        // decides how the notification is presented.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            channel = new NotificationChannel("my_channel_01",
                    "Simplified Coding Notification",
                    importance);
            channel.setDescription("www.notifications.example");
            mNotifyMgr.createNotificationChannel(channel);
        }

        if (mNotifyMgr != null) {
            // The fixed id 1 makes each new notification replace the one still shown.
            mNotifyMgr.notify(1, mBuilder.build());
        }
    }
}
