/*
 * Serves only as a nesting point for the Listener type and holds no state or methods.
 */
package app.listeners

/** Player events; a [Listener] is registered to hear them. */
class PlayerEvents {
    interface Listener
}
