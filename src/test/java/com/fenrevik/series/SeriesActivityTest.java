/*
 * Runs the series screen against a local ApiStandInServer on port 8088, fed from a puzzles stub
 * file, so prize lists and account ids come over real HTTP. setUp resets app state, rebuilds the
 * ApiClient for the base URL, starts the server and synchronizes the user so the server knows it.
 * tearDown closes the screen that open created, then stops the server. Answers are produced off
 * the main thread and reach the screen through the main looper, so every check waits in await. The
 * tests cover prize order, storing account ids with and without a listener, and the hand-off of
 * built rows to the main thread.
 */
package com.fenrevik.series;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.fenrevik.R;
import com.fenrevik.base.AppTestState;
import com.fenrevik.coloring.FenreVikApplication;
import com.fenrevik.coloring.database.User;

import java.io.File;
import java.lang.reflect.Field;
import java.net.BindException;
import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.function.BooleanSupplier;

import apiserver.ApiStandInServer;
import app.api.ApiClient;
import app.prefs.PreferenceStore;
import app.response.AccountResponse;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import timber.log.Timber;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SeriesActivityTest {
    private FenreVikApplication app;
    private ApiStandInServer server;
    /**
     * The device uuid used for the sync in setUp and compared with the stored ids later.
     */
    private String uuid;
    /**
     * Set by open and closed in tearDown, so every test must open a screen before it ends.
     */
    private ActivityController<SeriesActivity> screen;

    @Before
    public void setUp() throws Exception {
        app = (FenreVikApplication) RuntimeEnvironment.getApplication();
        AppTestState.reset(app);
        // base_url and the api_url_* resources name this port on the loopback address
        Field instance = ApiClient.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        ApiClient.init(app.getString(R.string.base_url));
        // other test runs on this machine may hold the port for a while
        for (int i = 0; server == null; i++) {
            try {
                server = new ApiStandInServer(8088, new File("stubs/apiserver/puzzles.json"));
            } catch (BindException e) {
                if (i == 600) throw e;
                Thread.sleep(100);
            }
        }
        server.start();
        // the server knows the user once its progress has been synchronized
        uuid = User.sharedInstance().getUuid();
        // A minimal sync body: the device uuid, zero points and no puzzles.
        String body = "{\"userinfo\":{\"device_uuid\":\"" + uuid + "\",\"point\":0},\"puzzles\":[]}";
        // The call runs synchronously and its response is closed, so the server has recorded the
        // user before any screen asks about it.
        new OkHttpClient().newCall(new Request.Builder().url(app.getString(R.string.base_url) + "sync/synchronize")
                .post(RequestBody.create(MediaType.parse("application/json"), body)).build()).execute().close();
    }

    @After
    public void tearDown() {
        // the process lifecycle counts the screens still open and stops late, for the next test too
        screen.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        server.stop();
    }

    /**
     * Opens the screen the way the app does. start is called on a plain host activity, and the
     * intent it requested for a result is used to build SeriesActivity, which setup takes through
     * to resumed.
     */
    private SeriesActivity open(SeriesActivity.SeriesType type) {
        Activity main = Robolectric.buildActivity(Activity.class).create().get();
        SeriesActivity.start(main, type);
        Intent request = shadowOf(main).getNextStartedActivityForResult().intent;
        screen = Robolectric.buildActivity(SeriesActivity.class, request).setup();
        return screen.get();
    }

    /** Runs the main looper, where the bindings and the built list run, until it holds. */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        // Polls at most 1000 times with a 10 ms sleep, about ten seconds. The final assertTrue
        // fails the test if the condition still does not hold.
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void theColoringScreenListsTheServersPrizesSpecialOnesFirst() throws Exception {
        SeriesActivity activity = open(SeriesActivity.SeriesType.COLORING);
        RecyclerView list = activity.findViewById(R.id.prizeList);
        // The stub yields two prizes, so waiting for both means the list has been built and handed
        // to the adapter.
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);

        // Rows are created with view type 0 and bound by hand, so their texts can be read without
        // laying out the list. The special prize sits at position 0, ahead of the normal one.
        RecyclerView.ViewHolder first = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(first, 0);
        assertEquals("Special prize: Poster", ((TextView) first.itemView.findViewById(R.id.prizeText)).getText());
        RecyclerView.ViewHolder second = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(second, 1);
        assertEquals("Prize: Sticker", ((TextView) second.itemView.findViewById(R.id.prizeText)).getText());
        // the series colour and icon
        assertEquals(ContextCompat.getColor(app, R.color.series_coloring),
                ((ColorDrawable) activity.findViewById(R.id.header).getBackground()).getColor());
        assertEquals(R.drawable.ic_series_coloring,
                shadowOf(((ImageView) activity.findViewById(R.id.seriesIcon)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void anAccountAnswerWithNoListenerStillStoresTheIdsWithoutAnError() throws Exception {
        PreferenceStore store = PreferenceStore.getInstance(app);
        SeriesActivity activity = open(SeriesActivity.SeriesType.COLORING);
        RecyclerView list = activity.findViewById(R.id.prizeList);
        // the screen's own account answer has been taken once its prize list is shown
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        // Clearing uuid_jigsaw lets the wait below tell when the new refresh has stored its ids.
        store.putString("uuid_jigsaw", "");

        // a model whose listener is not set (or already cleared) when the answer comes
        AccountViewModel account = new AccountViewModel(activity);
        account.refresh();
        // Waits for either outcome, then requires that it was the stored ids and not the error
        // flag.
        await(() -> account.networkError.get() || !store.getString("uuid_jigsaw").isEmpty());

        assertFalse(account.networkError.get());
    }

    @Test
    public void thePrizeRowsReachTheShownListOnlyOnTheMainThread() throws Exception {
        // holds the list's build back until the answer has been taken
        CountDownLatch gate = new CountDownLatch(1);
        // The first task on the serial executor blocks on the gate, so work the screen queues
        // there waits behind it.
        AsyncTask.SERIAL_EXECUTOR.execute(() -> {
            try {
                gate.await();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        });
        CountDownLatch answered = new CountDownLatch(1);
        // This Timber tree counts down when an addItem message is logged, which marks that the
        // answer has been taken.
        Timber.Tree answers = new Timber.Tree() {
            @Override
            protected void log(int priority, String tag, String message, Throwable t) {
                if (message.startsWith("addItem:")) answered.countDown();
            }
        };
        Timber.plant(answers);
        RecyclerView list;
        try {
            list = open(SeriesActivity.SeriesType.COLORING).findViewById(R.id.prizeList);
            // Waits while the list build is still held back, until the adapter exists and the
            // answer has been logged.
            await(() -> list.getAdapter() != null && answered.getCount() == 0);
        } finally {
            // Released in finally, so the executor and Timber are left usable even if the wait
            // fails.
            gate.countDown();
            Timber.uproot(answers);
        }
        // the build has run; the main thread has not yet taken its rows
        AppTestState.drainSerialExecutor();

        // The count is still 0 straight after the drain. It reaches 2 only once await idles the
        // main looper.
        assertEquals(0, list.getAdapter().getItemCount());
        await(() -> list.getAdapter().getItemCount() == 2);
    }

    @Test
    public void theAccountRefreshStoresEachSeriesUserId() throws Exception {
        PreferenceStore store = PreferenceStore.getInstance(app);
        // Opening the NUMPL series still runs the account refresh that stores the id of every
        // series.
        open(SeriesActivity.SeriesType.NUMPL);
        // Retrofit answers on its own thread off Android: uuid_jigsaw is the last one stored
        await(() -> !store.getString("uuid_jigsaw").isEmpty());

        // Asks the server directly for the ids it returns, to compare them with what was stored.
        AccountResponse account = ApiClient.getService().checkAccountExists(uuid).execute().body();
        // The coloring id stored is the user's own uuid, not a field of the answer.
        assertEquals(uuid, store.getString("uuid_coloring"));
        assertEquals(account.uuidNumpl, store.getString("uuid_numpl"));
        assertEquals(account.uuidLogic, store.getString("uuid_logic"));
        assertEquals(account.uuidCross, store.getString("uuid_cross"));
        assertEquals(account.uuidLink, store.getString("uuid_link"));
        assertEquals(account.uuidJigsaw, store.getString("uuid_jigsaw"));
        // A non-empty jigsaw id is what makes the earlier wait a valid sign that storing has
        // finished.
        assertFalse(account.uuidJigsaw.isEmpty());
    }
}
