/*
 * Reads the whole assignedcontacts table into a list of AssignedContacts, as the block a Room
 * database call runs with its connection. Column positions are looked up by name once before the
 * row loop, so the code does not depend on the table's column order. The statement is closed in
 * finally whether reading succeeds or throws.
 */
package app.dao;

import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import com.zenvovo.phoneapp.data.model.AssignedContacts;
import kotlin.jvm.functions.Function1;

import java.util.ArrayList;

/**
 * Loads every assignment row.
 */
public final class AllAssignedContactsQuery implements Function1 {
    @Override
    public final Object invoke(Object obj) {
        SQLiteConnection db = (SQLiteConnection) obj;
        SQLiteStatement _stmt = db.prepare("SELECT * FROM assignedcontacts");
        try {
            // Each lookup throws when its column is absent, so a renamed or dropped column fails
            // here before any row is read.
            int columnIndexOrThrow = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "db_id");
            int columnIndexOrThrow2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "contact_name");
            int columnIndexOrThrow3 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "contact_number");
            int columnIndexOrThrow4 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "contact_id");
            int columnIndexOrThrow5 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
            int columnIndexOrThrow6 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "categoryName");
            int columnIndexOrThrow7 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mediaPath");
            int columnIndexOrThrow8 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mediaType");
            int columnIndexOrThrow9 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ringingType");
            int columnIndexOrThrow10 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ringingMediaPath");
            int columnIndexOrThrow11 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "datetime");
            int columnIndexOrThrow12 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "assignedType");
            int columnIndexOrThrow13 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "groupId");
            // An empty table leaves this list empty rather than producing null.
            ArrayList<AssignedContacts> _result = new ArrayList<AssignedContacts>();
            // step returns true once per row and false after the last one, which ends the loop.
            while (_stmt.step()) {
                // Text columns are checked with isNull first, so a NULL cell becomes a Java null
                // instead of being read as text.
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
                // datetime and groupId are read as longs with no null check; SQLite reads a NULL
                // integer cell as 0, so such rows carry 0 here.
                long tmpDatetime = _stmt.getLong(columnIndexOrThrow11);
                String tmpAssignedType = _stmt.isNull(columnIndexOrThrow12) ? null : _stmt.getText(columnIndexOrThrow12);
                // The constructor takes the thirteen values in the same order as the lookups
                // above, with groupId last.
                _result.add(new AssignedContacts(tmpDbId, tmpContactName, tmpContactNumber, tmpContactId, tmpType, tmpCategoryName, tmpMediaPath, tmpMediaType, tmpRingingType, tmpRingingMediaPath, tmpDatetime, tmpAssignedType, _stmt.getLong(columnIndexOrThrow13)));
            }
            return _result;
        } finally {
            _stmt.close();
        }
    }
}
