/*
 * Loads one note by numeric id and builds a JoltNotes from its thirteen columns.
 * DBUtil.performSuspending supplies the connection. The block binds the id, resolves column
 * positions by name, reads the first row if present and returns null otherwise. The calls column
 * holds text that CallerInfoConverter turns into a list.
 */
package app.dao;

import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import com.zenvovo.phoneapp.data.room.typeconverter.CallerInfoConverter;
import app.contacts.JoltNotes;
import kotlin.jvm.functions.Function1;

import java.util.List;

public final class NoteByIdQuery implements Function1 {
    public final NoteDaoImpl dao;
    public final long noteId;

    public NoteByIdQuery(NoteDaoImpl dao, long noteId) {
        this.dao = dao;
        this.noteId = noteId;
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
        JoltNotes joltNotes;
        SQLiteConnection _connection = (SQLiteConnection) obj;
        long noteId = this.noteId;
        // At most the first matching row is read, so a second row with the same id would be
        // ignored.
        SQLiteStatement _stmt = _connection.prepare("SELECT * FROM jolt_notes_table where id =?");
        try {
            _stmt.bindLong(1, noteId);
            // Looking columns up by name makes the mapping independent of column order under
            // SELECT *; a renamed or missing column throws here before stepping.
            columnIndexOrThrow = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
            columnIndexOrThrow2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "title");
            columnIndexOrThrow3 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "note");
            columnIndexOrThrow4 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "notesFrom");
            columnIndexOrThrow5 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "reminderTimeMillis");
            columnIndexOrThrow6 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "reminderType");
            columnIndexOrThrow7 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "reminderValue");
            columnIndexOrThrow8 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "calls");
            columnIndexOrThrow9 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "callType");
            columnIndexOrThrow10 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "callTimeInMillis");
            columnIndexOrThrow11 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createdOn");
            columnIndexOrThrow12 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "updatedOn");
            columnIndexOrThrow13 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "notified");
            if (_stmt.step()) {
                long id = _stmt.getLong(columnIndexOrThrow);
                String title = _stmt.isNull(columnIndexOrThrow2) ? null : _stmt.getText(columnIndexOrThrow2);
                String note = _stmt.isNull(columnIndexOrThrow3) ? null : _stmt.getText(columnIndexOrThrow3);
                String notesFrom = _stmt.isNull(columnIndexOrThrow4) ? null : _stmt.getText(columnIndexOrThrow4);
                // Numeric columns are read with getLong and no null check, so a NULL cell reads as
                // 0.
                long reminderTimeMillis = _stmt.getLong(columnIndexOrThrow5);
                String reminderType = _stmt.isNull(columnIndexOrThrow6) ? null : _stmt.getText(columnIndexOrThrow6);
                String reminderValue = _stmt.isNull(columnIndexOrThrow7) ? null : _stmt.getText(columnIndexOrThrow7);
                String tmpCalls = _stmt.isNull(columnIndexOrThrow8) ? null : _stmt.getText(columnIndexOrThrow8);
                // The calls text, which may be null, goes to CallerInfoConverter.fromJson2, which
                // produces the list the JoltNotes constructor takes.
                List fromJson2 = CallerInfoConverter.fromJson2(tmpCalls);
                // callType is stored as an integer and narrowed to int, so a stored value beyond
                // int range would wrap.
                int callType = (int) _stmt.getLong(columnIndexOrThrow9);
                long callTimeInMillis = _stmt.getLong(columnIndexOrThrow10);
                long createdOn = _stmt.getLong(columnIndexOrThrow11);
                long updatedOn = _stmt.getLong(columnIndexOrThrow12);
                // SQLite has no boolean type, so notified is stored as an integer where any
                // nonzero value means true; for example, 1 gives true and 0 gives false.
                boolean notified = ((int) _stmt.getLong(columnIndexOrThrow13)) != 0;
                joltNotes = new JoltNotes(id, title, note, notesFrom, reminderTimeMillis, reminderType, reminderValue, fromJson2, callType, callTimeInMillis, createdOn, updatedOn, notified);
            } else {
                joltNotes = null;
            }
            return joltNotes;
        } finally {
            // finally closes the statement whether the mapping succeeds or throws.
            _stmt.close();
        }
    }
}
