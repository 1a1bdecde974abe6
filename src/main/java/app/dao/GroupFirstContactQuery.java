/*
 * Reads the first AssignedContacts row with a given groupId and builds the entity from it, or
 * yields null when none matches. DBUtil calls invoke with an open connection; the query is
 * prepared, the group id bound, columns looked up by name, one row stepped and mapped, and the
 * statement closed in every case.
 */
package app.dao;

import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import com.zenvovo.phoneapp.data.model.AssignedContacts;
import kotlin.jvm.functions.Function1;

final public class GroupFirstContactQuery implements Function1 {
    final public long groupId;

    public GroupFirstContactQuery(long groupId) {
        this.groupId = groupId;
    }

    @Override
    public Object invoke(Object _connection) {
        // The argument is a raw Object because Function1 is used without type parameters; DBUtil
        // passes a SQLiteConnection.
        SQLiteConnection _connection_1 = (SQLiteConnection)_connection;
        // limit 1 stops after one row; with no ORDER BY, which row comes back when several share
        // the groupId is not fixed by SQL.
        String _sql = "SELECT * FROM assignedcontacts where groupId =? limit 1";
        SQLiteStatement _stmt = _connection_1.prepare(_sql);
        try {
            // Placeholders are numbered from 1.
            int _argIndex = 1;
            _stmt.bindLong(_argIndex, this.groupId);
            // Indices are looked up by name because SELECT * returns columns in table order; a
            // missing column throws here instead of mapping the wrong data.
            int _columnIndexOfDbId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "db_id");
            int _columnIndexOfContactName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "contact_name");
            int _columnIndexOfContactNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "contact_number");
            int _columnIndexOfContactId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "contact_id");
            int _columnIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
            int _columnIndexOfCategoryName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "categoryName");
            int _columnIndexOfMediaPath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mediaPath");
            int _columnIndexOfMediaType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mediaType");
            int _columnIndexOfRingingType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ringingType");
            int _columnIndexOfRingingMediaPath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ringingMediaPath");
            int _columnIndexOfDatetime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "datetime");
            int _columnIndexOfAssignedType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "assignedType");
            int _columnIndexOfGroupId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "groupId");
            // _result is assigned on both branches, so the method returns either an entity or
            // null.
            final AssignedContacts _result;
            // step() returns false when no row matches, which leads to the null result; the
            // statement is never stepped a second time, so extra rows are ignored.
            if (_stmt.step()) {
                final String _tmpDbId;
                // Text columns check isNull first so a stored NULL maps to a Java null.
                if (_stmt.isNull(_columnIndexOfDbId)) {
                    _tmpDbId = null;
                } else {
                    _tmpDbId = _stmt.getText(_columnIndexOfDbId);
                }
                final String _tmpContact_name;
                if (_stmt.isNull(_columnIndexOfContactName)) {
                    _tmpContact_name = null;
                } else {
                    _tmpContact_name = _stmt.getText(_columnIndexOfContactName);
                }
                final String _tmpContact_number;
                if (_stmt.isNull(_columnIndexOfContactNumber)) {
                    _tmpContact_number = null;
                } else {
                    _tmpContact_number = _stmt.getText(_columnIndexOfContactNumber);
                }
                final String _tmpContact_id;
                if (_stmt.isNull(_columnIndexOfContactId)) {
                    _tmpContact_id = null;
                } else {
                    _tmpContact_id = _stmt.getText(_columnIndexOfContactId);
                }
                final String _tmpType;
                if (_stmt.isNull(_columnIndexOfType)) {
                    _tmpType = null;
                } else {
                    _tmpType = _stmt.getText(_columnIndexOfType);
                }
                final String _tmpCategoryName;
                if (_stmt.isNull(_columnIndexOfCategoryName)) {
                    _tmpCategoryName = null;
                } else {
                    _tmpCategoryName = _stmt.getText(_columnIndexOfCategoryName);
                }
                final String _tmpMediaPath;
                if (_stmt.isNull(_columnIndexOfMediaPath)) {
                    _tmpMediaPath = null;
                } else {
                    _tmpMediaPath = _stmt.getText(_columnIndexOfMediaPath);
                }
                final String _tmpMediaType;
                if (_stmt.isNull(_columnIndexOfMediaType)) {
                    _tmpMediaType = null;
                } else {
                    _tmpMediaType = _stmt.getText(_columnIndexOfMediaType);
                }
                final String _tmpRingingType;
                if (_stmt.isNull(_columnIndexOfRingingType)) {
                    _tmpRingingType = null;
                } else {
                    _tmpRingingType = _stmt.getText(_columnIndexOfRingingType);
                }
                final String _tmpRingingMediaPath;
                if (_stmt.isNull(_columnIndexOfRingingMediaPath)) {
                    _tmpRingingMediaPath = null;
                } else {
                    _tmpRingingMediaPath = _stmt.getText(_columnIndexOfRingingMediaPath);
                }
                final long _tmpDatetime;
                // datetime and groupId skip the null check; in SQLite a NULL read as an integer
                // comes back as 0.
                _tmpDatetime = _stmt.getLong(_columnIndexOfDatetime);
                final String _tmpAssignedType;
                if (_stmt.isNull(_columnIndexOfAssignedType)) {
                    _tmpAssignedType = null;
                } else {
                    _tmpAssignedType = _stmt.getText(_columnIndexOfAssignedType);
                }
                final long _tmpGroupId;
                _tmpGroupId = _stmt.getLong(_columnIndexOfGroupId);
                // Arguments follow AssignedContacts' constructor order; eleven of the thirteen are
                // Strings, so swapping two still compiles but would mix up fields.
                _result = new AssignedContacts(_tmpDbId,_tmpContact_name,_tmpContact_number,_tmpContact_id,_tmpType,_tmpCategoryName,_tmpMediaPath,_tmpMediaType,_tmpRingingType,_tmpRingingMediaPath,_tmpDatetime,_tmpAssignedType,_tmpGroupId);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // Runs on both the return and the exception paths, so the prepared statement is
            // released either way.
            _stmt.close();
        }
    }
}
