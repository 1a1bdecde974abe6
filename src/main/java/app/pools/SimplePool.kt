package app.pools

/**
 * Simple (non-synchronized) pool of objects.
 *
 * @param T The pooled type.
 * @param maxPoolSize The max pool size.
 *
 * @throws IllegalArgumentException If the max pool size is not greater than zero.
 */
open class SimplePool<T : Any>(maxPoolSize: Int) : androidx.core.util.Pools.Pool<T> {
    /**
     * Slots 0 until poolSize hold pooled instances; the rest are null.
     */
    private val pool: Array<Any?>
    private var poolSize = 0

    init {
        if (maxPoolSize <= 0) {
            throw IllegalArgumentException("The max pool size must be > 0")
        }
        pool = arrayOfNulls<Any?>(maxPoolSize)
    }

    @Suppress("UNCHECKED_CAST")
    override fun acquire(): T? {
        if (poolSize > 0) {
            val lastPooledIndex = poolSize - 1
            // Last in, first out: the most recently released instance comes back first. Its slot
            // is cleared so the pool keeps no reference to it.
            val instance: T = pool[lastPooledIndex] as T
            pool[lastPooledIndex] = null
            poolSize--
            return instance
        }
        return null
    }

    override fun release(instance: T): Boolean {
        // Identity scan of the occupied slots, so releasing the same object twice throws, and each
        // release costs O(poolSize).
        for (i in 0..<poolSize) {
            if (pool[i] === instance) {
                throw IllegalStateException("Already in the pool!")
            }
        }
        if (poolSize < pool.size) {
            pool[poolSize] = instance
            poolSize++
            return true
        }
        // When the pool is full, the instance is not kept and stays with the caller.
        return false
    }
}
