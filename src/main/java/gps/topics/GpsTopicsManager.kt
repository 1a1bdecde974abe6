/*
 * A singleton holding a lazily created cached thread pool and a shared initialized flag that
 * starts as false.
 */
package gps.topics

import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicBoolean

object GpsTopicsManager {
    private val TAG = GpsTopicsManager::class.java.toString()

    private val executor by lazy {
        Executors.newCachedThreadPool()
    }

    @JvmField
    val initialized = AtomicBoolean(false)
}
