/*
 * Holds just a functional Callback interface taking one untyped listener.
 */
package app.events

/** Hands one event to each registered listener. */
class ListenerDispatcher {
    fun interface Callback {
        fun invoke(listener: Any?)
    }
}
