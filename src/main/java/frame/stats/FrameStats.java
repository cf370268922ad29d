/*
 * Reduces the frame-duration histogram from FrameMetricsAggregator into three counts: all frames,
 * frames over 16 ms and frames over 700 ms. summarize reads only the TOTAL_INDEX slot, whose keys
 * are frame durations in milliseconds and whose values are how many frames took that long.
 * FrameCounts holds one such snapshot, and minus subtracts an earlier snapshot to get the counts
 * for the span between them.
 */
package frame.stats;

import android.util.SparseIntArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.FrameMetricsAggregator;

public class FrameStats {
    @NonNull
    public static FrameCounts summarize(@Nullable SparseIntArray[] frameMetrics) {
        int total = 0, over16 = 0, over700 = 0;
        // A null array or a null TOTAL_INDEX slot is not an error; it yields FrameCounts(0, 0, 0).
        if (frameMetrics != null) {
            SparseIntArray frameTimes = frameMetrics[FrameMetricsAggregator.TOTAL_INDEX];
            if (frameTimes != null) {
                for (int i = 0; i < frameTimes.size(); i++) {
                    int frameTime = frameTimes.keyAt(i);
                    int frameCount = frameTimes.valueAt(i);
                    total += frameCount;
                    // The two checks are independent, so a 701 ms frame adds to both over700 and
                    // over16, while a frame of exactly 16 ms adds to neither.
                    if (frameTime > 700) {
                        over700 += frameCount;
                    }
                    if (frameTime > 16) {
                        over16 += frameCount;
                    }
                }
            }
        }

        return new FrameCounts(total, over16, over700);
    }

    public static class FrameCounts {
        int total = 0;
        int over16 = 0;
        int over700 = 0;

        public FrameCounts(int total, int over16, int over700) {
            this.total = total;
            this.over16 = over16;
            this.over700 = over700;
        }

        /**
         * Subtracts field by field, e.g. total 120 minus an earlier 100 gives 20; results go
         * negative if the argument holds larger counts.
         */
        public FrameCounts minus(FrameCounts counts) {
            int newTotal = this.total - counts.getTotal();
            int newOver16 = this.over16 - counts.getOver16();
            int newOver700 = this.over700 - counts.getOver700();

            return new FrameCounts(newTotal, newOver16, newOver700);
        }

        public int getOver700() {
            return over700;
        }

        public int getOver16() {
            return over16;
        }

        public int getTotal() {
            return total;
        }
    }
}
