/*
 * Deletes the assigned-contacts rows whose db_id equals the given string, as a performSuspending
 * block that returns Unit.
 */
package app.dao;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class DeleteAssignedContactByDbIdTask implements Function1 {
    public final String dbId;

    public DeleteAssignedContactByDbIdTask(String dbId) {
        this.dbId = dbId;
    }

    @Override
    public final Object invoke(Object obj) {
        SQLiteConnection _connection = (SQLiteConnection) obj;
        SQLiteStatement _stmt = _connection.prepare("DELETE FROM assignedcontacts where db_id =?");
        String dbId = this.dbId;
        try {
            // A null id binds NULL, and since db_id = NULL is never true in SQL, that call deletes
            // no rows.
            if (dbId == null) {
                _stmt.bindNull(1);
            } else {
                _stmt.bindText(1, dbId);
            }
            _stmt.step();
            return Unit.INSTANCE;
        } finally {
            _stmt.close();
        }
    }
}
