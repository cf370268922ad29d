package app.subtitle;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.text.SubtitleDecoderException;
import com.google.android.exoplayer2.util.d0_2;

import java.util.ArrayDeque;
import java.util.PriorityQueue;

import o1.e_2;
import o1.h_2;
import o1.i;

/**
 * Works from fixed pools of 10 input and 2 output buffers and never allocates more. When a pool is
 * empty, the dequeue methods return null instead of waiting.
 */
abstract class SubtitleQueueDecoder implements o1.f_2 {

    private final ArrayDeque<SubtitleInputBuffer> availableInputBuffers;
    private final ArrayDeque<i> availableOutputBuffers;
    private final PriorityQueue<SubtitleInputBuffer> queuedInputBuffers;

    @Nullable
    private SubtitleInputBuffer currentInputBuffer;

    private long nextSequenceNumber;
    private long playbackPositionUs;

    public SubtitleQueueDecoder() {
        availableInputBuffers = new ArrayDeque<>();
        for (int i = 0; i < 10; i++) {
            availableInputBuffers.add(new SubtitleInputBuffer());
        }
        availableOutputBuffers = new ArrayDeque<>();
        for (int i = 0; i < 2; i++) {
            // The owner is this::releaseOutputBuffer, so m() on one of these buffers puts it back
            // into this pool.
            availableOutputBuffers.add(new ReleasableOutputBuffer(this::releaseOutputBuffer));
        }
        queuedInputBuffers = new PriorityQueue<>();
    }


    @Override
    public void release() {
    }

    private void recycleInputBuffer(SubtitleInputBuffer buffer) {
        buffer.b();
        availableInputBuffers.add(buffer);
    }


    @Nullable
    @Override
    public h_2 dequeueInputBuffer() throws SubtitleDecoderException {
        // Only one input buffer can be tracked in currentInputBuffer. It must be queued or flushed
        // before another is handed out.
        com.google.android.exoplayer2.util.a_2.g(currentInputBuffer == null);
        if (availableInputBuffers.isEmpty()) {
            return null;
        }
        currentInputBuffer = availableInputBuffers.pollFirst();
        return currentInputBuffer;
    }

    @Nullable
    @Override
    public i dequeueOutputBuffer() throws SubtitleDecoderException {
        // Checked first so that no queued input is used up when there is no output buffer to
        // return a result in.
        if (availableOutputBuffers.isEmpty()) {
            return null;
        }
        // Consume queued input buffers whose time has been reached until one yields
        // an end of stream or a new subtitle.
        while (!queuedInputBuffers.isEmpty()
                && d0_2.j(queuedInputBuffers.peek()).f <= playbackPositionUs) {
            SubtitleInputBuffer inputBuffer = d0_2.j(queuedInputBuffers.poll());
            if (inputBuffer.i()) {
                i outputBuffer = d0_2.j(availableOutputBuffers.pollFirst());
                outputBuffer.a(4);
                recycleInputBuffer(inputBuffer);
                return outputBuffer;
            }
            // Several queued buffers may be decoded in one call. The loop only ends early when it
            // returns an output buffer.
            decode(inputBuffer);
            if (isNewSubtitleDataAvailable()) {
                e_2 subtitle = createSubtitle();
                i outputBuffer = d0_2.j(availableOutputBuffers.pollFirst());
                // inputBuffer.f is read before recycling, because a recycled buffer goes back to
                // the pool and can be handed out again.
                outputBuffer.n(inputBuffer.f, subtitle, Long.MAX_VALUE);
                recycleInputBuffer(inputBuffer);
                return outputBuffer;
            }
            recycleInputBuffer(inputBuffer);
        }
        return null;
    }

    @Nullable
    protected final i pollAvailableOutputBuffer() {
        return availableOutputBuffers.pollFirst();
    }

    protected final long getPlaybackPositionUs() {
        return playbackPositionUs;
    }

    /**
     * dequeueOutputBuffer calls decode, then isNewSubtitleDataAvailable, and calls createSubtitle
     * only when that returns true.
     */
    protected abstract void decode(h_2 inputBuffer);

    protected abstract e_2 createSubtitle();

    protected abstract boolean isNewSubtitleDataAvailable();


    @Override
    public void setPositionUs(long positionUs) {
        playbackPositionUs = positionUs;
    }

    @Override
    public void flush() {
        // Output buffers already handed out are not reclaimed here. They come back only through
        // releaseOutputBuffer.
        nextSequenceNumber = 0;
        playbackPositionUs = 0;

        while (!queuedInputBuffers.isEmpty()) {
            recycleInputBuffer(d0_2.j(queuedInputBuffers.poll()));
        }

        if (currentInputBuffer != null) {
            recycleInputBuffer(currentInputBuffer);
            currentInputBuffer = null;
        }
    }

    @Override
    public void queueInputBuffer(h_2 inputBuffer) throws SubtitleDecoderException {
        com.google.android.exoplayer2.util.a_2.a(inputBuffer == currentInputBuffer);
        SubtitleInputBuffer subtitleBuffer = (SubtitleInputBuffer) inputBuffer;

        if (subtitleBuffer.h()) {
            recycleInputBuffer(subtitleBuffer);
        } else {
            // When two buffers have equal f, queueOrder keeps them in arrival order in the
            // priority queue.
            subtitleBuffer.queueOrder = nextSequenceNumber++;
            queuedInputBuffers.add(subtitleBuffer);
        }
        currentInputBuffer = null;
    }

    protected void releaseOutputBuffer(i buffer) {
        buffer.b();
        availableOutputBuffers.add(buffer);
    }


    private static final class SubtitleInputBuffer extends h_2
            implements Comparable<SubtitleInputBuffer> {

        private long queueOrder;

        @Override
        public int compareTo(SubtitleInputBuffer o) {
            // Buffers whose i() is true sort after all others. The rest sort by f ascending, then
            // by queueOrder.
            if (i() != o.i()) {
                return i() ? 1 : -1;
            }
            long delta = f - o.f;
            if (delta == 0) {
                delta = queueOrder - o.queueOrder;
                if (delta == 0) {
                    return 0;
                }
            }
            return delta > 0 ? 1 : -1;
        }
    }

    private static final class ReleasableOutputBuffer extends i {

        private com.google.android.exoplayer2.decoder.e_2.a_2<ReleasableOutputBuffer> owner;

        public ReleasableOutputBuffer(com.google.android.exoplayer2.decoder.e_2.a_2<ReleasableOutputBuffer> owner) {
            this.owner = owner;
        }

        @Override
        public final void m() {
            owner.a(this);
        }
    }
}
