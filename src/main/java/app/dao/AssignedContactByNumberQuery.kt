/*
 * Finds the first assignment whose contact_number text contains the given number, by binding the
 * number into a LIKE pattern built in SQL, then maps that single row to an AssignedContacts.
 * Columns are located by name before stepping, and the statement is closed in finally on every
 * path.
 */
package app.dao

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import com.zenvovo.phoneapp.data.model.AssignedContacts

/**
 * Loads the assignment whose stored numbers (contact_number, comma-joined) hold [number], run on a connection
 * supplied by Room; yields null when no assignment holds it.
 */
class AssignedContactByNumberQuery(val number: String) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        val statement = (p1 as SQLiteConnection)
            .prepare("SELECT * FROM assignedcontacts where contact_number like '%' || ? || '%' limit 1")
        try {
            // Parameter 1 is the only placeholder; binding it as text keeps the number a value
            // rather than part of the SQL.
            statement.bindText(1, number)
            val dbId = getColumnIndexOrThrow(statement, "db_id")
            val storedName = getColumnIndexOrThrow(statement, "contact_name")
            val storedNumber = getColumnIndexOrThrow(statement, "contact_number")
            val contactId = getColumnIndexOrThrow(statement, "contact_id")
            val type = getColumnIndexOrThrow(statement, "type")
            val categoryName = getColumnIndexOrThrow(statement, "categoryName")
            val mediaPath = getColumnIndexOrThrow(statement, "mediaPath")
            val mediaType = getColumnIndexOrThrow(statement, "mediaType")
            val ringingType = getColumnIndexOrThrow(statement, "ringingType")
            val ringingMediaPath = getColumnIndexOrThrow(statement, "ringingMediaPath")
            val datetime = getColumnIndexOrThrow(statement, "datetime")
            val assignedType = getColumnIndexOrThrow(statement, "assignedType")
            val groupId = getColumnIndexOrThrow(statement, "groupId")
            // A single step suffices because the query returns at most one row.
            return if (statement.step()) {
                AssignedContacts(
                    statement.getText(dbId), statement.getText(storedName), statement.getText(storedNumber),
                    statement.getText(contactId), statement.getText(type), statement.getText(categoryName),
                    statement.getText(mediaPath), statement.getText(mediaType), statement.getText(ringingType),
                    statement.getText(ringingMediaPath), statement.getLong(datetime), statement.getText(assignedType),
                    statement.getLong(groupId),
                )
            } else {
                null
            }
        } finally {
            statement.close()
        }
    }
}
