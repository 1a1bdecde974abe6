/*
 * Static wrapper that sets an audio sample rate on a platform track change event builder.
 */
package app.telemetry;

import android.media.metrics.TrackChangeEvent;

public final class TrackChangeBuilders {

    public static void setAudioSampleRate(TrackChangeEvent.Builder builder, int sampleRate) {
        builder.setAudioSampleRate(sampleRate);
    }
}
