/*
 * Receives Firebase Cloud Messaging callbacks. Messages with a notification payload become a local
 * notification titled with the app name, and each new registration token is stored through
 * SharedPrefManager. generateNotification builds the notification, makes a tap open MainActivity,
 * creates the channel on Android O and later, and then posts it. Data-only messages are only
 * logged.
 */
package com.teldavio.android.commerce.Services;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.teldavio.android.commerce.MainActivity;
import com.teldavio.android.commerce.R;
import com.teldavio.android.commerce.Util.SharedPrefManager;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;
import java.util.Random;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    public final void generateNotification(String title, String body){
        Uri notificationSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        Random random = new Random();
        // Each notification gets a fresh random id, so a new one normally shows beside earlier
        // ones; two equal draws would replace the older one.
        int rand = random.nextInt();
        String NOTIFICATION_CHANNEL_ID = "teldavio_push_notification";
        String NOTIFICATION_CHANNEL_NAME = getString(R.string.app_name);
        Intent intent = new Intent(this, MainActivity.class);
        // A tap clears any existing task of the app and starts MainActivity at its root.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // Request code 0 with no extras, so every notification from here shares one PendingIntent;
        // FLAG_IMMUTABLE is required when targeting Android 12 and later.
        PendingIntent pendingIntent = PendingIntent.getActivity(this,0,intent,PendingIntent.FLAG_IMMUTABLE);
        NotificationCompat.Builder mNotificationBuilder = new NotificationCompat.Builder(this,NOTIFICATION_CHANNEL_ID);
        mNotificationBuilder.setSmallIcon(R.drawable.logo);
        mNotificationBuilder.setContentTitle(title);
        mNotificationBuilder.setContentText(body);
        mNotificationBuilder.setSound(notificationSoundUri);
        mNotificationBuilder.setContentIntent(pendingIntent);
        mNotificationBuilder.setPriority(NotificationCompat.PRIORITY_DEFAULT);

        NotificationManager mNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // Channels exist only from Android O. Creating an existing id again keeps the settings the
        // user changed, so running this for every notification does no harm.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID,NOTIFICATION_CHANNEL_NAME,NotificationManager.IMPORTANCE_DEFAULT);
            mNotificationManager.createNotificationChannel(notificationChannel);
        }
        mNotificationManager.notify(rand, mNotificationBuilder.build());
    }
    /**
     * FCM calls this for data messages, and for notification messages only while the app is in the
     * foreground; in the background the system shows notification payloads itself.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);

        // Check if message contains a data payload.
        if (remoteMessage.getData().size() > 0) {
            Log.d("FirebaseMessaging", "Message data payload: " + remoteMessage.getData());
        }

        // Check if message contains a notification payload.
        if (remoteMessage.getNotification() != null) {
            Log.d("FirebaseMessaging", "Message Notification Body: " + remoteMessage.getNotification().getBody());
            Log.e("FirebaseMessaging", "From : " + remoteMessage.getFrom());
            Log.e("FirebaseMessaging", "Data : " + remoteMessage.getData());
            String from = remoteMessage.getFrom();
            Map<String, String> data = remoteMessage.getData();
            // The title is always the app name; only the body comes from the message.
            generateNotification(getResources().getString(R.string.app_name), remoteMessage.getNotification().getBody());
        }
    }

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        Log.e("TOKEN", "-=> new token received");
        // FCM calls this on first registration and whenever the token rotates, so each new value
        // reaches SharedPrefManager.
        SharedPrefManager.getInstance(MyFirebaseMessagingService.this).saveFirebaseToken(token);
    }
}
