/*
 * Base for Listenable types, storing listeners in a set without duplicates.
 */
package app.listeners2

abstract class ListenerHolder : Listenable {
    val listeners = mutableSetOf<Listener>()

    override fun removeListener(listener: Listener) {
        listeners.remove(listener)
    }
}
