/*
 * Pairs two untyped objects. run stores value, cast to StoredValue, into the current field of
 * target cast to StateHolder, so wrong types fail only when run executes.
 */
package app.media;

public final class PairedRunnable implements events.ListenerRegistry.Callback, reactive.Action {
    public final Object target;
    public final Object value;

    public PairedRunnable(Object a, Object b) {
        target = a;
        value = b;
    }

    @Override
    public void invoke(Object object) {
        ((ResultCallback) object).getClass();
    }

    @Override  //reactive.Action
    public void run() {
        ((state.StateHolder) target).current = ((values.StoredValue) value);
    }
}
