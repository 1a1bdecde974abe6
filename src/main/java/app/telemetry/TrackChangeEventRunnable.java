/*
 * Defers reporting one track change event: run hands the stored event to the reporter's
 * playbackSession on whichever thread executes the runnable.
 */
package app.telemetry;

import android.media.metrics.TrackChangeEvent;

public final class TrackChangeEventRunnable implements Runnable {
    public final MediaMetricsReporter reporter;
    public final TrackChangeEvent event;

    public TrackChangeEventRunnable(MediaMetricsReporter trackChangeReporter, TrackChangeEvent trackChangeEvent) {
        this.reporter = trackChangeReporter;
        this.event = trackChangeEvent;
    }

    @Override
    public final void run() {
        this.reporter.playbackSession.reportTrackChangeEvent(this.event);
    }
}
