/*
 * Exercises SyncManager's upload round against an ApiStandInServer. setUp reopens the database and
 * clears the SyncManager and ApiClient singletons so each test builds them fresh. It then points
 * ApiClient at a free-port server and stores two puzzles, with only the second played and
 * completed. Each test starts a round with requestSync or syncNow, and await waits for the serial
 * executor to finish, then pumps the main looper until the expected sync status or "sync_state"
 * flag appears. The cases are a successful upload, a stopped server, a stopped server while the
 * executor is blocked, an error answer, a round that fails before posting, and a campaign puzzle.
 */
package app.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.AsyncTask;
import android.os.Looper;

import com.fenrevik.coloring.FenreVikApplication;
import com.fenrevik.coloring.database.CampaignPuzzle;
import com.fenrevik.coloring.database.Puzzle;
import com.fenrevik.coloring.database.User;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import apiserver.ApiStandInServer;
import app.api.ApiClient;
import app.main.CampaignPuzzleRepository;
import app.main.DatabaseProvider;
import app.main.Databases;
import app.main.PuzzleRepository;
import app.prefs.PreferenceStore;
import puzzle.state.PlayStatus;
import puzzle.state.SyncStatus;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import timber.log.Timber;

@RunWith(RobolectricTestRunner.class)
public class SyncManagerTest {

    private ApiStandInServer server;
    private PuzzleRepository puzzles;

    @Before
    public void setUp() throws Exception {
        Databases.reopen();
        clear(SyncManager.class);
        clear(ApiClient.class);
        server = new ApiStandInServer(0, new File("stubs/apiserver/puzzles.json"));
        server.start();
        ApiClient.init("http://127.0.0.1:" + server.getPort() + "/");

        puzzles = PuzzleRepository.getInstance();
        // Both rows are stored as not played and COMPLETED. Starting, timing, completing and
        // updating row 2 is what makes it the one unsynced row counted in the first test.
        puzzles.mergeWithProgress(Arrays.asList(puzzle(1), puzzle(2)), null);
        Puzzle played = puzzles.findById(2);
        played.start();
        played.setPlaytime(30);
        played.complete();
        puzzles.update(played);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Nulls the class's private static "instance" so the next getInstance or init call builds a
     * new one.
     */
    private static void clear(Class<?> singleton) throws ReflectiveOperationException {
        Field instance = singleton.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /**
     * Builds a 2x2 "normal" puzzle whose number and title depend on id. Its fields are otherwise
     * identical, and it is marked not played with a COMPLETED sync status.
     */
    private static Puzzle puzzle(int id) {
        return new Puzzle(id, "normal", PlayStatus.NOT_PLAY.getCode(), SyncStatus.COMPLETED.getCode(), 1,
                "00" + id, "[[1,1],[1,0]]", 10, "Easy", "", "Puzzle " + id, "", 2, 2, 0, 0,
                "[{\"r\":255,\"g\":255,\"b\":255},{\"r\":0,\"g\":0,\"b\":0}]", null, null, null, 0, 0, 0, 0, 0,
                "", "", null, null);
    }

    /**
     * Lets the rows' move to PROCESSING (queued on AsyncTask's serial executor) finish, then runs the
     * main looper, where Retrofit delivers its callbacks, until the condition holds.
     */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        // SERIAL_EXECUTOR runs tasks one at a time in submission order, so this countdown fires
        // only after work already queued, such as the rows' status change, is done. It waits at
        // most 10 seconds.
        CountDownLatch queued = new CountDownLatch(1);
        AsyncTask.SERIAL_EXECUTOR.execute(queued::countDown);
        assertTrue(queued.await(10, TimeUnit.SECONDS));
        // Up to 3000 passes of a looper idle and a 10 ms sleep give about 30 seconds, stopping as
        // soon as the condition holds.
        for (int i = 0; i < 3000 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }

    private String syncStatus(int puzzleId) {
        return puzzles.findById(puzzleId).getSyncStatus();
    }

    @Test
    public void completedPuzzleIsUploadedAndMarkedCompleted() throws Exception {
        assertEquals(1, puzzles.countUnsynced());
        SyncManager.requestSync();

        await(() -> SyncStatus.COMPLETED.getCode().equals(syncStatus(2)));
        // A successful answer also sets the user's invite code, which may land after the row's
        // status does.
        await(() -> !User.sharedInstance().getInviteCode().isEmpty());
        assertEquals(0, puzzles.countUnsynced());
    }

    @Test
    public void failedUploadLeavesTheRowUnsyncedAndPending() throws Exception {
        // With the server stopped, the post fails to connect rather than getting an answer.
        server.stop();
        SyncManager.requestSync();

        PreferenceStore store = PreferenceStore.getInstance(FenreVikApplication.getInstance());
        // A missing "sync_state" reads as false, so this keeps waiting until the flag is stored as
        // true and row 2 is back at UNSYNC.
        await(() -> store.getBoolean("sync_state", false) && SyncStatus.UNSYNC.getCode().equals(syncStatus(2)));
        assertEquals(1, puzzles.countUnsynced());
    }

    @Test
    public void aFailureWhileTheSerialExecutorIsBusyStillLeavesTheRowUnsynced() throws Exception {
        // another task (a time-lapse clip, say) holds the serial executor while the round starts
        CountDownLatch busy = new CountDownLatch(1);
        // This task blocks the single serial thread until busy counts down, so anything the round
        // queues waits behind it.
        AsyncTask.SERIAL_EXECUTOR.execute(() -> {
            try {
                busy.await();
            } catch (InterruptedException ignored) {
            }
        });
        server.stop();
        SyncManager.requestSync();
        // About a second of looper and sleep lets the failed call come back while the executor is
        // still blocked. After the release, the row must still end at UNSYNC.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        busy.countDown();

        PreferenceStore store = PreferenceStore.getInstance(FenreVikApplication.getInstance());
        await(() -> store.getBoolean("sync_state", false) && SyncStatus.UNSYNC.getCode().equals(syncStatus(2)));
    }

    @Test
    public void anErrorAnswerEndsTheRoundWithoutANewPost() throws Exception {
        AtomicInteger errorAnswers = new AtomicInteger();
        Timber.Tree answers = new Timber.Tree() {
            @Override
            protected void log(int priority, String tag, String message, Throwable t) {
                // A planted Timber tree sees every log call, and only messages beginning
                // "postData() error" are counted.
                if (message.startsWith("postData() error")) errorAnswers.incrementAndGet();
            }
        };
        Timber.plant(answers);
        try {
            // In maintenance mode the server answers with an error instead of data.
            server.setMaintenance(true);
            SyncManager.requestSync();
            await(() -> errorAnswers.get() > 0);
            // The extra half second gives any further post time to log a second error before the
            // count is checked. The finally block uproots the tree so it does not outlive this
            // test.
            Thread.sleep(500);
        } finally {
            Timber.uproot(answers);
        }

        assertEquals(1, errorAnswers.get());
    }

    @Test
    public void aRoundWhoseRowsCannotBeGatheredLeavesTheNextRoundFree() throws Exception {
        PreferenceStore store = PreferenceStore.getInstance(FenreVikApplication.getInstance());
        // stored promotions that do not read as a list fail the round's stream
        store.putString("promotion_puzzles", "{}");
        SyncManager.requestSync();
        // This is checked right away with no waiting, so the failed round has already stored the
        // flag by the time requestSync returns.
        assertTrue(store.getBoolean("sync_state", false));

        store.putString("promotion_puzzles", "[]");
        // A valid empty list lets the next round run. Reaching COMPLETED shows that the failed
        // round left nothing blocking it.
        SyncManager.requestSync();
        await(() -> SyncStatus.COMPLETED.getCode().equals(syncStatus(2)));
    }

    @Test
    public void completedCampaignPuzzleIsUploadedAndMarkedCompleted() throws Exception {
        // The enabled campaign name matches the stored row's campaign, and start, complete and
        // update then make that row the single unsynced campaign puzzle.
        PreferenceStore.getInstance(FenreVikApplication.getInstance()).putString("enable_campaign", "spring");
        DatabaseProvider.getDatabase().relationOfCampaignPuzzle().upsert(new CampaignPuzzle(11, 1, "spring", "List", "", "", "normal",
                PlayStatus.NOT_PLAY.getCode(), SyncStatus.COMPLETED.getCode(), 1, "[[1]]", 10, "", "Title",
                "", 1, 1, 0, 0, "[{\"r\":0,\"g\":0,\"b\":0}]", null, null, null, 0, 0, 0, 0, 0, "", "", null, null));
        CampaignPuzzleRepository campaigns = CampaignPuzzleRepository.getInstance();
        CampaignPuzzle puzzle = campaigns.findById(11);
        puzzle.start();
        puzzle.complete();
        campaigns.update(puzzle);
        assertEquals(1, campaigns.countUnsynced());

        // This uses syncNow rather than requestSync, and the same await waits for the campaign row
        // to turn COMPLETED.
        SyncManager.syncNow();

        await(() -> SyncStatus.COMPLETED.getCode().equals(campaigns.findById(11).getSyncStatus()));
        assertEquals(0, campaigns.countUnsynced());
    }
}
