/*
 * Supplies a deferred value on demand through a single get(), which may return null.
 */
package deferred

/** Hands out the value of a [DeferredValue] once it has become available. */
fun interface ValueProvider {
    fun get(): Any?
}
