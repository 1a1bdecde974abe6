/*
 * Inserts one value through a shared Room statement. e acquires it, lets the subclass bind with d,
 * runs executeInsert, and releases it in finally so it is returned even on failure.
 */
package androidx.room

import androidx.sqlite.db.SupportSQLiteStatement

abstract class g<T>(database: RoomDatabase) : SharedSQLiteStatement(database) {

    abstract fun d(statement: SupportSQLiteStatement, value: T)

    fun e(value: T) {
        val stmt = acquire()
        try {
            d(stmt, value)
            stmt.executeInsert()
        } finally {
            release(stmt)
        }
    }
}
