/*
 * Notifier whose invoke only casts the notified object to ConnectionHost. The constructor
 * arguments are discarded.
 */
package app.telemetry;

import events.ListenerRegistry;
import playback.MediaDescriptor;

public final class EmptyBinder implements ListenerRegistry.Notifier {
    public EmptyBinder(ConnectionHost.Listener listener, MediaDescriptor driver, int protocol) {}

    @Override
    public final void invoke(Object obj) {
        ConnectionHost host = (ConnectionHost) obj;
        host.getClass();
    }
}
