/*
 * Gathers callbacks around media extraction. It chooses a container extractor for a chunk by MIME
 * type, rebuilds a ColorDescription from a Bundle, reports whether a cursor has rows, forwards log
 * text and logs frame-processing errors. No fields are kept, so every method acts only on its
 * parameters.
 */
package app.media;

import android.database.Cursor;
import android.os.Bundle;

import androidx.media3.common.VideoFrameProcessingException;

import com.google.android.gms.internal.ads.zzea;

import java.util.ArrayList;

public final class ExtractorFactory implements events.ListenerRegistry.Callback, androidx.media3.effect.i_2.a_2,
        app.listeners4.ConfigReader.ConfigListener, com.google.android.exoplayer2.Bundleable.Creator {
    public ExtractorFactory(ResultCallback.EventTime eventTime, String arg) {}

    /**
     * Writes what read returns into arg2, then closes arg3, which need not be the sink written to.
     * If read or write throws, arg3 is not closed.
     */
    public static void copyAndClose(sources.DataSource arg, sinks.DataSink arg2, sinks.DataSink arg3) {
        arg2.write(arg.read());
        io.Streams.closeQuietly(arg3);
    }

    public static void logConcat(String string, String string2, String string3) {
        // A null string becomes the text null. The message is string2 followed by string, so a=
        // and x give a=x, and string3 is passed first to zzea.zzf.
        String s = "" + string;
        zzea.zzf(string3, string2.concat(s));
    }

    @Override  //androidx.media3.effect.i_2.a_2
    public void a(VideoFrameProcessingException videoFrameProcessingException) {
        log.Log.e("DebugViewShaderProgram", "Exception caught by errorListener.", videoFrameProcessingException);
    }

    @Override
    public Object apply(Object object) {
        Cursor cursor = (Cursor) object;
        logging.Logger logger = app.listeners4.ConfigReader.DEFAULT_LOGGER;
        // True when the cursor holds at least one row. The cursor is neither moved nor closed.
        return cursor.getCount() > 0;
    }

    public chunk.ChunkReader createChunkReader(int trackType, com.google.android.exoplayer2.Format format,
            boolean eventMessageTrack, ArrayList closedCaptionFormats, extractor.TrackSink trackSink) {
        String containerMimeType = format.containerMimeType;
        chunk.ChunkReader chunkReader;
        // Text containers get no chunk reader, so callers receive null for them.
        if (util.MimeTypeUtil.isText(containerMimeType)) {
            chunkReader = null;
        } else {
            extractor.ContainerExtractor containerExtractor;
            // WebM and Matroska containers use their own reader, everything else is read as fragmented MP4
            if (containerMimeType == null || !containerMimeType.startsWith("video/webm")
                    && !containerMimeType.startsWith("audio/webm")
                    && !containerMimeType.startsWith("application/webm")
                    && !containerMimeType.startsWith("video/x-matroska")
                    && !containerMimeType.startsWith("audio/x-matroska")
                    && !containerMimeType.startsWith("application/x-matroska")) {
                // Flag value 4 is set only for event message tracks. The closed caption formats
                // and the track sink go straight to the MP4 reader.
                int flags = eventMessageTrack ? 4 : 0;
                containerExtractor = new mp4.FragmentedMp4Reader(flags, null, null, closedCaptionFormats, trackSink);
            } else {
                containerExtractor = new mkv.MatroskaReader(1);
            }
            chunkReader = new chunk.ChunkReader(containerExtractor, trackType, format);
        }
        return chunkReader;
    }

    @Override
    public com.google.android.exoplayer2.Bundleable fromBundle(Bundle arg) {
        Object key = video.ColorDescription.KEY_SPACE;
        // A missing integer key reads as -1, and a missing HDR info key gives a null array. The
        // values are passed in the order space, HDR info, range, transfer.
        int k = arg.getInt(video.ColorDescription.KEY_SPACE, -1);
        int range = arg.getInt(video.ColorDescription.KEY_RANGE, -1);
        return new video.ColorDescription(k, arg.getByteArray(video.ColorDescription.KEY_HDR_INFO), range,
                arg.getInt(video.ColorDescription.KEY_TRANSFER, -1));
    }

    @Override
    public void invoke(Object object) {
        ((ResultCallback) object).getClass();
    }

    public ExtractorFactory() {}
}
