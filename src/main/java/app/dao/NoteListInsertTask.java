/*
 * Inserts a list of notes through the DAO's first insert adapter, one bound execution per note, on
 * the connection performSuspending supplies, then returns Unit.
 */
package app.dao;

import androidx.sqlite.SQLiteConnection;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import java.util.List;

public final class NoteListInsertTask implements Function1 {
    public final NoteDaoImpl dao;
    public final List notes;

    public NoteListInsertTask(NoteDaoImpl dao, List notes) {
        this.dao = dao;
        this.notes = notes;
    }

    @Override
    public final Object invoke(Object obj) {
        SQLiteConnection _connection = (SQLiteConnection) obj;
        dao._insertAdapterOfJoltNotes.insert(_connection, this.notes);
        return Unit.INSTANCE;
    }
}
