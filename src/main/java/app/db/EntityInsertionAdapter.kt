/*
 * Runs inserts on a SQLite connection, with subclasses supplying the insert SQL through createSql
 * and the way an entity's fields fill its parameters through bind. Each insert method prepares a
 * new statement from createSql, binds and steps it, and closes it through use. The list variant
 * binds and steps one prepared statement once per entity. insertAndReturnId also reads back the
 * new row id.
 */
package app.db

import android.os.Parcelable

import androidx.room.util.getTotalChangedRows
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

public abstract class EntityInsertionAdapter() {
    @Suppress("UNUSED_PARAMETER")
    public constructor(marker: Int) : this()

    public abstract fun createSql(): String

    public open fun getUpsertSql(): String? = null

    public abstract fun bind(statement: SQLiteStatement, entity: Any)

    public open fun getDeleteSql(): String? = null

    /**
     * A null entity returns at once without preparing a statement.
     */
    public open fun insert(connection: SQLiteConnection, entity: Parcelable?) {
        if (entity == null) {
            return
        }
        val statement = connection.prepare(createSql())
        statement.use {
            bind(statement, entity)
            statement.step()
        }
    }

    /**
     * A null list returns at once, and null entries inside the list are skipped without a step.
     */
    public open fun insert(connection: SQLiteConnection, entities: List<*>?) {
        if (entities == null) {
            return
        }
        val statement = connection.prepare(createSql())
        statement.use {
            for (entity in entities) {
                if (entity != null) {
                    bind(statement, entity)
                    statement.step()
                    // Resetting after each step lets the same prepared statement be bound and run
                    // again for the next entity.
                    statement.reset()
                }
            }
        }
    }

    /**
     * Returns -1 both for a null entity and when the connection reports no changed rows.
     */
    public open fun insertAndReturnId(connection: SQLiteConnection, entity: Any?): Long {
        if (entity == null) {
            return -1
        }
        val statement = connection.prepare(createSql())
        statement.use {
            bind(statement, entity)
            statement.step()
        }
        // The row id is read through a second statement only when rows changed, and the first
        // statement is already closed by then.
        return if (getTotalChangedRows(connection) != 0) {
            connection.prepare("SELECT last_insert_rowid()").use { idStatement ->
                idStatement.step()
                idStatement.getLong(0)
            }
        } else {
            -1L
        }
    }
}
