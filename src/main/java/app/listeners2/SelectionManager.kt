/*
 * Combines listener removal with a nested Listener subtype of the package-level Listener.
 */
package app.listeners2

/** A permission request; its listeners hear the outcome once the user has answered. */
interface SelectionManager : Listenable {
    interface Listener : app.listeners2.Listener
}
