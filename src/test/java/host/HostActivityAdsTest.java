/*
 * Robolectric tests drive a HostActivity subclass against a local ApiStandInServer and the
 * in-process ad classes, checking when rewarded videos grant hints and how their receipts reach
 * the server. setUp clears ApiClient's static instance and points a fresh client at the new
 * server, so each test starts with its own reward counts. Each test starts the activity, reads its
 * private bonus controller by reflection, and uses await to run the main looper until asynchronous
 * answers arrive. The listener records callbacks in order, so the tests can check both which ones
 * fire and their sequence.
 */
package host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.applovin.mediation.ads.MaxRewardedAd;
import com.fenrevik.R;
import com.fenrevik.ad.AdPlayableState;
import com.fenrevik.ad.ApplovinMaxRewardedDataManager;
import com.fenrevik.ad.RewardedAdController;
import com.fenrevik.base.AppTestState;
import com.fenrevik.base.BaseApplication;
import com.fenrevik.data.reward.RewardedAdEarnPost;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import apiserver.ApiStandInServer;
import app.api.ApiClient;
import app.prefs.PreferenceStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class HostActivityAdsTest {

    /**
     * Counts onInterstitialDone calls after the parent handles them, so a test can check that the
     * clear flow was released exactly once.
     */
    public static class Host extends HostActivity {
        int interstitialsDone;

        @Override
        protected void onInterstitialDone() {
            super.onInterstitialDone();
            interstitialsDone++;
        }
    }

    private final List<String> events = new ArrayList<>();
    private final HostActivity.RewardListener listener = new HostActivity.RewardListener() {
        @Override
        public void onClosed() {
            events.add("closed");
        }

        @Override
        public void onFailed() {
            events.add("failed");
        }

        @Override
        public void onRewarded() {
            events.add("rewarded");
        }
    };

    private ApiStandInServer server;
    private ActivityController<Host> controller;
    private Host host;

    @Before
    public void setUp() throws Exception {
        AppTestState.reset((BaseApplication) RuntimeEnvironment.getApplication());
        // The static instance is cleared so that init below can bind ApiClient to this test's
        // server instead of keeping the previous test's one.
        Field instance = ApiClient.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        // Port 0 lets the server take any free port, which getPort then reports for the base URL.
        server = new ApiStandInServer(0, new File("stubs/apiserver/puzzles.json"));
        server.start();
        ApiClient.init("http://127.0.0.1:" + server.getPort() + "/");
    }

    @After
    public void tearDown() {
        // The no-fill switch is static, so it is turned off again here or later tests would keep
        // getting failed ad loads.
        setNoFill(false);
        if (controller != null) controller.pause().stop().destroy();
        server.stop();
    }

    private void startHost() {
        controller = Robolectric.buildActivity(Host.class).setup();
        host = controller.get();
    }

    private static void setNoFill(boolean noFill) {
        try {
            // The class is reached by name through reflection, and any reflective failure becomes
            // an AssertionError so the test fails instead of going on with ads left in the wrong
            // mode.
            java.lang.reflect.Method method = Class.forName("com.applovin.mediation.ads.StandInAd")
                    .getDeclaredMethod("setNoFill", boolean.class);
            method.setAccessible(true);
            method.invoke(null, noFill);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private RewardedAdController bonusController() throws ReflectiveOperationException {
        Field field = HostActivity.class.getDeclaredField("bonusRewardController");
        field.setAccessible(true);
        return (RewardedAdController) field.get(host);
    }

    /** Runs the main looper, where Retrofit answers and the ads load, until the condition holds. */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        // Each round idles the main looper and then sleeps 10 ms of real time so network threads
        // can post their answers; the assertion fails once about 1000 rounds pass without the
        // condition holding.
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }

    private int remainingOnServer() throws Exception {
        // Asks the server synchronously how many clear_bonus rewards this user's uuid still has;
        // the tests below expect 5 before any receipt and 4 after one.
        return ApiClient.getService().checkRewardStatus("clear_bonus", host.getBaseApp().getSettings().getUuid())
                .execute().body().remainingCount;
    }

    private static boolean receiptRetryWaiting() {
        try {
            Field waiting = ApplovinMaxRewardedDataManager.class.getDeclaredField("waitingNextRequest");
            waiting.setAccessible(true);
            // The flag lives on the manager's single instance, reached through its Companion.
            return (boolean) waiting.get(ApplovinMaxRewardedDataManager.Companion.getInstance());
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private String queuedReceipts() {
        // Receipts not yet accepted by the server stay under this key, so an empty string means
        // the queue is empty.
        return PreferenceStore.getInstance(host).getString("earned_reward_clear_bonus", "");
    }

    @Test
    public void watchedRewardVideoGrantsHintsAndItsReceiptReachesTheServer() throws Exception {
        startHost();
        RewardedAdController bonus = bonusController();
        await(() -> bonus.checkPlayability() == AdPlayableState.PLAYABLE);
        int hints = host.getBaseApp().getSettings().getHint();

        host.showAddHintReward(listener);
        // Makes the ad for the bonus unit id report a reward, which must come before the close for
        // the hint to be granted.
        MaxRewardedAd.getInstance(host.getString(R.string.applovin_rewarded_bonus_id), host).rewardUser(1);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of("rewarded", "closed"), events);
        assertEquals(hints + 1, host.getBaseApp().getSettings().getHint());
        // The hint is granted before the server confirms, so the test waits separately for the
        // queued receipt to be sent.
        await(() -> queuedReceipts().isEmpty());
        assertEquals(4, remainingOnServer());
    }

    @Test
    public void videoClosedBeforeTheEndGrantsNothing() throws Exception {
        startHost();
        RewardedAdController bonus = bonusController();
        await(() -> bonus.checkPlayability() == AdPlayableState.PLAYABLE);
        int hints = host.getBaseApp().getSettings().getHint();

        host.showAddHintReward(listener);
        shadowOf(Looper.getMainLooper()).idle();

        // With no rewardUser call, only the close arrives and the server count stays at its
        // starting 5.
        assertEquals(List.of("closed"), events);
        assertEquals(hints, host.getBaseApp().getSettings().getHint());
        assertEquals(5, remainingOnServer());
    }

    @Test
    public void rewardLimitReachedOnTheServerStopsTheVideo() throws Exception {
        startHost();
        String userId = host.getBaseApp().getSettings().getUuid();
        // Five completions use up the server's allowance; the activity is then recreated so a new
        // controller reads the exhausted limit.
        for (int i = 0; i < 5; i++) {
            ApiClient.getService().completeAppLovinReward(
                    new RewardedAdEarnPost("clear_bonus", userId, i + 1, "127.0.0.1", 1)).execute();
        }
        controller.pause().stop().destroy();
        startHost();
        RewardedAdController bonus = bonusController();
        await(() -> bonus.getRemainingRewards() == 0 && bonus.isLimitExceeded());

        host.showAddHintReward(listener);

        assertEquals(List.of("failed"), events);
    }

    @Test
    public void unansweredLimitCheckStopsTheVideo() {
        server.stop();
        startHost();
        // The server is stopped before the activity starts, so the limit check gets no answer and
        // the ad never becomes playable.
        shadowOf(Looper.getMainLooper()).idle();

        host.showAddHintReward(listener);

        assertEquals(List.of("failed"), events);
    }

    @Test
    public void limitCheckAnsweredWithAnErrorIsAskedAgainOnTheNextTry() throws Exception {
        server.setMaintenance(true);
        startHost();
        RewardedAdController bonus = bonusController();
        Field inProgress = RewardedAdController.class.getDeclaredField("serverRequestInProgress");
        inProgress.setAccessible(true);
        // Waits until the first limit check, answered with a maintenance error, is no longer in
        // progress.
        await(() -> {
            try {
                return !(boolean) inProgress.get(bonus);
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        });
        server.setMaintenance(false);

        host.showAddHintReward(listener);
        // The first try still fails, but it asks the server again, which now answers, so the ad
        // becomes playable afterwards.
        assertEquals(List.of("failed"), events);

        await(() -> bonus.checkPlayability() == AdPlayableState.PLAYABLE);
    }

    @Test
    public void refusedReceiptStaysQueuedAndIsSentAgainTenSecondsLater() throws Exception {
        startHost();
        RewardedAdController bonus = bonusController();
        await(() -> bonus.checkPlayability() == AdPlayableState.PLAYABLE);
        // Maintenance is turned on only after the ad is playable, so the video plays but the
        // receipt post is refused.
        server.setMaintenance(true);

        host.showAddHintReward(listener);
        MaxRewardedAd.getInstance(host.getString(R.string.applovin_rewarded_bonus_id), host).rewardUser(1);
        await(HostActivityAdsTest::receiptRetryWaiting);
        assertTrue(!queuedReceipts().isEmpty());

        server.setMaintenance(false);
        // Moves the main looper clock ahead 10 seconds so the delayed resend runs against the
        // recovered server.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        await(() -> queuedReceipts().isEmpty());
        assertEquals(4, remainingOnServer());
    }

    @Test
    public void interstitialThatFailsToLoadLetsTheClearFlowGoOn() {
        // Set before the activity starts so the preloaded interstitial fails to load.
        setNoFill(true);
        startHost();
        host.preloadInterstitial();
        shadowOf(Looper.getMainLooper()).idle();

        host.showInterstitial();

        // Even with no ad to show, showInterstitial must still call onInterstitialDone once, or
        // the clear flow would stall.
        assertEquals(1, host.interstitialsDone);
    }
}
