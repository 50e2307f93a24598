/*
 * Checks that a Firebase push message becomes a system notification that opens the home screen.
 * The messaging service is found through the manifest's MESSAGING_EVENT intent filter rather than
 * by class name, and it is started by Robolectric. A message is then passed straight to
 * onMessageReceived, and the notification that results is read from the shadow
 * NotificationManager.
 */
package cvu.hemodialivet;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import cvu.hemodialivet.presentation.activities.MainActivity;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;

/** A push message becomes a notification that opens the app. */
public class PushTest extends AppTest {

    @Test
    public void aPushMessageIsShownAndOpensHome() throws Exception {
        // The intent is limited to the app's own package, so only its own messaging service can
        // match.
        Intent event = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.getPackageName());
        List<ResolveInfo> services = app.getPackageManager().queryIntentServices(event, 0);
        // Exactly one service may handle the event, or the lookup below would be ambiguous.
        assertEquals(1, services.size());
        Class<? extends Service> type = Class.forName(services.get(0).serviceInfo.name).asSubclass(Service.class);
        // setupService creates the service and runs its onCreate before the message is delivered.
        FirebaseMessagingService service = (FirebaseMessagingService) Robolectric.setupService(type);

        // The data map provides the title and body that the notification must repeat.
        service.onMessageReceived(new RemoteMessage(Map.of("title", "Programme change", "body", "The workshop starts at 11:00")));

        List<Notification> shown = shadowOf((NotificationManager) app.getSystemService(NotificationManager.class)).getAllNotifications();
        assertEquals(1, shown.size());
        Notification notification = shown.get(0);
        assertEquals("my_channel_01", notification.getChannelId());
        assertEquals("Programme change", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("The workshop starts at 11:00", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // The notification's PendingIntent keeps the intent it wraps, and that intent must target
        // MainActivity.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), tap.getComponent().getClassName());
    }
}
