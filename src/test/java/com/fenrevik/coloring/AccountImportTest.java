/*
 * Checks account import end to end. A JSON payload holding a user object, two puzzle rows and a
 * result value goes through importAccountData, and the queued work is drained. The test then
 * checks the callback trace, the stored puzzle count and the shared user that replaced the old
 * one. Progress is recorded as strings, so one assertion covers both the order and the number of
 * callbacks.
 */
package com.fenrevik.coloring;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.fenrevik.base.AppTestState;
import com.fenrevik.coloring.database.Puzzle;
import com.fenrevik.coloring.database.User;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.main.PuzzleRepository;
import dialog.DialogOptions;
import puzzle.state.PlayStatus;
import puzzle.state.SyncStatus;

@RunWith(RobolectricTestRunner.class)
public class AccountImportTest {

    /**
     * Serialises a real Puzzle with Gson, so each row uses the entity's own field names. Only the
     * id and the texts built from it differ between the two rows.
     */
    private static JsonObject puzzle(Gson gson, int id) {
        return gson.toJsonTree(new Puzzle(id, "N", PlayStatus.PLAYING.getCode(), SyncStatus.COMPLETED.getCode(), 1,
                "No." + id, "1122", 10, "easy", "", "Puzzle " + id, "", 2, 2, 0, 0, "#000000,#ffffff",
                null, null, null, 0, 0, 0, 0, 0, "", "", null, null)).getAsJsonObject();
    }

    @Test
    public void importStoresThePuzzlesThenReplacesTheUserAndReportsProgress() throws Exception {
        FenreVikApplication app = (FenreVikApplication) RuntimeEnvironment.getApplication();
        AppTestState.reset(app);
        // Captured before the import, because the assertion below expects the replacing user to
        // get the next id, oldId + 1.
        int oldId = User.sharedInstance().getId();
        Gson gson = new Gson();
        JsonObject user = new JsonObject();
        user.addProperty("user_id", "imported-uuid");
        user.addProperty("point", 120);
        user.addProperty("hint", 4);
        user.addProperty("last_login", "2024-05-01 10:00:00");
        user.addProperty("notification", "SNSSSS");
        user.addProperty("invite_code", "ABC123");
        JsonObject data = new JsonObject();
        data.add("user", user);
        com.google.gson.JsonArray puzzles = new com.google.gson.JsonArray();
        puzzles.add(puzzle(gson, 7));
        puzzles.add(puzzle(gson, 8));
        data.add("puzzles", puzzles);
        data.addProperty("result_value", 9);

        List<String> progress = new ArrayList<>();
        app.importAccountData(data.toString(), new DialogOptions.DialogOption() {
            public void onStart(int count) { progress.add("start " + count); }
            public void increment() { progress.add("+"); }
            public void onFinish(boolean success, User newUser, long resultValue) {
                progress.add("finish " + success + " " + newUser.getPoint() + " " + resultValue);
            }
        });
        // The callbacks and the stored rows are only read after the serial executor has run
        // everything queued on it.
        AppTestState.drainSerialExecutor();

        // The expected trace is start with 2 for the two puzzles, one + per stored puzzle, then
        // finish with success, the new user's 120 points and result_value 9.
        assertEquals(List.of("start 2", "+", "+", "finish true 120 9"), progress);
        assertEquals(2, PuzzleRepository.getInstance().countAll());
        User current = User.sharedInstance();
        assertEquals(oldId + 1, current.getId());
        assertEquals("imported-uuid", current.getUuid());
        assertEquals(120, current.getPoint());
        assertEquals(4, current.getHint());
        assertTrue(current.getNotificationLottery());
    }
}
