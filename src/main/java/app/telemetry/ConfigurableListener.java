/*
 * Forwards a stored int and a volume controller's muted flag to a player listener, except that
 * kind 0 only checks that the argument is a ConnectionHost.
 */
package app.telemetry;

import app.audio.VolumeController;
import events.ListenerRegistry;
import app.playercommon.PlayerListenerRegistry;

public final class ConfigurableListener implements ListenerRegistry.Event, PlayerListenerRegistry.Callback {
    public final int kind;
    public final Object target;
    public final int value;

    /**
     * The argument order differs from the fields: value comes first, then kind.
     */
    public ConfigurableListener(int value, int kind, Object target) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    @Override // ListenerRegistry.Event
    public final void invoke(Object obj) {
        switch (this.kind) {
            case 0:
                ((ConnectionHost) obj).getClass();
                return;
            default:
                VolumeController controller = (VolumeController) this.target;
                com.google.android.exoplayer2.w_2.c_2 listener = (com.google.android.exoplayer2.w_2.c_2) obj;
                int playerConstant = com.google.android.exoplayer2.k_2.m0;
                // The muted flag is read at each invoke, so it reflects the controller's current
                // state rather than its state at construction.
                boolean muted = controller.muted;
                listener.h(this.value, muted);
                return;
        }
    }
}
