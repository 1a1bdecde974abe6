/*
 * Static wrapper that sets the audio underrun count on a playback metrics builder.
 */
package app.media.tasks;

import android.media.metrics.PlaybackMetrics;

public final class PlaybackMetricsHelper {
    public static void setAudioUnderrunCount(android.media.metrics.PlaybackMetrics.Builder builder, int count) {
        builder.setAudioUnderrunCount(count);
    }
}
