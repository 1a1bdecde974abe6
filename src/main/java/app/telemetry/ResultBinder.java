/*
 * When a batch of events finishes, packs the batch flags and the stored handler's settings into a
 * new Details. It then passes that, together with the stored playback source, to the host's
 * attach.
 */
package app.telemetry;

import events.ListenerRegistry;
import com.google.android.exoplayer2.util.FlagSet;
import playback.PlaybackSource;

public final class ResultBinder implements ListenerRegistry.BatchNotifier {
    public final SessionConfig handler;
    public final PlaybackSource factory;

    public ResultBinder(SessionConfig handler, PlaybackSource factory) {
        this.handler = handler;
        this.factory = factory;
    }

    @Override
    public final void onBatchFinished(Object obj, FlagSet flags) {
        ConnectionHost host = (ConnectionHost) obj;
        ConnectionHost.Details details = new ConnectionHost.Details(flags, handler.settings);
        host.attach(factory, details);
    }
}
