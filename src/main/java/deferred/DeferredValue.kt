/*
 * Declares a one-method callback that callers can supply as a lambda.
 */
package deferred

/** A value that becomes available later; its callback receives the provider once it is there. */
interface DeferredValue {
    fun interface ValueCallback {
        fun onAvailable(handle: ValueProvider)
    }
}
