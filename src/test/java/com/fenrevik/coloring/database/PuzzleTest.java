/*
 * Walks one Puzzle through its play states without an Android runtime. It covers the first open,
 * the first clear, a slower replay, a faster replay, and a reset during a replay.
 */
package com.fenrevik.coloring.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import puzzle.state.PlayStatus;
import puzzle.state.SyncStatus;

public class PuzzleTest {

    @Test
    public void playStateFromFirstOpenToReplay() {
        Puzzle puzzle = new Puzzle(1, "N", PlayStatus.NOT_PLAY.getCode(), null, 1, "No.1", "1122", 10, "easy",
                "", "Title", "", 2, 2, 0, 0, "#000000", null, null, null, 0, 0, 0, 0, 0, "", "", null, null);
        puzzle.start();
        assertEquals(PlayStatus.PLAYING.getCode(), puzzle.getStatus());
        assertNotNull(puzzle.getLastOpenDate());

        puzzle.setPlaytime(120);
        // The first clear returns false. Its time becomes both the first and the best playtime,
        // and the row is marked unsynced.
        assertFalse(puzzle.complete());
        assertEquals(SyncStatus.UNSYNC.getCode(), puzzle.getSyncStatus());
        assertEquals(120, puzzle.getFirstPlaytime());
        String endDate = puzzle.getEndDate();

        puzzle.start();
        assertEquals("1122", puzzle.getEdit());
        puzzle.restart();
        assertEquals(PlayStatus.REPLAYING.getCode(), puzzle.getStatus());
        assertEquals(0, puzzle.getPlaytime());

        puzzle.setPlaytime(150);
        assertFalse(puzzle.complete());
        // A slower replay keeps the best time of 120 and only records 150 as the last playtime.
        assertEquals(120, puzzle.getPlaytime());
        assertEquals(150, puzzle.getLastPlaytime());

        puzzle.restart();
        puzzle.setPlaytime(90);
        // Only the replay that beats the best time returns true, and the end date stays that of
        // the first clear.
        assertTrue(puzzle.complete());
        assertEquals(90, puzzle.getTopPlaytime());
        assertEquals(120, puzzle.getFirstPlaytime());
        assertEquals(3, puzzle.getCompleteCount());
        assertEquals(endDate, puzzle.getEndDate());

        puzzle.restart();
        puzzle.setPlaytime(10);
        // A reset during a replay returns the puzzle to completed, with the best time and the edit
        // kept.
        puzzle.reset();
        assertEquals(PlayStatus.COMPLETED.getCode(), puzzle.getStatus());
        assertEquals(90, puzzle.getPlaytime());
        assertEquals("1122", puzzle.getEdit());
    }
}
