/*
 * Only nests the Listener type; as a fun interface it accepts lambdas.
 */
package app.mediautil

/** Watches a value; its [Listener] hears the new value with a flag. */
class ValueWatcher {
    fun interface Listener {
        fun onSwitchChanged(a: Any?, b: Any?)
    }
}
