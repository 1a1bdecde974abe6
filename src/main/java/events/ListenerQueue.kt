/*
 * Callback shapes for a listener queue: Event is invoked once per listener, and FinishedEvent is
 * invoked per listener with the batch's FlagSet.
 */
package events

import com.google.android.exoplayer2.util.FlagSet

/** The callbacks of a queued listener set: each event per listener, then the batch end with its flags. */
class ListenerQueue {
    interface Event {
        fun invoke(o: Any)
    }

    interface FinishedEvent {
        fun onFinished(listener: Any, flags: FlagSet)
    }
}
