/*
 * Passes samples from a producer to a consumer through recycled DecoderInputBuffers. The producer
 * takes a buffer with e(), fills it and commits it with g(), which shifts its timestamp and queues
 * it or marks end of stream. The consumer reads the head with k() and releases it with p(), which
 * recycles it into the free pool. c() advances the running offset between items, and m() reports
 * done once end of stream is seen and the queue is drained.
 */
package app.media.tasks;

import androidx.media3.decoder.DecoderInputBuffer;
import androidx.media3.transformer.MuxerWrapper;

import app.media.common.TrackFormat;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicLong;

public final class SampleBufferPipe extends androidx.media3.transformer.x_2 implements SampleInput {
    /**
     * Zero-capacity placeholder given to newly allocated buffers, so g() always finds non-null
     * data to read the capacity of.
     */
    public static final ByteBuffer EMPTY_BUFFER = ByteBuffer.allocateDirect(0).order(ByteOrder.nativeOrder());
    public final ConcurrentLinkedQueue freeBuffers;
    public DecoderInputBuffer currentInput;
    public long bufferedBytes;
    public boolean bufferFull;
    public long lastTimestampOffset;
    public volatile boolean endOfStream;
    public final TrackFormat format;
    public final long timestampOffset;
    public final AtomicLong timestampCounter;
    public final ConcurrentLinkedQueue pendingBuffers;

    public SampleBufferPipe(TrackFormat format, androidx.media3.transformer.z_2 source, MuxerWrapper muxerWrapper,
            androidx.media3.transformer.u_2 callback, long timestampOffset) {
        super(format, muxerWrapper);
        this.format = format;
        this.timestampOffset = timestampOffset;
        this.timestampCounter = new AtomicLong();
        this.freeBuffers = new ConcurrentLinkedQueue();
        this.pendingBuffers = new ConcurrentLinkedQueue();
        callback.a(source);
    }

    @Override
    public final void c(androidx.media3.transformer.m_2 item, long duration, TrackFormat trackFormat, boolean last) {
        // Saves the offset at which this item starts and then adds its duration. Items of
        // 5,000,000 and 3,000,000 therefore start at offsets 0 and 5,000,000.
        this.lastTimestampOffset = this.timestampCounter.get();
        this.timestampCounter.addAndGet(duration);
    }

    @Override
    public final DecoderInputBuffer e() {
        // The same buffer is returned until g() commits it, and free buffers are reused first.
        // Only while not full is a new one allocated. A reused buffer's capacity is subtracted
        // because g() adds it back. Once full, an empty pool yields null until p() frees a buffer.
        if (this.currentInput == null) {
            this.currentInput = (DecoderInputBuffer) this.freeBuffers.poll();
            if (!this.bufferFull) {
                if (this.currentInput == null) {
                    DecoderInputBuffer decoderInputBuffer = new DecoderInputBuffer(2);
                    this.currentInput = decoderInputBuffer;
                    decoderInputBuffer.c = EMPTY_BUFFER;
                } else {
                    long bytes = this.bufferedBytes;
                    Buffer data = this.currentInput.c;
                    data.getClass();
                    this.bufferedBytes = bytes - data.capacity();
                }
            }
        }
        return this.currentInput;
    }

    @Override
    public final boolean g() {
        DecoderInputBuffer decoderInputBuffer = this.currentInput;
        decoderInputBuffer.getClass();
        this.currentInput = null;
        // A buffer flagged with 4 is not queued, so the consumer never sees it.
        if (decoderInputBuffer.b(4)) {
            this.endOfStream = true;
        } else {
            decoderInputBuffer.e += this.lastTimestampOffset + this.timestampOffset;
            this.pendingBuffers.add(decoderInputBuffer);
        }
        if (!this.bufferFull) {
            // Full needs at least 10 buffers in circulation plus either 200 buffers or 2,097,152
            // bytes; e.g. 10 buffers of 300,000 bytes total 3,000,000 and set it. Nothing in this
            // class clears the flag.
            int size = this.freeBuffers.size() + this.pendingBuffers.size();
            long bytes = this.bufferedBytes;
            Buffer data = decoderInputBuffer.c;
            data.getClass();
            long totalBytes = bytes + data.capacity();
            this.bufferedBytes = totalBytes;
            // Stop allocating new buffers once enough input is held.
            this.bufferFull = size >= 10 && (size >= 200 || totalBytes >= 2097152);
        }
        return true;
    }

    @Override
    public final SampleInput j(androidx.media3.transformer.m_2 item, TrackFormat trackFormat, int index) {
        // Every item gets this same pipe, so all items share one queue and one running offset.
        return this;
    }

    @Override
    public final DecoderInputBuffer k() {
        return (DecoderInputBuffer) this.pendingBuffers.peek();
    }

    @Override
    public final TrackFormat l() {
        return this.format;
    }

    @Override
    public final boolean m() {
        if (this.endOfStream) {
            if (this.pendingBuffers.isEmpty()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void o() {
    }

    @Override
    public final void p() {
        DecoderInputBuffer decoderInputBuffer = (DecoderInputBuffer) this.pendingBuffers.remove();
        // The timestamp is reset to zero so that the next g() adds the offset to zero rather than
        // to a stale value.
        decoderInputBuffer.c();
        decoderInputBuffer.e = 0L;
        this.freeBuffers.add(decoderInputBuffer);
    }
}
