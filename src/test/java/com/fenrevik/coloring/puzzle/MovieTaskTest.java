/*
 * Tests MovieTask, which records a coloring board's progress as video clips and joins them into a
 * movie once the board is finished. A task built with a bitmap writes the opening clips. Each task
 * built after a flood fill captures one frame, and clips are formed from pairs of frames. The
 * five-entry File array always passes the root, the clip folder, the source-frame folder, the temp
 * folder and the final movie file, in that order. The finished movie is decoded with jcodec to
 * count its frames and compare their brightness.
 */
package com.fenrevik.coloring.puzzle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import com.fenrevik.coloring.puzzle.game.ColoringBoard;
import com.fenrevik.coloring.puzzle.game.ColoringBoardTest;

import org.jcodec.api.FrameGrab;
import org.jcodec.common.io.NIOUtils;
import org.jcodec.common.model.Picture;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import com.fenrevik.coloring.database.Puzzle;

@RunWith(RobolectricTestRunner.class)
public class MovieTaskTest {

    private static File dir(File parent, String name) {
        File dir = new File(parent, name);
        // The mkdirs result is ignored, so an existing folder is reused without error.
        dir.mkdirs();
        return dir;
    }

    private ColoringBoard game;
    private File root;

    @Before
    public void setUp() {
        // storePuzzle resets the app state, so every test starts from a fresh puzzle 3 with
        // nothing painted.
        Puzzle puzzle = ColoringBoardTest.storePuzzle(3, "[[1,1,2],[1,2,2],[0,1,1]]");
        puzzle.start();
        game = new ColoringBoard(puzzle);
        // Every test uses the same video/puzzle3 root under the app's files folder.
        root = dir(RuntimeEnvironment.getApplication().getFilesDir(), "video/puzzle3");
    }

    @Test
    public void paintingRecordsFramesAndTheFinishedBoardJoinsThemIntoTheMovie() throws Exception {
        File movie = new File(root, "movie_3.mp4");
        File[] dirs = {root, dir(root, "movie"), dir(root, "src"), dir(root, "tmp"), movie};

        // The bitmap constructor makes the opening clips; here the frame is 40 x 20 pixels.
        MovieTask opening = new MovieTask(game, dirs, Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888));
        opening.doInBackground();
        assertTrue(new File(dirs[1], "tmp_movie_000.mp4").exists());
        // The opening task writes clip 000 and clip 999; in the five-frame check below these are
        // counted as the start and end frames.
        assertTrue(new File(dirs[1], "tmp_movie_999.mp4").exists());

        game.floodFill(0, 0);
        MovieTask frame = new MovieTask(game, dirs);
        // needsUpdate is true because the flood fill changed the board since the last capture.
        assertTrue(frame.needsUpdate());
        frame.doInBackground();
        // One stroke does not finish the board, so no movie is joined yet.
        assertFalse(movie.exists());

        // Frames are named by the millisecond; the second frame closes a clip of two.
        Thread.sleep(5);
        game.floodFill(2, 2);
        new MovieTask(game, dirs).doInBackground();
        // The second frame closes a clip, but the board is still unfinished, so there is still no
        // movie.
        assertFalse(movie.exists());
        Thread.sleep(5);
        game.floodFill(2, 0);
        boolean[] done = {false};
        MovieTask last = new MovieTask(game, dirs);
        // doInBackground is called directly rather than through execute, so the test calls
        // onPostExecute itself to make the listener run.
        last.setListener(() -> done[0] = true);
        assertTrue(last.needsUpdate());
        last.doInBackground();
        last.onPostExecute(null);
        assertTrue(done[0]);
        // The start frame, each of the three strokes once and in order (each darker than the last), the end frame.
        FrameGrab grab = FrameGrab.createFrameGrab(NIOUtils.readableChannel(movie));
        List<Long> brightness = new ArrayList<>();
        for (Picture picture; (picture = grab.getNativeFrame()) != null; ) {
            long sum = 0;
            // Sums the samples of the first plane, the luma plane, of each frame; only the order
            // of these sums is compared.
            for (byte luma : picture.getPlaneData(0)) sum += luma;
            brightness.add(sum);
        }
        // Five frames: the start, one frame for each of the three strokes, and the end.
        assertEquals(5, brightness.size());
        // Indexes 1 to 3 are the strokes; each one paints more white cells with colour, so each
        // frame has less luma than the one before.
        assertTrue(brightness.get(1) > brightness.get(2) && brightness.get(2) > brightness.get(3));
    }

    @Test
    public void theFirstCaptureMakesTheMissingSourceFolder() {
        // Unlike the other folders, src is not made here, so the capture must create it.
        File source = new File(root, "src");

        game.floodFill(0, 0);
        new MovieTask(game, new File[] {root, dir(root, "movie"), source, dir(root, "tmp"), new File(root, "movie_3.mp4")})
                .doInBackground();

        // One capture leaves exactly one frame file in the new folder.
        assertEquals(1, source.listFiles().length);
    }

    @Test
    public void aClipThatFailsToWriteLeavesItsFramesToTheNextClip() throws Exception {
        File movie = new File(root, "movie_3.mp4");
        File[] dirs = {root, dir(root, "movie"), dir(root, "src"), dir(root, "tmp"), movie};
        // The opening clips 000 and 999 are written first, as in the first test.
        new MovieTask(game, dirs, Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888)).doInBackground();
        game.floodFill(0, 0);
        new MovieTask(game, dirs).doInBackground();

        // A folder where the next clip goes makes its write fail once; the failed clip removes it.
        assertTrue(new File(dirs[1], "tmp_movie_002.mp4").mkdir());
        Thread.sleep(5);
        game.floodFill(2, 2);
        // This frame closes a clip whose file name is taken by the folder, so the write fails.
        new MovieTask(game, dirs).doInBackground();
        // Only the two opening clips remain: the failed clip left no file and removed the blocking
        // folder.
        assertEquals(2, dirs[1].list().length);
        Thread.sleep(5);
        game.floodFill(2, 0);
        new MovieTask(game, dirs).doInBackground();

        // The third stroke finishes the board, and its clip takes in the frames left from the
        // failed clip, so the movie is still joined.
        assertTrue(movie.exists());
    }
}
