/*
 * Only nests the Event type; as a fun interface it accepts lambdas.
 */
package app.mediautil

/** A group of listeners; an [Event] is called once for each of them. */
class ListenerGroup {
    fun interface Event {
        fun invoke(listener: Any?)
    }
}
