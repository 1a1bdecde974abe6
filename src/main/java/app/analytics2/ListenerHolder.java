/*
 * Wraps one listener passed through n_2.i; Listener declares no methods, so any implementing
 * object fits.
 */
package app.analytics2;

public final class ListenerHolder {
    public final Listener listener;

    public ListenerHolder(Listener listener) {
        com.google.android.gms.common.internal.n_2.i(listener);
        this.listener = listener;
    }

    public interface Listener {
    }
}
