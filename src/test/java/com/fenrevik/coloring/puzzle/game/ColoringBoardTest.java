/*
 * Tests ColoringBoard over a stored 3x3 puzzle: counts of remaining cells per colour, flood fill
 * of one connected region, single-cell input with a chosen colour, restart, saving edits and
 * completion reports. storePuzzle and puzzle are shared with the activity and movie tests.
 * storePuzzle resets the app state and merges in one puzzle, so every caller starts from a single
 * known progress row. Boards are built from a started row. Edits and completion reach their
 * listeners through the serial executor, which tests drain before checking.
 */
package com.fenrevik.coloring.puzzle.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.fenrevik.base.AppTestState;
import com.fenrevik.base.BaseApplication;
import com.fenrevik.coloring.database.Puzzle;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import app.main.PuzzleRepository;
import puzzle.state.PlayStatus;
import puzzle.state.SyncStatus;

@RunWith(RobolectricTestRunner.class)
public class ColoringBoardTest {
    /** Palette entry 0 is the blank; colours 1 (red) and 2 (blue) are painted. */
    public static final String COLORS = "[{\"r\":255,\"g\":255,\"b\":255},{\"r\":255,\"g\":0,\"b\":0},{\"r\":0,\"g\":0,\"b\":255}]";

    /** Stores a 3x3 two-colour puzzle in a fresh app state and returns its progress row. */
    public static Puzzle storePuzzle(int id, String cell) {
        // Resetting first drops rows and users left by earlier tests, so findById returns only
        // this puzzle.
        AppTestState.reset((BaseApplication) RuntimeEnvironment.getApplication());
        PuzzleRepository.getInstance().mergeWithProgress(Collections.singletonList(puzzle(id, cell)), null);
        return PuzzleRepository.getInstance().findById(id);
    }

    public static Puzzle puzzle(int id, String cell) {
        // Only the id and the cell grid change between puzzles; the status codes, the 3 x 3 size
        // and COLORS stay the same for every one.
        return new Puzzle(id, "N", PlayStatus.NOT_PLAY.getCode(), SyncStatus.COMPLETED.getCode(), 2,
                "No." + id, cell, 10, "easy", "", "Puzzle " + id, "", 3, 3, 0, 0, COLORS,
                null, null, null, 0, 0, 0, 0, 0, "", "", null, null);
    }

    private ColoringBoard board;

    @Before
    public void setUp() {
        // Red: a region of three top-left cells and one of two bottom-right cells; one blank cell.
        Puzzle puzzle = storePuzzle(1, "[[1,1,2],[1,2,2],[0,1,1]]");
        puzzle.start();
        // The board is built from the started row.
        board = new ColoringBoard(puzzle);
    }

    @Test
    public void countsRemainingCellsPerColourAndFloodFillsOneRegion() {
        // Eight cells need paint: nine minus the blank, five red and three blue.
        assertEquals(8, board.getTotalCells());
        assertEquals(5, board.getRemainCount(1));
        assertEquals(3, board.getRemainCount(2));

        // Filling (0,0) paints its three-cell red region: red left is 5 - 3 = 2 and total left is
        // 8 - 3 = 5.
        assertTrue(board.floodFill(0, 0));
        assertEquals(2, board.getRemainCount(1));
        assertEquals(5, board.getRemainingCells());
        // The bottom-right red cell is in another region, so the fill does not reach it.
        assertEquals(0, board.getCell(2, 2).getCurrentColor());
        // Filling a region again returns false, and so does filling the blank cell (0,2).
        assertFalse(board.floodFill(0, 0));
        assertFalse(board.floodFill(0, 2));

        // The painted count only changes after updatePaintedCount, which here gives the 3 cells
        // just filled.
        board.updatePaintedCount();
        assertEquals(3, board.getPaintedCount());
    }

    @Test
    public void floodFillReachesEveryBranchOfARegion() {
        // Red is a plus: the start cell in the middle branches left, right, up and down.
        Puzzle plus = storePuzzle(2, "[[2,1,2],[1,1,1],[2,1,2]]");
        plus.start();
        board = new ColoringBoard(plus);
        assertTrue(board.floodFill(1, 1));
        // All five red cells are filled from the centre.
        assertEquals(0, board.getRemainCount(1));
        // (1,2) is the end of the bottom branch.
        assertEquals(1, board.getCell(1, 2).getCurrentColor());
    }

    @Test
    public void restartingACompletedBoardCountsEveryCellAsRemainingAgain() {
        Puzzle done = PuzzleRepository.getInstance().findById(1);
        done.complete();
        done.start();
        board = new ColoringBoard(done);
        // A board built from a completed row starts finished.
        assertTrue(board.isFinished());

        board.restartBoard();
        assertFalse(board.isFinished());
        assertEquals(5, board.getRemainCount(1));
        assertEquals(3, board.getRemainCount(2));
        // Restart counts every cell as remaining again: 5 red, 3 blue, 8 in all.
        assertEquals(8, board.getRemainingCells());
    }

    @Test
    public void paintingKeepsCorrectCellsAndSavedEditsReload() {
        board.selectColor(2);
        // A wrong colour can be put in a cell, but it does not lower the red count.
        assertTrue(board.inputCell(0, 0));
        assertEquals(2, board.getCell(0, 0).getCurrentColor());
        assertEquals(5, board.getRemainCount(1));
        // With blue chosen, filling the red cell (1,0) fails.
        assertFalse(board.fillCell(1, 0));

        board.selectColor(1);
        board.inputCell(0, 0);
        // With red chosen, red input replaces the wrong blue at (0,0) and the fill of (1,0)
        // succeeds.
        assertTrue(board.fillCell(1, 0));
        board.selectColor(2);
        board.inputCell(0, 0);
        // Blue input on (0,0), which now holds the correct red, leaves it red: correct cells are
        // kept.
        assertEquals(1, board.getCell(0, 0).getCurrentColor());
        // Two red cells are painted, so 5 - 2 = 3 remain.
        assertEquals(3, board.getRemainCount(1));

        board.saveEdits();
        ColoringBoard reloaded = new ColoringBoard(PuzzleRepository.getInstance().findById(1));
        assertEquals(1, reloaded.getCell(1, 0).getCurrentColor());
        assertEquals(3, reloaded.getRemainCount(1));
        // Saving edits marks the row UNSYNC.
        assertEquals(SyncStatus.UNSYNC.getCode(), PuzzleRepository.getInstance().findById(1).getSyncStatus());
    }

    @Test
    public void completingTheBoardReportsOnceAndStoresAnEmptyEdit() throws InterruptedException {
        int[] completed = {0};
        CountDownLatch saved = new CountDownLatch(1);
        board.setEventListener(new ColoringBoard.EventListener() {
            @Override public void onCompleted() { completed[0]++; }
            @Override public void onSaved() { saved.countDown(); }
            @Override public void onChanged() { }
        });
        board.floodFill(0, 0);
        board.floodFill(2, 2);
        // Two regions leave blue unpainted, so nothing is reported.
        board.checkProgress();
        AppTestState.drainSerialExecutor();
        assertEquals(0, completed[0]);
        // (2,0) starts the blue region (2,0), (2,1), (1,1); filling it paints every cell.
        board.floodFill(2, 0);
        board.checkProgress();
        AppTestState.drainSerialExecutor();
        // Completion is reported once, after the serial executor has run.
        assertEquals(1, completed[0]);

        board.finishBoard();
        // finishBoard saves in the background; onSaved counts the latch down.
        assertTrue(saved.await(10, TimeUnit.SECONDS));
        board.checkProgress();
        // Checking again after the finish does not report completion a second time.
        assertEquals(1, completed[0]);
        board.saveEdits();
        Puzzle stored = PuzzleRepository.getInstance().findById(1);
        // A completed puzzle stores an empty edit and the COMPLETED status.
        assertEquals("", stored.getEdit());
        assertEquals(PlayStatus.COMPLETED.getCode(), stored.getStatus());
    }
}
