/*
 * Checks that SoundSettings stores its choices as JSON under "sound_settings" in PreferenceStore.
 * It also checks that a new instance, built after AppTestState.reset drops the old one, reads the
 * same choices back. The second test seeds "post_timestamp" before the first getInstance and
 * expects every sound to start off.
 */
package app.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import com.fenrevik.base.AppTestState;
import com.fenrevik.base.BaseApplication;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import app.prefs.PreferenceStore;

@RunWith(RobolectricTestRunner.class)
public class SoundSettingsTest {
    private BaseApplication app;

    @Before
    public void setUp() {
        app = (BaseApplication) RuntimeEnvironment.getApplication();
        AppTestState.reset(app);
    }

    @Test
    public void changesAreStoredAsJsonAndReadBack() throws Exception {
        SoundSettings settings = SoundSettings.getInstance(app);
        // Draining first runs that queued save before the edits below rather than after them.
        AppTestState.drainSerialExecutor(); // the first save, queued by the new settings
        settings.setSeEnabled(false);
        settings.addBgm(2);
        settings.addBgm(3); // past the last track: ignored
        // The stored lists are traced below: bgm_type becomes [0,2], keeping 0, adding 2 and
        // dropping 3, while removing puzzle track 0 empties bgm_puzzle_type.
        settings.removeBgmPuzzle(0);

        JSONObject json = new JSONObject(PreferenceStore.getInstance(app).getString("sound_settings", "{}"));
        assertFalse(json.getBoolean("se_enable"));
        assertEquals("[0,2]", json.getJSONArray("bgm_type").toString());
        assertEquals("[]", json.getJSONArray("bgm_puzzle_type").toString());

        // Reset drops the singleton, so getInstance has to rebuild from the stored JSON, and
        // assertNotSame proves it did. Entries 0 and 2 read back as two track names in that order.
        AppTestState.reset(app);
        SoundSettings again = SoundSettings.getInstance(app);
        assertNotSame(settings, again);
        assertFalse(again.isSeEnabled());
        assertTrue(again.hasBgm());
        assertFalse(again.hasBgmPuzzle());
        assertEquals(List.of("bgm_music1", "bgm_rain"), again.getEnabledBgmNames());
    }

    @Test
    public void aReturningUserStartsWithEverySoundOff() {
        // This is seeded before the first getInstance, because the starting values are fixed when
        // the settings object is created.
        PreferenceStore.getInstance(app).putLong("post_timestamp", 1700000000L);
        SoundSettings settings = SoundSettings.getInstance(app);
        assertFalse(settings.isSeEnabled());
        assertFalse(settings.hasBgm());
        assertFalse(settings.hasBgmPuzzle());
    }
}
