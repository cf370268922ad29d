/*
 * Checks the campaign puzzle repository against a freshly reopened database holding two puzzles.
 * Puzzle 11 is in the enabled spring campaign with prize 1, and puzzle 12 is in winter, which the
 * enable_campaign preference leaves out.
 */
package app.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.fenrevik.coloring.FenreVikApplication;
import com.fenrevik.coloring.database.CampaignPuzzle;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.prefs.PreferenceStore;
import puzzle.state.PlayStatus;
import puzzle.state.SyncStatus;

@RunWith(RobolectricTestRunner.class)
public class CampaignPuzzleRepositoryTest {

    private static CampaignPuzzle campaignPuzzle(int id, int prizeId, String campaign) {
        // Every row starts unplayed and already synced, so only a completion in the test makes it
        // unsynced.
        return new CampaignPuzzle(id, prizeId, campaign, "List " + id, "", "", "N",
                PlayStatus.NOT_PLAY.getCode(), SyncStatus.COMPLETED.getCode(), 1, "1122", 10, "", "Title " + id,
                "", 2, 2, 0, 0, "#000000,#ffffff", null, null, null, 0, 0, 0, 0, 0, "", "", null, null);
    }

    @Before
    public void setUp() {
        Databases.reopen();
        // A comma-separated list of enabled campaigns; winter is absent from it.
        PreferenceStore.getInstance(FenreVikApplication.getInstance()).putString("enable_campaign", "spring,summer");
        DatabaseProvider.getDatabase().relationOfCampaignPuzzle().upsert(campaignPuzzle(11, 1, "spring"));
        DatabaseProvider.getDatabase().relationOfCampaignPuzzle().upsert(campaignPuzzle(12, 2, "winter"));
    }

    @Test
    public void completingACampaignPuzzleUnlocksItsPrizeAndQueuesItsSync() {
        CampaignPuzzleRepository repository = CampaignPuzzleRepository.getInstance();
        assertTrue(repository.isNotCompleted(1));

        CampaignPuzzle puzzle = repository.findById(11);
        puzzle.start();
        puzzle.setPlaytime(20);
        assertFalse(puzzle.complete());
        repository.update(puzzle);

        // Completing the prize's puzzle makes isNotCompleted for prize 1 flip to false.
        assertFalse(repository.isNotCompleted(1));
        assertEquals(PlayStatus.COMPLETED.getCode(), repository.findSummaryById(11).status);
        assertEquals(1, repository.countUnsynced());
        assertEquals(11, repository.streamUnsynced().blockingFirst().campaignPuzzleId);

        // The sync moves through processing before markCompleted records it as completed, after
        // which nothing is unsynced.
        repository.startSyncing(11);
        repository.markCompleted(11);
        assertEquals(SyncStatus.COMPLETED.getCode(), repository.findById(11).getSyncStatus());
        assertEquals(0, repository.countUnsynced());
    }

    @Test
    public void disabledCampaignsAreNotCountedAndTheNextCandidateWraps() {
        CampaignPuzzleRepository repository = CampaignPuzzleRepository.getInstance();
        CampaignPuzzle winter = repository.findById(12);
        winter.complete();
        repository.update(winter);

        // Prize 2 still reads as not completed even though its puzzle was completed.
        assertTrue(repository.isNotCompleted(2));
        // countUnsynced gives 0 while streamUnsynced emits the completed winter puzzle, so the
        // count and the stream do not apply the same filter.
        assertEquals(0, repository.countUnsynced());
        assertEquals(1, repository.streamUnsynced().count().blockingGet().intValue());
        // No candidate follows 12, so the search wraps around to 11.
        assertEquals(11, repository.findNextCandidate(12).getCampaignPuzzleId());
        assertEquals(11, repository.findRandomCandidate().getCampaignPuzzleId());
    }
}
