/*
 * Hands out audio bytes from one reusable direct buffer, while an atomic counter tracks how many
 * bytes are still to be handed out.
 */
package app.media.tasks;

import androidx.media3.common.audio.AudioProcessor;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.concurrent.atomic.AtomicLong;

public final class PendingAudioOutput {
    public final AudioProcessor.a_2 format;
    public final ByteBuffer buffer;
    public final AtomicLong pendingBytes;

    public PendingAudioOutput(AudioProcessor.a_2 aud) {
        this.format = aud;
        // Capacity is 1024 times the format's d; for example, d of 4 gives 4096 bytes.
        int capacity = 1024 * aud.d;
        this.buffer = ByteBuffer.allocateDirect(capacity).order(ByteOrder.nativeOrder());
        ((Buffer) this.buffer).flip();
        this.pendingBytes = new AtomicLong();
    }

    public final ByteBuffer drainOutput() {
        AtomicLong pendingBytes = this.pendingBytes;
        long jPendingBytes = pendingBytes.get();
        ByteBuffer byteBuffer = this.buffer;
        if (!byteBuffer.hasRemaining()) {
            ((Buffer) byteBuffer).clear();
            if (jPendingBytes < byteBuffer.capacity()) {
                ((Buffer) byteBuffer).limit((int) jPendingBytes);
            }
            pendingBytes.addAndGet(-byteBuffer.remaining());
        }
        return byteBuffer;
    }

    public final boolean hasOutput() {
        return this.buffer.hasRemaining() || this.pendingBytes.get() > 0;
    }
}
