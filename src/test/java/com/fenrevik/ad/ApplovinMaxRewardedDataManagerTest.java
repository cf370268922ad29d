/*
 * Checks that ApplovinMaxRewardedDataManager, once initialized, sends every clear-bonus receipt
 * queued in the preference store to a local API server and empties the queue. The check runs with
 * the remote-config default for the unlimited endpoint both off and on. Both tests share one
 * helper. tearDown stops the server and clears the remote-config defaults, so the unlimited switch
 * never carries over to another test.
 */
package com.fenrevik.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Collections;

import apiserver.ApiStandInServer;
import app.api.ApiClient;
import app.prefs.PreferenceStore;

import com.fenrevik.R;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ApplovinMaxRewardedDataManagerTest {
    private ApiStandInServer server;

    @After
    public void tearDown() {
        server.stop();
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(Collections.emptyMap());
    }

    @Test
    public void queuedReceiptsAreAllSentOneAfterAnother() throws Exception {
        sendQueuedClearBonusReceipts();
    }

    @Test
    public void queuedReceiptsAreAllSentOneAfterAnotherToTheUnlimitedEndpoint() throws Exception {
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(Collections.singletonMap(
                RuntimeEnvironment.getApplication().getString(R.string.remote_config_clear_reward_unlimited), true));
        sendQueuedClearBonusReceipts();
    }

    private void sendQueuedClearBonusReceipts() throws Exception {
        server = new ApiStandInServer(0, new File("stubs/apiserver/puzzles.json"));
        server.start();
        Field instance = ApiClient.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // ApiClient's static instance is cleared before init, so the client is set up again for
        // this server's address.
        instance.set(null, null);
        // The base URL is built from the port the server reports once started.
        ApiClient.init("http://127.0.0.1:" + server.getPort() + "/");
        Context context = RuntimeEnvironment.getApplication();
        PreferenceStore store = PreferenceStore.getInstance(context);
        // Two receipts, separated by a comma, form the queue.
        store.putString("earned_reward_clear_bonus", "1000,2000");
        // A user id unique to this run, so the server's count below belongs to this test alone.
        String userId = "user-" + System.nanoTime();

        ApplovinMaxRewardedDataManager.Companion.initialize(userId, context);

        // Polls up to 500 times, at 10 ms apart, for about five seconds in all. Between sleeps it
        // idles the main looper, so callbacks posted from the network work can run, and it stops
        // early once the queue string is empty.
        for (int i = 0; i < 500 && !store.getString("earned_reward_clear_bonus", "").isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(store.getString("earned_reward_clear_bonus", "").isEmpty());
        // The remaining count comes from the server itself, not from anything the manager reports.
        assertEquals(3, ApiClient.getService().checkRewardStatus("clear_bonus", userId).execute().body().remainingCount);
    }
}
