/*
 * Its only behavior is invoke, which checks that the argument is a ConnectionHost when kind is 0
 * and a ResultCallback for any other kind, throwing on a mismatch or on null.
 */
package app.telemetry;

import events.ListenerRegistry;
import app.media.ResultCallback;
import app.playercommon.PlayerListenerRegistry;

public final class ConfigurableInvoker implements ListenerRegistry.Event, PlayerListenerRegistry.Callback {
    /**
     * Selects which argument type invoke expects.
     */
    public final int kind;
    public final Object first;
    public final Object second;

    public ConfigurableInvoker(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override // ListenerRegistry.Event
    public final void invoke(Object obj) {
        switch (this.kind) {
            case 0:
                ((ConnectionHost) obj).getClass();
                return;
            default:
                ((ResultCallback) obj).getClass();
                return;
        }
    }
}
