/*
 * Checks how PuzzleLevel and PlayStatus map stored values to constants and resource strings. Level
 * values count from 1 and indexes from 0, so value 3 is Level 3 and index 0 is level_1. Status
 * codes differ from status indexes: COMPLETED is code 1 but index 2. Unknown codes, values and
 * indexes throw IllegalStateException.
 */
package puzzle.state;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PuzzleStateTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void levelAndStatusNamesComeFromTheResourceTable() {
        assertEquals("Level 3", PuzzleLevel.fromValue(3).getLevelName(context));
        assertEquals(context.getString(com.fenrevik.coloring.R.string.level_1),
                PuzzleLevel.fromIndex(0).getLevelName(context));
        assertEquals("Completed", PlayStatus.fromCode("1").getLabel(context));
        assertEquals("Not played", PlayStatus.fromIndex(0).getLabel(context));
        assertNotNull(PlayStatus.REPLAYING.getIcon(context));
        assertNotNull(PuzzleLevel.LEVEL2.getLevelDrawable(context, 3));
    }

    @Test
    public void codesAndIndexesMapAsStoredAndRefuseUnknownOnes() {
        assertEquals(PlayStatus.REPLAYING, PlayStatus.fromCode("3"));
        assertEquals(PlayStatus.COMPLETED, PlayStatus.fromIndex(2));
        // Code 2 maps to no status, although codes 1 and 3 do.
        assertThrows(IllegalStateException.class, () -> PlayStatus.fromCode("2"));
        assertThrows(IllegalStateException.class, () -> PuzzleLevel.fromValue(0));
        // Index 5 is past the last level, and value 0 is below the first.
        assertThrows(IllegalStateException.class, () -> PuzzleLevel.fromIndex(5));
    }
}
