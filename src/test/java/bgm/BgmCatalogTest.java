/*
 * Checks BgmCatalog.getVolume after reset with puzzle music turned off. Effects keep the exact
 * volume 1.0 on the puzzle screen but drop to exactly 0.8 on other screens, whose music stays on,
 * and the zero delta demands both values exactly.
 */
package bgm;

import static org.junit.Assert.assertEquals;

import com.fenrevik.base.AppTestState;
import com.fenrevik.base.BaseApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.settings.SoundSettings;

@RunWith(RobolectricTestRunner.class)
public class BgmCatalogTest {
    @Test
    public void effectsPlayQuieterOnScreensWhoseMusicPlays() {
        BaseApplication app = (BaseApplication) RuntimeEnvironment.getApplication();
        AppTestState.reset(app);
        SoundSettings settings = SoundSettings.getInstance(app);
        settings.setBgmPuzzleEnabled(false);

        assertEquals(1.0f, BgmCatalog.getVolume(settings, BgmCatalog.BgmType.PUZZLE), 0f);
        assertEquals(0.8f, BgmCatalog.getVolume(settings, BgmCatalog.BgmType.OTHER), 0f);
    }
}
