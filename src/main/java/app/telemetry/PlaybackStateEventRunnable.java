/*
 * Defers reporting one playback state event: run passes the stored event to the reporter's
 * playbackSession on whichever thread executes the runnable.
 */
package app.telemetry;

import android.media.metrics.PlaybackStateEvent;

public final class PlaybackStateEventRunnable implements Runnable {
    public final MediaMetricsReporter reporter;
    public final PlaybackStateEvent event;

    public PlaybackStateEventRunnable(MediaMetricsReporter mediaMetricsReporter, PlaybackStateEvent playbackStateEvent) {
        this.reporter = mediaMetricsReporter;
        this.event = playbackStateEvent;
    }

    @Override
    public final void run() {
        this.reporter.playbackSession.reportPlaybackStateEvent(this.event);
    }
}
