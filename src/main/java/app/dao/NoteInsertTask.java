/*
 * Inserts one note through the DAO's second insert adapter and returns the row id from
 * insertAndReturnId, so the suspend caller resumes with a Long rather than Unit.
 */
package app.dao;

import androidx.sqlite.SQLiteConnection;
import app.contacts.JoltNotes;
import kotlin.jvm.functions.Function1;

public final class NoteInsertTask implements Function1 {
    public final NoteDaoImpl dao;
    public final JoltNotes note;

    public NoteInsertTask(NoteDaoImpl dao, JoltNotes note) {
        this.dao = dao;
        this.note = note;
    }

    @Override
    public final Object invoke(Object obj) {
        SQLiteConnection _connection = (SQLiteConnection) obj;
        return dao._insertAdapterOfJoltNotes2.insertAndReturnId(_connection, this.note);
    }
}
