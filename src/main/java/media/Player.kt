/*
 * Contract for anything that observes player state changes.
 */
package media

/** A player whose listeners are handed its whole state on each change. */
interface Player {
    interface Listener {
        fun onStateChanged(state: PlayerState)
    }
}
