/*
 * Base for subtitle decoders that hold input buffers until playback reaches their time. A caller
 * takes one input buffer at a time from a pool of ten, fills it and queues it; queued buffers wait
 * in a priority queue ordered by time and arrival. dequeueOutputBuffer decodes each buffer due at
 * the position set by setPositionUs, through the subclass hooks, and fills one of two pooled
 * output buffers. Those buffers return to the pool when the caller releases them.
 */
package app.subtitle;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.text.SubtitleDecoderException;
import com.google.android.exoplayer2.util.Util;

import java.util.ArrayDeque;
import java.util.PriorityQueue;

import com.google.android.exoplayer2.text.Subtitle;
import com.google.android.exoplayer2.text.SubtitleDecoder;
import com.google.android.exoplayer2.text.SubtitleInputBuffer;
import com.google.android.exoplayer2.text.SubtitleOutputBuffer;
import com.google.android.exoplayer2.util.Assertions;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.decoder.DecoderOutputBuffer;

abstract class SubtitleQueueDecoder implements SubtitleDecoder {

    /**
     * Outside dequeueOutputBuffer, each of the ten input buffers sits in exactly one place: this
     * pool, currentInputBuffer or queuedInputBuffers.
     */
    private final ArrayDeque<QueuedInputBuffer> availableInputBuffers;
    /**
     * Holds two buffers; while both are with the caller, dequeueOutputBuffer returns null until
     * one is released.
     */
    private final ArrayDeque<SubtitleOutputBuffer> availableOutputBuffers;
    private final PriorityQueue<QueuedInputBuffer> queuedInputBuffers;

    /**
     * The buffer handed out by dequeueInputBuffer and not yet queued; null when none is out.
     */
    @Nullable
    private QueuedInputBuffer currentInputBuffer;

    private long nextSequenceNumber;
    private long playbackPositionUs;

    public SubtitleQueueDecoder() {
        availableInputBuffers = new ArrayDeque<>();
        for (int i = 0; i < 10; i++) {
            availableInputBuffers.add(new QueuedInputBuffer());
        }
        availableOutputBuffers = new ArrayDeque<>();
        for (int i = 0; i < 2; i++) {
            // The owner is this::releaseOutputBuffer, so release() on one of these buffers puts it back
            // into this pool.
            availableOutputBuffers.add(new ReleasableOutputBuffer(this::releaseOutputBuffer));
        }
        queuedInputBuffers = new PriorityQueue<>();
    }


    @Override
    public void release() {
    }

    private void recycleInputBuffer(QueuedInputBuffer buffer) {
        buffer.clear();
        availableInputBuffers.add(buffer);
    }


    @Nullable
    @Override
    public SubtitleInputBuffer dequeueInputBuffer() throws SubtitleDecoderException {
        // Throws if a buffer is already out, so the caller must queue it before asking for
        // another.
        Assertions.checkState(currentInputBuffer == null);
        if (availableInputBuffers.isEmpty()) {
            // Null here means all ten buffers are queued, waiting for playback to reach them.
            return null;
        }
        currentInputBuffer = availableInputBuffers.pollFirst();
        return currentInputBuffer;
    }

    @Nullable
    @Override
    public SubtitleOutputBuffer dequeueOutputBuffer() throws SubtitleDecoderException {
        if (availableOutputBuffers.isEmpty()) {
            // Checked first so no queued buffer is consumed when there is no output buffer to
            // report it in.
            return null;
        }
        // Consume queued input buffers whose time has been reached until one yields
        // an end of stream or a new subtitle.
        while (!queuedInputBuffers.isEmpty()
                && Util.castNonNull(queuedInputBuffers.peek()).timeUs <= playbackPositionUs) {
            QueuedInputBuffer inputBuffer = Util.castNonNull(queuedInputBuffers.poll());
            if (inputBuffer.isEndOfStream()) {
                SubtitleOutputBuffer outputBuffer = Util.castNonNull(availableOutputBuffers.pollFirst());
                outputBuffer.addFlag(C.BUFFER_FLAG_END_OF_STREAM);
                recycleInputBuffer(inputBuffer);
                return outputBuffer;
            }
            decode(inputBuffer);
            // A decode that yields no new subtitle still consumes its buffer, and the loop moves
            // on to the next due one.
            if (isNewSubtitleDataAvailable()) {
                Subtitle subtitle = createSubtitle();
                SubtitleOutputBuffer outputBuffer = Util.castNonNull(availableOutputBuffers.pollFirst());
                // inputBuffer.timeUs is read before recycling, because a recycled buffer goes back to
                // the pool and can be handed out again.
                outputBuffer.setContent(inputBuffer.timeUs, subtitle, Long.MAX_VALUE);
                recycleInputBuffer(inputBuffer);
                return outputBuffer;
            }
            recycleInputBuffer(inputBuffer);
        }
        return null;
    }

    /**
     * Lets a subclass take an output buffer directly; null while both are out.
     */
    @Nullable
    protected final SubtitleOutputBuffer pollAvailableOutputBuffer() {
        return availableOutputBuffers.pollFirst();
    }

    /**
     * The last value given to setPositionUs, or 0 after flush.
     */
    protected final long getPlaybackPositionUs() {
        return playbackPositionUs;
    }

    protected abstract void decode(SubtitleInputBuffer inputBuffer);

    protected abstract Subtitle createSubtitle();

    protected abstract boolean isNewSubtitleDataAvailable();


    @Override
    public void setPositionUs(long positionUs) {
        playbackPositionUs = positionUs;
    }

    @Override
    public void flush() {
        nextSequenceNumber = 0;
        playbackPositionUs = 0;

        // Output buffers held by the caller are left alone here; they come back through release.
        while (!queuedInputBuffers.isEmpty()) {
            recycleInputBuffer(Util.castNonNull(queuedInputBuffers.poll()));
        }

        if (currentInputBuffer != null) {
            recycleInputBuffer(currentInputBuffer);
            currentInputBuffer = null;
        }
    }

    @Override
    public void queueInputBuffer(SubtitleInputBuffer inputBuffer) throws SubtitleDecoderException {
        // Throws unless this is the buffer last handed out, which also makes the cast below hold.
        Assertions.checkArgument(inputBuffer == currentInputBuffer);
        QueuedInputBuffer subtitleBuffer = (QueuedInputBuffer) inputBuffer;

        // Decode-only buffers are never queued; they go straight back to the pool.
        if (subtitleBuffer.isDecodeOnly()) {
            recycleInputBuffer(subtitleBuffer);
        } else {
            // When two buffers have equal timeUs, queueOrder keeps them in arrival order in the
            // priority queue.
            subtitleBuffer.queueOrder = nextSequenceNumber++;
            queuedInputBuffers.add(subtitleBuffer);
        }
        currentInputBuffer = null;
    }

    /**
     * Each pooled output buffer's release lands here; subclasses may override it.
     */
    protected void releaseOutputBuffer(SubtitleOutputBuffer buffer) {
        buffer.clear();
        availableOutputBuffers.add(buffer);
    }


    private static final class QueuedInputBuffer extends SubtitleInputBuffer
            implements Comparable<QueuedInputBuffer> {

        private long queueOrder;

        @Override
        public int compareTo(QueuedInputBuffer o) {
            // Buffers at the end of stream sort after all others. The rest sort by timeUs
            // ascending, then by queueOrder.
            if (isEndOfStream() != o.isEndOfStream()) {
                return isEndOfStream() ? 1 : -1;
            }
            long delta = timeUs - o.timeUs;
            if (delta == 0) {
                delta = queueOrder - o.queueOrder;
                if (delta == 0) {
                    return 0;
                }
            }
            // Only the sign is returned, so the long difference is never narrowed to int. Example:
            // equal times with queueOrder 5 and 3 give delta 2, so the first sorts after the
            // second.
            return delta > 0 ? 1 : -1;
        }
    }

    private static final class ReleasableOutputBuffer extends SubtitleOutputBuffer {

        private DecoderOutputBuffer.Owner<SubtitleOutputBuffer> owner;

        public ReleasableOutputBuffer(DecoderOutputBuffer.Owner<SubtitleOutputBuffer> owner) {
            this.owner = owner;
        }

        @Override
        public final void release() {
            owner.releaseOutputBuffer(this);
        }
    }
}
