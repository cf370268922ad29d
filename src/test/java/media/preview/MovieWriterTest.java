/*
 * Writes two solid-color PNG frames into the app cache directory, encodes them into two short
 * clips with MovieWriter.createMovie, and joins the clips with concatMovies, checking only return
 * values and that the output files are non-empty and grow.
 */
package media.preview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class MovieWriterTest {

    private File frame(File dir, String name, int color) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument of 100 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    @Test
    public void framesAreEncodedIntoClipsThatJoinIntoOneMovie() throws IOException {
        File dir = RuntimeEnvironment.getApplication().getCacheDir();
        File red = frame(dir, "red.png", Color.RED);
        File blue = frame(dir, "blue.png", Color.BLUE);
        File first = new File(dir, "tmp_movie_000.mp4");
        File second = new File(dir, "tmp_movie_999.mp4");

        // The list also names a file that was never written, and createMovie still returns 0.
        assertEquals(0, MovieWriter.createMovie(new File[]{red, blue, new File(dir, "missing.png")}, first, 5, 0, 5));
        assertEquals(0, MovieWriter.createMovie(new File[]{blue, red}, second, 5, 0, 5));
        assertTrue(first.length() > 0);

        File movie = new File(dir, "movie.mp4");
        // Joining a single clip returns false; at least two paths are needed for true.
        assertFalse(MovieWriter.concatMovies(movie, first.getPath()));
        assertTrue(MovieWriter.concatMovies(movie, first.getPath(), second.getPath()));
        assertTrue(movie.length() > first.length());
    }
}
