/*
 * A factory interface whose maps use untyped Any keys and values.
 */
package app.fragment

/**
 * Supplies a new empty map on each call.
 */
interface MapFactory {
    fun create(): HashMap<Any, Any>
}
