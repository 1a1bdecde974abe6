/*
 * Replays a stored listener, mode and timestamp into the host's notifyListener each time it is
 * invoked.
 */
package app.telemetry;

import events.ListenerRegistry;

public final class SessionBinder implements ListenerRegistry.Notifier {
    public final ConnectionHost.Listener target;
    public final long timestamp;
    public final int mode;

    public SessionBinder(ConnectionHost.Listener target, int mode, long timestamp, long extra) {
        this.target = target;
        this.timestamp = timestamp;
        this.mode = mode;
    }

    @Override
    public final void invoke(Object obj) {
        ConnectionHost host = (ConnectionHost) obj;
        host.notifyListener(target, mode, timestamp);
    }
}
