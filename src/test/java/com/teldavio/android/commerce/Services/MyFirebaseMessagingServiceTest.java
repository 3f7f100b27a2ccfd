/*
 * Feeds RemoteMessage objects straight into a service built by Robolectric and inspects what the
 * shadow NotificationManager received. message builds the Bundle form of an FCM message and adds
 * the gcm.n. notification keys only when asked. The two tests therefore differ only in whether the
 * message has a notification part. shop() runs before the service is created, as in the other
 * tests.
 */
package com.teldavio.android.commerce.Services;

import static com.teldavio.android.commerce.AppHarness.context;
import static com.teldavio.android.commerce.AppHarness.shop;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;
import com.teldavio.android.commerce.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** Push messages: a notification payload is posted and opens the app. */
@RunWith(RobolectricTestRunner.class)
public class MyFirebaseMessagingServiceTest {
    private MyFirebaseMessagingService service;

    @Before
    public void setUp() {
        shop();
        // create() runs the service's onCreate, so onMessageReceived is called on an initialised
        // service.
        service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
    }

    /** A message as FCM hands it over: data keys plus the "gcm.n." notification keys. */
    private static RemoteMessage message(boolean withNotification) {
        Bundle bundle = new Bundle();
        bundle.putString("from", "100000000000");
        bundle.putString("teamTag", "T1");
        // Without these keys the message carries data only, which is the case
        // dataOnlyMessagePostsNothing checks.
        if (withNotification) {
            bundle.putString("gcm.n.e", "1");
            bundle.putString("gcm.n.title", "Team buy");
            bundle.putString("gcm.n.body", "Your team is complete!");
        }
        // RemoteMessage wraps the bundle as received, so the service reads the same keys a real
        // delivery would give it.
        return new RemoteMessage(bundle);
    }

    @Test
    public void notificationPayloadIsPostedAndOpensTheApp() {
        service.onMessageReceived(message(true));
        NotificationManager manager = (NotificationManager) context().getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> posted = shadowOf(manager).getAllNotifications();
        // Exactly one notification, so a second post from the same message would fail here.
        assertEquals(1, posted.size());
        Notification notification = posted.get(0);
        assertEquals("teldavio_push_notification", notification.getChannelId());
        // The title is the service's own, not the payload's "Team buy", while the body text is
        // passed through unchanged.
        assertEquals("Teldavio", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Your team is complete!", notification.extras.getString(Notification.EXTRA_TEXT));
        // getSavedIntent gives the Intent inside the PendingIntent, whose component shows which
        // activity a tap opens.
        Intent opens = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), opens.getComponent().getClassName());
    }

    @Test
    public void dataOnlyMessagePostsNothing() {
        service.onMessageReceived(message(false));
        NotificationManager manager = (NotificationManager) context().getSystemService(Context.NOTIFICATION_SERVICE);
        assertTrue(shadowOf(manager).getAllNotifications().isEmpty());
    }
}
