/*
 * Wraps the transport's SQLite event store and its clock; the two fun interfaces type cursor
 * callbacks, and both record methods end in the store's dropped-event counter.
 */
package app.listeners4

import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore
import com.google.android.datatransport.runtime.time.Clock

/** Reads of the transport event store: cursor functions, stored entries and dropped-event records. */
class ConfigReader(private val store: SQLiteEventStore, @JvmField val clock: Clock) {
    /** Runs over a query's cursor and returns its result. */
    fun interface ConfigListener {
        fun apply(o: Any): Any?
    }

    /** Runs over a query's cursor and returns its result, the cursor possibly absent. */
    fun interface Function {
        fun apply(p1: Any?): Any?
    }

    /** One stored (name, value) row of a transport event. */
    data class ConfigEntry(val name: String?, val value: String?)

    fun recordDroppedEvent(count: Int, reason: LogEventDropped.Reason, source: String?) {
        /**
         * The store takes a Long count, so the Int widens; reason and source pass through
         * unchanged, and source may be null.
         */
        store.recordLogEventDropped(count.toLong(), reason, source)
    }

    /**
     * Has the same effect as recordDroppedEvent, to which it only forwards.
     */
    fun recordEvent(count: Int, reason: LogEventDropped.Reason, source: String?) = recordDroppedEvent(count, reason, source)
}
