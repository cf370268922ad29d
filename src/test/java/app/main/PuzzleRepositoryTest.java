/*
 * Exercises the puzzle repository on a database that Databases.reopen makes fresh for each test.
 * The tests cover file creation, merging server puzzles with local progress, filtering, the
 * sync-state steps, recent and next lookups, and single-column writes. Each test builds rows with
 * the puzzle helper and reads them back through findById or the filter streams.
 */
package app.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.fenrevik.coloring.FenreVikApplication;
import com.fenrevik.coloring.database.Puzzle;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import api.model.PuzzleRecord;
import app.summary.PuzzleSummary;
import puzzle.state.PlayStatus;
import puzzle.state.SyncStatus;

@RunWith(RobolectricTestRunner.class)
public class PuzzleRepositoryTest {

    private PuzzleRepository repository;

    /**
     * Builds an unplayed, already synced row of type N whose key is No. followed by the id, so
     * findIdByKey can turn the key back into the id.
     */
    static Puzzle puzzle(int id, int level, String cell) {
        return new Puzzle(id, "N", PlayStatus.NOT_PLAY.getCode(), SyncStatus.COMPLETED.getCode(), level,
                "No." + id, cell, 10, "easy", "", "Puzzle " + id, "", 2, 2, 0, 0, "#000000,#ffffff",
                null, null, null, 0, 0, 0, 0, 0, "", "", null, null);
    }

    @Before
    public void setUp() {
        Databases.reopen();
        repository = PuzzleRepository.getInstance();
    }

    @Test
    public void databaseOpensItsFileWithTheThreeTables() {
        // Getting the repository in setUp is what opens this file.
        File file = FenreVikApplication.getInstance().getDatabasePath("fenrevik-pixel.db");
        assertTrue(file.exists());
        assertEquals(0, repository.countAll());
        // the application's start-up stores its user
        assertEquals(1, UserRepository.getInstance().countUsers());
        // The campaign table is empty, so prize 1 reads as not completed.
        assertTrue(CampaignPuzzleRepository.getInstance().isNotCompleted(1));
    }

    @Test
    public void insertFilterCompleteAndSync() {
        // On a first insert mergeWithProgress returns true; the later merge of changed rows
        // returns false.
        assertTrue(repository.mergeWithProgress(Arrays.asList(puzzle(1, 1, "1122"), puzzle(2, 3, "1212")), null));
        assertEquals(2, repository.countAll());

        // Each list is a set of allowed values: type N, level 3 and unplayed match only puzzle 2.
        List<PuzzleSummary> level3 = repository.filterPuzzles(Collections.singletonList("N"),
                Collections.singletonList(3), Collections.singletonList(PlayStatus.NOT_PLAY.getCode()))
                .toList().blockingGet();
        assertEquals(1, level3.size());
        assertEquals(2, level3.get(0).puzzleId);

        Puzzle played = repository.findById(2);
        played.start();
        played.setPlaytime(42);
        played.complete();
        repository.update(played);

        assertEquals(1, repository.countCompleted());
        assertEquals(1, repository.countUnsynced());
        PuzzleRecord record = repository.streamUnsynced().blockingFirst();
        assertEquals(2, record.puzzleId);
        // A first completion sets both the first and the best time to the playtime of 42.
        assertEquals(42, record.firstPlayTime);
        assertEquals(42, record.topPlayTime);

        repository.startSyncing(2);
        // While PROCESSING, the row no longer counts as unsynced.
        assertEquals(SyncStatus.PROCESSING.getCode(), repository.findById(2).getSyncStatus());
        assertEquals(0, repository.countUnsynced());
        repository.markCompleted(2);
        assertEquals(SyncStatus.COMPLETED.getCode(), repository.findById(2).getSyncStatus());
    }

    @Test
    public void syncStateMovesOnlyFromTheStateBefore() {
        Puzzle puzzle = puzzle(5, 1, "11");
        puzzle.setSyncStatus(SyncStatus.UNSYNC.getCode());
        repository.mergeWithProgress(Collections.singletonList(puzzle), null);

        // From UNSYNC, markCompleted changes nothing; it takes effect after startSyncing, as the
        // previous test shows.
        repository.markCompleted(5);
        assertEquals(SyncStatus.UNSYNC.getCode(), repository.findById(5).getSyncStatus());
        repository.startSyncing(5);
        // A second startSyncing on a PROCESSING row leaves it PROCESSING.
        repository.startSyncing(5);
        assertEquals(SyncStatus.PROCESSING.getCode(), repository.findById(5).getSyncStatus());
        // resetProcessing puts the PROCESSING row back to UNSYNC.
        repository.resetProcessing();
        assertEquals(SyncStatus.UNSYNC.getCode(), repository.findById(5).getSyncStatus());
    }

    @Test
    public void mergeKeepsProgressAndTheEditOnlyWhileTheGridIsUnchanged() {
        Puzzle first = puzzle(7, 2, "1122");
        Puzzle second = puzzle(8, 2, "1122");
        repository.mergeWithProgress(Arrays.asList(first, second), null);
        for (int id : new int[] {7, 8}) {
            Puzzle stored = repository.findById(id);
            stored.start();
            stored.setEdit("1100");
            stored.setPlaytime(30);
            repository.update(stored);
        }

        // Row 7 comes back with the same cell string and row 8 with a new one; the merge returns
        // false here.
        assertFalse(repository.mergeWithProgress(Arrays.asList(puzzle(7, 2, "1122"), puzzle(8, 2, "2211")), null));

        Puzzle same = repository.findById(7);
        assertEquals("1100", same.getEdit());
        assertEquals(30, same.getPlaytime());
        assertEquals(PlayStatus.PLAYING.getCode(), same.getStatus());
        Puzzle changed = repository.findById(8);
        // With a new grid the edit is cleared to empty, yet the playtime of 30 survives and the
        // new cell is stored.
        assertEquals("", changed.getEdit());
        assertEquals(30, changed.getPlaytime());
        assertEquals("2211", changed.getCell());
    }

    @Test
    public void emptySelectionsNarrowTheListToNothing() {
        repository.mergeWithProgress(Collections.singletonList(puzzle(3, 1, "12")), null);
        Puzzle playing = repository.findById(3);
        playing.start();
        repository.update(playing);
        List<String> types = Collections.singletonList("N");
        List<Integer> levels = Collections.singletonList(1);
        List<String> statuses = Collections.singletonList(PlayStatus.PLAYING.getCode());

        assertEquals(1, repository.filterPuzzlesDesc(types, levels, statuses).toList().blockingGet().size());
        // An empty list matches nothing rather than acting as no filter, so each of these gives 0.
        assertEquals(0, repository.filterPuzzles(Collections.emptyList(), levels, statuses).toList().blockingGet().size());
        assertEquals(0, repository.filterPuzzles(types, Collections.emptyList(), statuses).toList().blockingGet().size());
        assertEquals(0, repository.filterPuzzles(types, levels, Collections.emptyList()).toList().blockingGet().size());
    }

    @Test
    public void recentlyOpenedNextRandomAndClearRecent() {
        repository.mergeWithProgress(Arrays.asList(puzzle(1, 1, "1"), puzzle(2, 1, "1"), puzzle(3, 1, "1")), null);
        Puzzle opened = repository.findById(2);
        // start records an open time, which filterAfterLastOpen uses; the other two rows were
        // never opened.
        opened.start();
        repository.update(opened);

        List<String> allStatuses = Arrays.asList(PlayStatus.NOT_PLAY.getCode(), PlayStatus.PLAYING.getCode());
        List<PuzzleSummary> recent = repository.filterAfterLastOpen(20, Collections.singletonList("N"),
                Collections.singletonList(1), allStatuses).toList().blockingGet();
        assertEquals(1, recent.size());
        assertEquals(2, recent.get(0).puzzleId);
        assertEquals(2, repository.findRowById(2).puzzleId);
        assertEquals(3, repository.findIdByKey("No.3"));

        // findNextPuzzle steps to the next id and wraps from the last, 3, back to the first, 1.
        assertEquals(3, repository.findNextPuzzle(2).getPuzzleId());
        assertEquals(1, repository.findNextPuzzle(3).getPuzzleId());
        assertTrue(repository.findRandomPuzzle().getPuzzleId() <= 3);

        // Clearing the open times empties the recent list again.
        repository.clearLastOpenDatetimes();
        assertNull(repository.findById(2).getLastOpenDate());
        assertEquals(0, repository.filterAfterLastOpen(20, Collections.singletonList("N"),
                Collections.singletonList(1), allStatuses).toList().blockingGet().size());
    }

    @Test
    public void playtimeAndVideoFlagAreWrittenAlone() {
        repository.mergeWithProgress(Collections.singletonList(puzzle(4, 1, "1")), null);
        Puzzle puzzle = repository.findById(4);
        puzzle.setPlaytime(99);
        puzzle.setVideoExceeded(1);
        // The edit is changed in memory only; neither update writes it, so the stored edit stays
        // empty.
        puzzle.setEdit("x");
        repository.updatePlaytime(puzzle);
        repository.updateVideoExceeded(puzzle);

        Puzzle stored = repository.findById(4);
        assertEquals(99, stored.getPlaytime());
        assertEquals(1, stored.getVideoExceeded());
        assertEquals("", stored.getEdit());
        // The updated date is set even though only the playtime and the video flag were written.
        assertTrue(stored.getUpdatedDate() != null);
    }
}
