/*
 * Fetches a single assigned-contacts row for a group id and maps it into an AssignedContacts
 * object. DBUtil.performSuspending runs the block with a connection. The block prepares the query,
 * binds the group id, resolves the thirteen column positions by name and reads the first row if
 * one exists. It returns null when the group has no row.
 */
package app.dao;

import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import com.zenvovo.phoneapp.data.model.AssignedContacts;
import kotlin.jvm.functions.Function1;

public final class AssignedContactByGroupQuery implements Function1 {
    public final long groupId;

    public AssignedContactByGroupQuery(long groupId) {
        this.groupId = groupId;
    }

    @Override
    public final Object invoke(Object obj) {
        int columnIndexOrThrow;
        int columnIndexOrThrow2;
        int columnIndexOrThrow3;
        int columnIndexOrThrow4;
        int columnIndexOrThrow5;
        int columnIndexOrThrow6;
        int columnIndexOrThrow7;
        int columnIndexOrThrow8;
        int columnIndexOrThrow9;
        int columnIndexOrThrow10;
        int columnIndexOrThrow11;
        int columnIndexOrThrow12;
        int columnIndexOrThrow13;
        AssignedContacts assignedContacts;
        SQLiteConnection db = (SQLiteConnection) obj;
        long groupId2 = this.groupId;
        // LIMIT 1 means that when several rows share the group id only one comes back; with no
        // ORDER BY, SQLite does not define which one.
        SQLiteStatement _stmt = db.prepare("SELECT * FROM assignedcontacts where groupId =? limit 1");
        try {
            _stmt.bindLong(1, groupId2);
            // Looking columns up by name keeps the mapping correct whatever order SELECT * yields.
            // A column missing from the table makes getColumnIndexOrThrow throw before any row is
            // read.
            columnIndexOrThrow = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "db_id");
            columnIndexOrThrow2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "contact_name");
            columnIndexOrThrow3 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "contact_number");
            columnIndexOrThrow4 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "contact_id");
            columnIndexOrThrow5 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
            columnIndexOrThrow6 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "categoryName");
            columnIndexOrThrow7 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mediaPath");
            columnIndexOrThrow8 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mediaType");
            columnIndexOrThrow9 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ringingType");
            columnIndexOrThrow10 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ringingMediaPath");
            columnIndexOrThrow11 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "datetime");
            columnIndexOrThrow12 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "assignedType");
            columnIndexOrThrow13 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "groupId");
            if (_stmt.step()) {
                // Text columns are checked with isNull first, so a NULL cell becomes a Java null
                // rather than whatever getText returns.
                String tmpDbId = _stmt.isNull(columnIndexOrThrow) ? null : _stmt.getText(columnIndexOrThrow);
                String tmpContactName = _stmt.isNull(columnIndexOrThrow2) ? null : _stmt.getText(columnIndexOrThrow2);
                String tmpContactNumber = _stmt.isNull(columnIndexOrThrow3) ? null : _stmt.getText(columnIndexOrThrow3);
                String tmpContactId = _stmt.isNull(columnIndexOrThrow4) ? null : _stmt.getText(columnIndexOrThrow4);
                String tmpType = _stmt.isNull(columnIndexOrThrow5) ? null : _stmt.getText(columnIndexOrThrow5);
                String tmpCategoryName = _stmt.isNull(columnIndexOrThrow6) ? null : _stmt.getText(columnIndexOrThrow6);
                String tmpMediaPath = _stmt.isNull(columnIndexOrThrow7) ? null : _stmt.getText(columnIndexOrThrow7);
                String tmpMediaType = _stmt.isNull(columnIndexOrThrow8) ? null : _stmt.getText(columnIndexOrThrow8);
                String tmpRingingType = _stmt.isNull(columnIndexOrThrow9) ? null : _stmt.getText(columnIndexOrThrow9);
                String tmpRingingMediaPath = _stmt.isNull(columnIndexOrThrow10) ? null : _stmt.getText(columnIndexOrThrow10);
                // datetime is read as a plain long with no null check; under SQLite's conversion
                // rules a NULL there reads as 0.
                long tmpDatetime = _stmt.getLong(columnIndexOrThrow11);
                String tmpAssignedType = _stmt.isNull(columnIndexOrThrow12) ? null : _stmt.getText(columnIndexOrThrow12);
                // Argument order must match the AssignedContacts constructor exactly. groupId,
                // read last, is also a long taken without a null check.
                assignedContacts = new AssignedContacts(tmpDbId, tmpContactName, tmpContactNumber, tmpContactId, tmpType, tmpCategoryName, tmpMediaPath, tmpMediaType, tmpRingingType, tmpRingingMediaPath, tmpDatetime, tmpAssignedType, _stmt.getLong(columnIndexOrThrow13));
            } else {
                // A group with no rows gives null rather than an exception, so callers must handle
                // the absent case.
                assignedContacts = null;
            }
            return assignedContacts;
        } finally {
            _stmt.close();
        }
    }
}
