/*
 * Both the key and the value are nullable in store and get.
 */
package app.util2

/** A keyed store of values: [store] keeps a value under a key, [get] gives back the one kept, if any. */
interface ContactIndexer<V> {
    fun store(key: String?, value: V?)

    fun get(key: String?): V?
}
