/*
 * Single-method predicate over untyped items; true keeps the item.
 */
package filters

/** Keeps the items for which [test] is true. */
fun interface ItemFilter {
    fun test(item: Any): Boolean
}
