/*
 * Checks that the sound screen writes its switches and track choices to SoundSettings. After the
 * app state is reset, both a new settings instance and a freshly built screen must read the same
 * values back. The screen is opened through its start intent with the OTHER music type. Settings
 * writes go through the serial executor, which is drained before the initial state is read.
 */
package com.fenrevik.sound;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import com.fenrevik.R;
import com.fenrevik.base.AppTestState;
import com.fenrevik.coloring.FenreVikApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import app.settings.SoundSettings;
import bgm.BgmCatalog;

@RunWith(RobolectricTestRunner.class)
public class SoundActivityTest {
    private FenreVikApplication app;

    @Before
    public void setUp() {
        app = (FenreVikApplication) RuntimeEnvironment.getApplication();
        // Resets shared state so the defaults read below do not come from earlier tests.
        AppTestState.reset(app);
    }

    @Test
    public void switchesAndTracksAreStoredAndReadBackByANewScreen() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).create().get();
        SoundActivity.start(host, BgmCatalog.BgmType.OTHER);
        SoundActivity screen = Robolectric.buildActivity(SoundActivity.class,
                org.robolectric.Shadows.shadowOf(host).getNextStartedActivity()).create().get();
        SoundSettings settings = SoundSettings.getInstance(app);
        AppTestState.drainSerialExecutor(); // the first save, queued by the new settings
        // Sound effects start switched on.
        assertTrue(((CompoundButton) screen.findViewById(R.id.switch_se)).isChecked());

        ((CompoundButton) screen.findViewById(R.id.switch_se)).setChecked(false);
        ((CompoundButton) screen.findViewById(R.id.switch_bgm_puzzle)).setChecked(false);
        LinearLayout tracks = screen.findViewById(R.id.bgm_list);
        // The list shows three track check boxes. Checking box 2 must leave the stored names as
        // bgm_music1 then bgm_rain.
        assertEquals(3, tracks.getChildCount());
        ((CheckBox) tracks.getChildAt(2)).setChecked(true);
        // The shared settings instance sees the change at once, before any reset.
        assertFalse(settings.isSeEnabled());

        // a new start reads what the screen stored
        AppTestState.reset(app);
        SoundSettings stored = SoundSettings.getInstance(app);
        assertFalse(stored.isSeEnabled());
        assertFalse(stored.isBgmPuzzleEnabled());
        // Switching off the puzzle music leaves the general music switch on.
        assertTrue(stored.isBgmEnabled());
        assertEquals(Arrays.asList("bgm_music1", "bgm_rain"), stored.getBgmNames());
        // Built without an intent, so this screen depends only on what was stored.
        SoundActivity again = Robolectric.buildActivity(SoundActivity.class).create().get();
        assertFalse(((CompoundButton) again.findViewById(R.id.switch_se)).isChecked());
        LinearLayout againTracks = again.findViewById(R.id.bgm_list);
        assertTrue(((CheckBox) againTracks.getChildAt(2)).isChecked());
        // Box 2 shows as checked and box 1 as unchecked, matching the two stored names.
        assertFalse(((CheckBox) againTracks.getChildAt(1)).isChecked());
    }
}
