/*
 * Returns the invalidated tables for a connection by running the tracker's check in an IMMEDIATE
 * transaction, and nested a passes that check to the tracker.
 */
package androidx.room

import android.database.SQLException

class d0_2(val c: TriggerBasedInvalidationTracker) : suspend (U_2) -> Set<*> {
    override suspend fun invoke(connection: U_2): Set<*> {
        // When connection.a() is true, no check runs and the result is empty.
        if (connection.a()) {
            return emptySet<Any?>()
        }
        return try {
            connection.d(U_2.a_2.IMMEDIATE, a(c)) as Set<*>
        } catch (_: SQLException) {
            // A failing check reports no invalidated tables.
            emptySet<Any?>()
        }
    }

    class a(val c: TriggerBasedInvalidationTracker) : suspend (T_2) -> Any? {
        override suspend fun invoke(scope: T_2): Any? {
            return c.a(scope)
        }
    }
}
