/*
 * Fetches puzzle data through PuzzleApiHolder from an ApiStandInServer serving
 * stubs/apiserver/puzzles.json, then merges it through PuzzleRepository into a freshly reopened
 * database. The server must listen on fixed port 8088, unlike the free ports used elsewhere, and
 * it is stopped after each test.
 */
package app.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.fenrevik.coloring.database.Puzzle;

import java.io.File;

import apiserver.ApiStandInServer;
import app.data.MainDataResponse;
import app.main.Databases;
import app.main.PuzzleRepository;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PuzzleApiHolderTest {

    private ApiStandInServer server;

    @Before
    public void startServer() throws Exception {
        // Reopening before each test makes countAll reflect only the rows merged below.
        Databases.reopen();
        // PuzzleApiHolder reads R.string.base_url, which names this port on the loopback address.
        server = new ApiStandInServer(8088, new File("stubs/apiserver/puzzles.json"));
        server.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void downloadedPuzzlesAreMergedIntoTheDatabase() throws Exception {
        // execute runs the call synchronously on the test thread, and body is the parsed response,
        // which holds three puzzles.
        MainDataResponse data = PuzzleApiHolder.getInstance().fetchData("user-1", 0L, 0L, "1.0.0").execute().body();
        assertEquals(3, data.getPuzzles().size());

        // The merged row for id 1 must carry the server's title and cell grid unchanged.
        assertTrue(PuzzleRepository.getInstance().mergeWithProgress(data.getPuzzles(), null));
        Puzzle heart = PuzzleRepository.getInstance().findById(1);
        assertEquals("Heart", heart.title);
        assertEquals("[[1,0,1],[1,1,1],[0,1,0]]", heart.getCell());
        assertEquals(3, PuzzleRepository.getInstance().countAll());
    }
}
