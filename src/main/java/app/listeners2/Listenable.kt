/*
 * Contract for detaching a Listener from a permission request.
 */
package app.listeners2

/** A permission request that listeners can be removed from. */
interface Listenable {
    fun removeListener(listener: Listener)
}
