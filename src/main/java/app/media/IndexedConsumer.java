/*
 * Event callback that passes its stored index to the listener's onDiscontinuity. The two d_2
 * arguments and the event time are accepted but not kept.
 */
package app.media;

public final class IndexedConsumer implements events.ListenerRegistry.Callback {
    public final int index;

    public IndexedConsumer(int index, com.google.android.exoplayer2.w_2.d_2 previous,
            com.google.android.exoplayer2.w_2.d_2 current, ResultCallback.EventTime eventTime) {
        this.index = index;
    }

    @Override
    public void invoke(Object object) {
        ResultCallback callback = (ResultCallback) object;
        callback.onDiscontinuity(index);
    }
}
