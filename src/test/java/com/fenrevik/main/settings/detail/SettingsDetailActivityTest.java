/*
 * Checks the delete-all-data button on the account settings page. The test resets app state, seeds
 * one puzzle and a tutorial flag, then opens the page through the intent its start method queues
 * on a host activity. It clicks delete and drains the serial executor. The database count, the
 * preferences and the finishing state are read only after that drain.
 */
package com.fenrevik.main.settings.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.fenrevik.R;
import com.fenrevik.base.AppTestState;
import com.fenrevik.coloring.FenreVikApplication;
import com.fenrevik.coloring.database.Puzzle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import app.main.PuzzleRepository;
import app.prefs.PreferenceStore;
import puzzle.state.PlayStatus;
import puzzle.state.SyncStatus;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingsDetailActivityTest {

    @Test
    public void deleteAllDataOnTheAccountPageEmptiesTheDatabaseAndMarksTheUserDeleted() throws Exception {
        FenreVikApplication app = (FenreVikApplication) RuntimeEnvironment.getApplication();
        // Resets shared app state so rows or preferences left by other tests cannot affect the
        // empty-database check.
        AppTestState.reset(app);
        // Seeds exactly one puzzle, so a count of 0 afterwards shows that a row was actually
        // removed. The null second argument is passed as is.
        PuzzleRepository.getInstance().mergeWithProgress(Collections.singletonList(new Puzzle(3, "N",
                PlayStatus.PLAYING.getCode(), SyncStatus.COMPLETED.getCode(), 1, "No.3", "1122", 10, "easy", "",
                "Puzzle 3", "", 2, 2, 0, 0, "#000000,#ffffff", null, null, null, 0, 0, 0, 0, 0, "", "",
                null, null)), null);
        // A preference the deletion must remove, as opposed to deleted_user, which it must set.
        PreferenceStore.getInstance(app).putBoolean("is_shown_tutorial", true);
        Activity host = Robolectric.buildActivity(Activity.class).create().get();
        SettingsDetailActivity.start(host, SettingsDetailActivity.DetailType.Account);
        // The page is built from the intent start queued, so it receives the Account detail type
        // exactly as the app passes it.
        SettingsDetailActivity page = Robolectric.buildActivity(SettingsDetailActivity.class,
                shadowOf(host).getNextStartedActivity()).create().get();
        // With no registered account, the email field shows the not-registered text.
        assertEquals(app.getString(R.string.account_not_registered),
                ((TextView) page.findViewById(R.id.email)).getText().toString());

        page.findViewById(R.id.delete_data).performClick();
        AppTestState.drainSerialExecutor();

        assertEquals(0, PuzzleRepository.getInstance().countAll());
        PreferenceStore store = PreferenceStore.getInstance(app);
        assertFalse(store.contains("is_shown_tutorial"));
        assertTrue(store.getBoolean("deleted_user", false));
        // After deleting, the page closes itself.
        assertTrue(page.isFinishing());
    }
}
