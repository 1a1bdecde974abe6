/*
 * Nested callback interfaces, each with one method and untyped arguments.
 */
package events

import com.google.android.exoplayer2.util.FlagSet

/**
 * The callback shapes a listener registry sends to its listeners: an event or notification is
 * invoked once per listener, a batch callback once per listener after a batch, with the flags of
 * the events in it.
 */
class ListenerRegistry {
    /**
     * Callback, Event and Notifier share the same one-argument shape and differ only by type, so a
     * lambda for one is not accepted as another.
     */
    interface Callback {
        fun invoke(o: Any?)
    }

    interface Event {
        fun invoke(o: Any?)
    }

    interface Notifier {
        fun invoke(o: Any?)
    }

    /**
     * The FlagSet tells the listener which events occurred in the batch.
     */
    interface EventsCallback {
        fun onEvents(o: Any?, data: FlagSet)
    }

    interface BatchNotifier {
        fun onBatchFinished(o: Any?, flags: FlagSet)
    }
}
