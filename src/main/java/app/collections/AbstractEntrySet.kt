package app.collections

import kotlin.collections.builders.MapBuilderEntries as d_2

/**
 * Base for the entry set of a map; lookups and removals go to the backing map of [d_2].
 */
@Suppress("UNCHECKED_CAST")
abstract class AbstractEntrySet<E : Map.Entry<K, V>, K, V> : AbstractMutableSet<E>() {

    final override fun remove(element: E): Boolean {
        val backing = (this as d_2<K, V>).a
        backing.d()
        val index = backing.i(element.key)
        // A negative index means the key is absent.
        if (index >= 0) {
            val values = backing.b!!
            // The entry is removed only if the key maps to an equal value; a differing value
            // leaves the map unchanged.
            if (values[index] == element.value) {
                backing.m(index)
                return true
            }
        }
        return false
    }

    final override fun contains(element: E): Boolean = (this as d_2<K, V>).a.g(element)
}
