/*
 * Deletes the assigned-contacts rows of one group, limited by a second condition on contact_id,
 * then returns Unit.
 */
package app.dao;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class DeleteAssignedContactsByGroupTask implements Function1 {
    public final long groupId;

    public DeleteAssignedContactsByGroupTask(long groupId) {
        this.groupId = groupId;
    }

    @Override
    public final Object invoke(Object obj) {
        long groupId = this.groupId;
        SQLiteConnection _connection = (SQLiteConnection) obj;
        // The contact_id condition narrows the delete, so rows of the group whose contact_id holds
        // any other value, or NULL, are kept.
        SQLiteStatement _stmt = _connection.prepare("DELETE FROM assignedcontacts where groupId =? and contact_id = ''");
        try {
            _stmt.bindLong(1, groupId);
            _stmt.step();
            return Unit.INSTANCE;
        } finally {
            _stmt.close();
        }
    }
}
