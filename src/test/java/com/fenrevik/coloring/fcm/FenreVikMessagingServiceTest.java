/*
 * Tests the messaging service on its own. A data message must post a notification whose tap opens
 * MainActivity, and a new token must end up on the stored user.
 */
package com.fenrevik.coloring.fcm;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.fenrevik.base.AppTestState;
import com.fenrevik.coloring.FenreVikApplication;
import com.fenrevik.coloring.MainActivity;
import com.fenrevik.coloring.database.User;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import app.main.Databases;

@RunWith(RobolectricTestRunner.class)
public class FenreVikMessagingServiceTest {

    @Test
    public void messageOpensTheMainScreenAndANewTokenIsStoredOnTheUser() throws Exception {
        FenreVikApplication app = (FenreVikApplication) RuntimeEnvironment.getApplication();
        AppTestState.reset(app);
        // create runs the service's onCreate, as the system would before delivering a message.
        FenreVikMessagingService service = Robolectric.buildService(FenreVikMessagingService.class).create().get();

        service.onMessageReceived(new RemoteMessage(Map.of("title", "New puzzles", "message", "Ten new puzzles")));
        Notification notification = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getAllNotifications().get(0);
        assertEquals("Ten new puzzles", shadowOf(notification).getContentText().toString());
        assertEquals(MainActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());

        service.onNewToken("token-1");
        // The token is written on the serial executor, so the executor is drained before the
        // check.
        AppTestState.drainSerialExecutor();
        // The database is reopened before the user is read back, so the check sees what was
        // stored.
        Databases.reopen();
        assertEquals("token-1", User.sharedInstance().getRegistrationId());
    }
}
