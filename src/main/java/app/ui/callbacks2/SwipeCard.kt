/*
 * Implementers receive a map with any key and value types through bind.
 */
package app.ui.callbacks2

/** A card that shows the values of one map (key to value) it is bound to. */
interface SwipeCard {
    fun bind(values: HashMap<*, *>)
}
