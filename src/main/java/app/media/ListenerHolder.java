/*
 * Event callback that hands the stored DecoderCounters to the listener's onCountersUpdated. The
 * event time argument is dropped.
 */
package app.media;

public final class ListenerHolder implements events.ListenerRegistry.Callback {
    public final decoder.DecoderCounters listener;

    public ListenerHolder(ResultCallback.EventTime eventTime, decoder.DecoderCounters counters) {
        listener = counters;
    }

    @Override
    public void invoke(Object object) {
        ((ResultCallback) object).onCountersUpdated(listener);
    }
}
