/*
 * Room database block that prepares a parameterized DELETE on assignedcontacts, binds the stored
 * contact id, runs one step, and closes the statement afterwards.
 */
package app.dao;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Deletes the assignment of one contact id.
 */
public final class DeleteContactByContactIdQuery implements Function1 {
    public final String contactId;

    public DeleteContactByContactIdQuery(String contactId) {
        this.contactId = contactId;
    }

    @Override
    public final Object invoke(Object obj) {
        SQLiteConnection _connection = (SQLiteConnection) obj;
        SQLiteStatement _stmt = _connection.prepare("DELETE FROM assignedcontacts where contact_id =?");
        String contactId = this.contactId;
        try {
            // A null id is bound as NULL, and because contact_id = NULL is never true in SQL, that
            // deletes nothing.
            if (contactId == null) {
                _stmt.bindNull(1);
            } else {
                _stmt.bindText(1, contactId);
            }
            _stmt.step();
            return Unit.INSTANCE;
        } finally {
            _stmt.close();
        }
    }
}
