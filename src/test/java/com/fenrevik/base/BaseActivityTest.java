/*
 * Checks BaseActivity's music and tap sound in the real FenreVikApplication, with AppTestState
 * resetting shared state before each test. The music test opens a screen that starts SoundService
 * with the OTHER track type. A second screen, opened through startActivityWithBgm, starts it with
 * PUZZLE. The service then plays that type's first track and points its notification at
 * MainActivity, and it is stopped when the last screen pauses. The tap test reads the
 * application's sound pool by reflection and checks that the tap effect plays only while sound
 * effects are on.
 */
package com.fenrevik.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Looper;

import com.fenrevik.R;
import com.fenrevik.coloring.FenreVikApplication;
import com.fenrevik.coloring.MainActivity;
import com.fenrevik.service.SoundService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSoundPool;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

import app.settings.SoundSettings;
import bgm.BgmCatalog;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {
    private FenreVikApplication app;

    /**
     * A bare subclass, so the tests see only the base class's behaviour.
     */
    public static class Screen extends BaseActivity {
    }

    @Before
    public void setUp() {
        app = (FenreVikApplication) RuntimeEnvironment.getApplication();
        AppTestState.reset(app);
    }

    @Test
    public void aScreenRegisteredAndUnregisteredStartsAndStopsItsMusic() {
        ActivityController<Screen> list = Robolectric.buildActivity(Screen.class).setup();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(SoundService.class.getName(), started.getComponent().getClassName());
        // The track type travels as its ordinal in the bgm_type extra. A default of -1 makes a
        // missing extra fail the check.
        assertEquals(BgmCatalog.BgmType.OTHER.ordinal(), started.getIntExtra("bgm_type", -1));

        BaseActivity.startActivityWithBgm(list.get(), new Intent(app, Screen.class), 7, BgmCatalog.BgmType.PUZZLE);
        // The activity is not really started; the recorded intent is reused to build the next
        // screen.
        Intent request = shadowOf(list.get()).getNextStartedActivityForResult().intent;
        // The first screen pauses before the second resumes, as on a device. The recorded services
        // are cleared, so the next one read belongs to the puzzle screen.
        list.pause();
        shadowOf(app).clearStartedServices();
        ActivityController<Screen> puzzle = Robolectric.buildActivity(Screen.class, request).setup();
        shadowOf(Looper.getMainLooper()).idle();
        Intent puzzleMusic = shadowOf(app).getNextStartedService();
        assertEquals(BgmCatalog.BgmType.PUZZLE.ordinal(), puzzleMusic.getIntExtra("bgm_type", -1));
        // While a screen is resumed, the application is not idle.
        assertFalse(BaseApplication.isIdle());
        assertEquals(AudioManager.STREAM_MUSIC, puzzle.get().getVolumeControlStream());
        // the service plays the puzzle track chosen by default, the first one
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        // Built from the puzzle screen's intent and given one start command, so it reads the same
        // bgm_type. The provider above gives every source a 1000 ms duration, so the shadow player
        // can prepare the track.
        SoundService service = Robolectric.buildService(SoundService.class, puzzleMusic).create().startCommand(0, 1).get();
        assertEquals(List.of("bgm_music1"), service.getActiveSoundNames());
        // a tap on its notification opens the app's launcher screen
        Intent opens = shadowOf(shadowOf(service).getLastForegroundNotification().contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), app.getPackageManager().resolveActivity(opens, 0).activityInfo.name);

        // the system now runs the service; leaving the last screen stops it
        ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
        running.service = new ComponentName(app, SoundService.class);
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setServices(List.of(running));
        puzzle.pause();
        // Pausing the only resumed screen makes the application idle and records a stop of
        // SoundService.
        assertTrue(BaseApplication.isIdle());
        assertEquals(SoundService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        puzzle.stop().destroy();
        list.stop().destroy();
        // One second of idling lets ProcessLifecycleOwner's delayed stop run, so the next test
        // starts from a stopped process.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void aTapSoundPlaysOnlyWhileSoundEffectsAreOn() throws Exception {
        ActivityController<Screen> screen = Robolectric.buildActivity(Screen.class).setup();
        // Sound loading runs on the serial executor, so the executor is drained before the pool is
        // read.
        AppTestState.drainSerialExecutor();
        Field pool = BgmCatalog.class.getDeclaredField("soundPool");
        pool.setAccessible(true);
        // soundPlayer is read as a BgmCatalog. Its private pool is wrapped in Robolectric's shadow
        // to see which resources were played.
        ShadowSoundPool sounds = shadowOf((SoundPool) pool.get(app.soundPlayer));

        screen.get().playTapSound();
        assertTrue(sounds.wasResourcePlayed(R.raw.se_tap));

        sounds.clearPlayed();
        // Turning effects off through SoundSettings is enough; the same screen then plays nothing.
        SoundSettings.getInstance(app).setSeEnabled(false);
        screen.get().playTapSound();
        assertFalse(sounds.wasResourcePlayed(R.raw.se_tap));
        screen.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}
