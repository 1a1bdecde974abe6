// Stand-in for Media3 Transformer (androidx.media3:media3-transformer:1.4.1, Transformer), which no registry
// here serves. Exports the clipped range of a media item to an MP4 file: the samples of the source's
// tracks inside the clipping range are copied with MediaExtractor into a MediaMuxer on a background
// thread. Nothing is re-encoded: an audio track in another format than the requested audio MIME
// type fails the export with ERROR_CODE_ENCODING_FORMAT_UNSUPPORTED, and a track the MP4 muxer cannot
// hold with ERROR_CODE_MUXING_FAILED. Listeners are told on the looper of the thread that built the
// Transformer.
package androidx.media3.transformer;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import androidx.media3.common.C;
import androidx.media3.common.MediaItem;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public final class Transformer {
    /** Told when an export ends. */
    public interface Listener {
        default void onCompleted(Composition composition, ExportResult exportResult) {}

        default void onError(Composition composition, ExportResult exportResult, ExportException exportException) {}
    }

    public static final class Builder {
        private final Context context;
        private final List<Listener> listeners = new ArrayList<>();
        private String audioMimeType;

        public Builder(Context context) {
            this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }

        /**
         * Any string is accepted here; Media3 checks that it is an audio MIME type and throws
         * IllegalArgumentException otherwise.
         */
        public Builder setAudioMimeType(String audioMimeType) {
            this.audioMimeType = audioMimeType;
            return this;
        }

        public Builder addListener(Listener listener) {
            listeners.add(listener);
            return this;
        }

        public Transformer build() {
            return new Transformer(this);
        }
    }

    private final Context context;
    private final List<Listener> listeners;
    private final String audioMimeType;
    private final Handler handler;
    private volatile boolean cancelled;
    private Thread exportThread;

    private Transformer(Builder builder) {
        context = builder.context;
        listeners = new ArrayList<>(builder.listeners);
        audioMimeType = builder.audioMimeType;
        Looper looper = Looper.myLooper();
        handler = new Handler(looper != null ? looper : Looper.getMainLooper());
    }

    /** Starts exporting {@code mediaItem} (with its clipping) to {@code path}. */
    public void start(final MediaItem mediaItem, final String path) {
        // Only a running export is checked here. Media3 also throws IllegalStateException when
        // start or cancel is called off the thread of the Transformer's looper.
        if (exportThread != null && exportThread.isAlive()) {
            throw new IllegalStateException("There is already an export in progress.");
        }
        cancelled = false;
        final Composition composition = new Composition(mediaItem);
        exportThread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final ExportResult result = export(mediaItem, path);
                    if (!cancelled) {
                        post(composition, result, null);
                    }
                } catch (ExportException e) {
                    new File(path).delete();
                    if (!cancelled) {
                        post(composition, ExportResult.unset(), e);
                    }
                }
            }
        }, "Transformer:Export");
        exportThread.start();
    }

    /** Stops the running export; no listener is told and the partial output is deleted. */
    public void cancel() {
        cancelled = true;
    }

    private void post(final Composition composition, final ExportResult result, final ExportException error) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (Listener listener : listeners) {
                    if (error == null) {
                        listener.onCompleted(composition, result);
                    } else {
                        listener.onError(composition, result, error);
                    }
                }
            }
        });
    }

    @SuppressLint("WrongConstant")
    private ExportResult export(MediaItem mediaItem, String path) throws ExportException {
        if (mediaItem.localConfiguration == null) {
            throw new ExportException("The media item has no URI", null, ExportException.ERROR_CODE_IO_FILE_NOT_FOUND);
        }
        Uri uri = mediaItem.localConfiguration.uri;
        long startUs = mediaItem.clippingConfiguration.startPositionMs * 1000L;
        long endMs = mediaItem.clippingConfiguration.endPositionMs;
        long endUs = endMs == C.TIME_END_OF_SOURCE ? Long.MAX_VALUE : endMs * 1000L;
        MediaExtractor extractor = new MediaExtractor();
        MediaMuxer muxer = null;
        try {
            extractor.setDataSource(context, uri, null);
            muxer = new MediaMuxer(path, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
            int trackCount = extractor.getTrackCount();
            int[] muxerTrack = new int[trackCount];
            int bufferSize = 1 << 20;
            for (int i = 0; i < trackCount; i++) {
                MediaFormat format = extractor.getTrackFormat(i);
                String mime = format.getString(MediaFormat.KEY_MIME);
                muxerTrack[i] = -1;
                if (mime != null && mime.startsWith("audio/") && audioMimeType != null && !audioMimeType.equals(mime)) {
                    throw new ExportException("Audio is " + mime + ", " + audioMimeType + " needs re-encoding", null,
                            ExportException.ERROR_CODE_ENCODING_FORMAT_UNSUPPORTED);
                }
                if (mime != null && (mime.startsWith("audio/") || mime.startsWith("video/"))) {
                    extractor.selectTrack(i);
                    muxerTrack[i] = muxer.addTrack(format);
                    if (format.containsKey(MediaFormat.KEY_MAX_INPUT_SIZE)) {
                        bufferSize = Math.max(bufferSize, format.getInteger(MediaFormat.KEY_MAX_INPUT_SIZE));
                    }
                }
            }
            muxer.start();
            extractor.seekTo(startUs, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
            ByteBuffer buffer = ByteBuffer.allocate(bufferSize);
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            long lastUs = startUs;
            while (!cancelled) {
                info.size = extractor.readSampleData(buffer, 0);
                if (info.size < 0) {
                    break;
                }
                long sampleUs = extractor.getSampleTime();
                if (sampleUs > endUs) {
                    break;
                }
                int track = muxerTrack[extractor.getSampleTrackIndex()];
                if (track >= 0 && sampleUs >= startUs) {
                    info.offset = 0;
                    info.presentationTimeUs = sampleUs - startUs;
                    info.flags = extractor.getSampleFlags();
                    muxer.writeSampleData(track, buffer, info);
                    lastUs = Math.max(lastUs, sampleUs);
                }
                extractor.advance();
            }
            muxer.stop();
            if (cancelled) {
                new File(path).delete();
            }
            return new ExportResult((lastUs - startUs) / 1000L, new File(path).length());
        } catch (FileNotFoundException e) {
            throw new ExportException("Input not found: " + uri, e, ExportException.ERROR_CODE_IO_FILE_NOT_FOUND);
        } catch (IOException e) {
            throw new ExportException("Input or output failed", e, ExportException.ERROR_CODE_IO_UNSPECIFIED);
        } catch (IllegalStateException | IllegalArgumentException e) {
            throw new ExportException("Muxing failed", e, ExportException.ERROR_CODE_MUXING_FAILED);
        } finally {
            extractor.release();
            if (muxer != null) {
                try {
                    muxer.release();
                } catch (IllegalStateException ignored) {
                    // Already released after a failed stop.
                }
            }
        }
    }
}
