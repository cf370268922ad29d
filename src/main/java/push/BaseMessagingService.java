/*
 * Subclasses name the activity a notification opens and receive each new registration token. Every
 * incoming message becomes one notification, with its title and text taken from the data payload's
 * title and message entries. Tapping it brings that activity forward, closes any activities above
 * it, and removes the notification.
 */
package push;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.fenrevik.R;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

/**
 * Shows each push message as a notification that opens the app's launch screen, and hands each new
 * registration id to the app.
 */
public abstract class BaseMessagingService extends FirebaseMessagingService {
    private static final String CHANNEL_ID = "push_message";

    protected abstract Class<?> getLaunchActivityClass();

    protected abstract void onRegistrationIdReceived(String registerId);

    @Override
    public void onNewToken(String token) {
        onRegistrationIdReceived(token);
    }

    @Override
    public void onMessageReceived(RemoteMessage message) {
        Map<String, String> data = message.getData();
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from Android O on; creating a channel whose id already exists does
        // not add a second one, so doing it for every message still leaves a single channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    getString(R.string.push_channel_name), NotificationManager.IMPORTANCE_DEFAULT));
        }
        Intent intent = new Intent(this, getLaunchActivityClass())
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        // Request code 0 with FLAG_UPDATE_CURRENT makes every notification share one
        // PendingIntent, and FLAG_IMMUTABLE stops the receiving side from changing the intent.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // The id is the current time cut down to an int, so each message gets its own notification
        // instead of replacing the last one; two messages in the same millisecond would share one.
        // A missing title or message key gives null text.
        manager.notify((int) System.currentTimeMillis(), new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_notification)
                .setContentTitle(data.get("title"))
                .setContentText(data.get("message"))
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)
                .build());
    }
}
