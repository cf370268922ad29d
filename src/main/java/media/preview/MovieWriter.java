/*
 * Two static helpers that write MP4 files. concatMovies joins existing MP4 files end to end with
 * mp4parser: it collects every audio track and every video track across the sources, appends each
 * group into one track and writes the built container to the output file. createMovie encodes a
 * list of image files into a video with jcodec's SequenceEncoder at a given frame rate, timing
 * each frame and stopping early after too many slow ones. Both report failure through their return
 * values instead of throwing.
 */
package media.preview;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.coremedia.iso.boxes.Container;
import com.googlecode.mp4parser.authoring.Movie;
import com.googlecode.mp4parser.authoring.Track;
import com.googlecode.mp4parser.authoring.builder.DefaultMp4Builder;
import com.googlecode.mp4parser.authoring.container.mp4.MovieCreator;
import com.googlecode.mp4parser.authoring.tracks.AppendTrack;

import org.jcodec.api.SequenceEncoder;
import org.jcodec.common.AndroidUtil;
import org.jcodec.common.model.Picture;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.WritableByteChannel;
import java.util.LinkedList;
import java.util.List;

import timber.log.Timber;

public class MovieWriter {
    public static boolean concatMovies(File outputFile, String... sources) {
        Timber.d("concatMovie() start concat. dst:%s size:%d", outputFile.getAbsolutePath(), sources.length);

        // Fewer than two sources returns false before any file is opened, so a single source is
        // not copied to the output.
        if (sources.length <= 1) {
            return false;
        }

        try {
            Movie[] movies = new Movie[sources.length];

            for (int i = 0; i < sources.length; i++) {
                movies[i] = MovieCreator.build(sources[i]);
            }

            List<Track> videoTracks = new LinkedList<>();
            List<Track> audioTracks = new LinkedList<>();

            for (int i = 0; i < movies.length; i++) {
                Movie m = movies[i];

                for (Track t : m.getTracks()) {
                    // The MP4 handler types "soun" and "vide" mark audio and video tracks; tracks
                    // with any other handler are left out of the result.
                    if (t.getHandler().equals("soun")) {
                        audioTracks.add(t);
                    }

                    if (t.getHandler().equals("vide")) {
                        videoTracks.add(t);
                    }
                }
            }
            Movie result = new Movie();
            // Tracks sit in source order, so AppendTrack plays the sources in argument order; an
            // empty group adds no track, e.g. silent sources give a video-only file.
            if (audioTracks.size() > 0) {
                result.addTrack(new AppendTrack(audioTracks.toArray(new Track[audioTracks.size()])));
            }

            if (videoTracks.size() > 0) {
                result.addTrack(new AppendTrack(videoTracks.toArray(new Track[videoTracks.size()])));
            }

            // The logged size is the number of video tracks joined, not a byte count.
            Timber.d("concatMovie() complete concat. size:%d", videoTracks.size());

            Container out = (new DefaultMp4Builder()).build(result);

            try (FileOutputStream fos = new FileOutputStream(outputFile)) {
                WritableByteChannel outputFC = fos.getChannel();
                out.writeContainer(outputFC);
            }

            Timber.d("concatMovie() complete output. file:%s", outputFile.getPath());
            return true;
        } catch (Exception ex) {
            Timber.d("concatMovie() cannot concat movies:%s", ex.getMessage());
            return false;
        }
    }

    /**
     * Returns how many frames took at least timeLimit ms to process, or -1 on IOException; a
     * timeLimit of 0 or less turns the timing check off.
     */
    public static int createMovie(File[] sources, File outputFile, int frameRate, int timeLimit, int exceededLimit) {
        long beginTime = System.currentTimeMillis();

        Timber.d("createMovie() start.");
        try {
            SequenceEncoder encoder = SequenceEncoder.createSequenceEncoder(outputFile, frameRate);

            int exceededCount = 0;

            for (File file : sources) {
                long frameBeginTime = System.currentTimeMillis();

                Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
                // Files that do not decode to a bitmap, or whose bitmap does not convert to a
                // Picture, are skipped and never count toward the limit.
                if (bitmap == null) {
                    continue;
                }

                Picture picture = AndroidUtil.fromBitmap(bitmap);
                bitmap.recycle();
                if (picture != null) {
                    encoder.encodeNativeFrame(picture);
                } else {
                    continue;
                }

                // The time covers decoding, conversion and encoding of this one file, not the
                // whole run.
                long took = System.currentTimeMillis() - frameBeginTime;
                Timber.d("createMovie() concat bitmap. file:%s size:%d - time:%d", file.getName(), bitmap.getByteCount(), took);

                // With timeLimit 200 and exceededLimit 3, the third frame taking 200 ms or more
                // stops encoding and returns 3; an exceededLimit of 0 or less stops on the first
                // slow frame.
                if (timeLimit > 0 && timeLimit <= took) {
                    exceededCount++;
                    Timber.d("createMovie() over time limit. exceededCount:%d", exceededCount);

                    if (exceededLimit <= exceededCount) {
                        Timber.d("createMovie() over exceeded limit. finish encoding.");
                        // The early exit also calls finish(), the same as the normal end of the loop.
                        encoder.finish();
                        return exceededCount;
                    }
                }
            }
            encoder.finish();

            long took = System.currentTimeMillis() - beginTime;
            Timber.d("createMovie() completed sequence encoder. - time:%d name:%s", took, outputFile.getName());

            return exceededCount;
        } catch (IOException e) {
            e.printStackTrace();
            return -1;
        }
    }
}
