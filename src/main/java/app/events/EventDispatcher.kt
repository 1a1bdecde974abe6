/*
 * Declares only the single-method Callback type that each listener is handed to.
 */
package app.events

/** Hands one event to each registered listener. */
class EventDispatcher {
    fun interface Callback {
        fun invoke(listener: Any?)
    }
}
