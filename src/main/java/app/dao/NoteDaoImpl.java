/*
 * Implements every NoteDao call against jolt_notes_table through Room. Each suspending method
 * wraps a block in DBUtil.performSuspending, passing read-only for queries and a transaction for
 * writes. The blocking read and the LiveData share one query block. Writes go through two insert
 * adapters that differ only in their conflict verb, and through one delete-or-update adapter class
 * built twice. Inserts and updates bind columns through the shared bindNote, so its order must
 * match each statement's placeholders.
 */
package app.dao;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;
import app.contacts.JoltNotes;
import app.contacts.callbacks.DialogCallbacks;
import app.dialer.dialogs.CallDialogLambda;
import com.zenvovo.phoneapp.data.room.typeconverter.CallerInfoConverter;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

import java.util.ArrayList;
import java.util.List;

/**
 * Room implementation of NoteDao over jolt_notes_table; the calls column is stored as JSON through
 * the caller info converter.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class NoteDaoImpl implements NoteDao {
    // The database every block runs against; it also supplies the invalidation tracker for
    // observeNotes.
    public final RoomDatabase __db;

    public final CallerInfoConverter callerInfoConverter = CallerInfoConverter.INSTANCE;

    // Uses INSERT OR REPLACE: a row that clashes on a unique key is removed and the new row
    // written in its place.
    public final JoltNotesInsertAdapter _insertAdapterOfJoltNotes;

    // Uses INSERT OR ABORT: a clash ends the statement with an error instead. insertNote writes
    // through this adapter.
    public final JoltNotesInsertAdapter _insertAdapterOfJoltNotes2;

    // Built with update false, so it issues a DELETE by id and binds only the id.
    public final JoltNotesDeleteOrUpdateAdapter deletionAdapter;

    // Built with update true, so it rewrites every column of the row whose id matches.
    public final JoltNotesDeleteOrUpdateAdapter _updateAdapterOfJoltNotes;

    public NoteDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this._insertAdapterOfJoltNotes = new JoltNotesInsertAdapter("INSERT OR REPLACE");
        this._insertAdapterOfJoltNotes2 = new JoltNotesInsertAdapter("INSERT OR ABORT");
        this.deletionAdapter = new JoltNotesDeleteOrUpdateAdapter(false);
        this._updateAdapterOfJoltNotes = new JoltNotesDeleteOrUpdateAdapter(true);
    }

    @Override
    public Object getAllNotes(Continuation<? super List<JoltNotes>> continuation) {
        // The arguments true, false mark the block read-only with no transaction; the block itself
        // is DialogCallbacks with kind 1.
        return DBUtil.performSuspending(__db, true, false, (Function1) new DialogCallbacks(this, 1), continuation);
    }

    @Override
    public Object insertNotes(List<JoltNotes> list, Continuation<? super Unit> continuation) {
        // The arguments false, true run the list insert as a writable transaction, so a failure
        // partway rolls back the notes already written.
        return DBUtil.performSuspending(__db, false, true, new NoteListInsertTask(this, list), continuation);
    }

    @Override
    public Object updateNote(JoltNotes joltNotes, Continuation<? super Unit> continuation) {
        return DBUtil.performSuspending(__db, false, true, (_connection) -> {
            // Matches on the note's id; an id with no row updates nothing and raises no error.
            _updateAdapterOfJoltNotes.handle(_connection, joltNotes);
            return Unit.INSTANCE;
        }, continuation);
    }

    @Override
    public Object deleteNotes(List<JoltNotes> list, Continuation<? super Unit> continuation) {
        return DBUtil.performSuspending(__db, false, true, (_connection) -> {
            // handleMultiple binds and runs the DELETE once per note, all inside the same
            // transaction.
            deletionAdapter.handleMultiple(_connection, list);
            return Unit.INSTANCE;
        }, continuation);
    }

    @Override
    public Object deleteNote(JoltNotes joltNotes, Continuation<? super Unit> continuation) {
        // Deletion of a single note is delegated to a ContactIntentAction block with kind 0.
        return DBUtil.performSuspending(__db, false, true, (Function1) new ContactIntentAction(this, joltNotes, 0), continuation);
    }

    @Override
    public Object insertNote(JoltNotes joltNotes, Continuation<? super Unit> continuation) {
        return DBUtil.performSuspending(__db, false, true, (_connection) -> {
            // Through the ABORT adapter, inserting a note whose nonzero id already exists throws
            // instead of replacing the row.
            _insertAdapterOfJoltNotes2.insert(_connection, joltNotes);
            return Unit.INSTANCE;
        }, continuation);
    }

    @Override
    public Object insertNoteReturningId(JoltNotes joltNotes, Continuation<? super Long> continuation) {
        return DBUtil.performSuspending(__db, false, true, new NoteInsertTask(this, joltNotes), continuation);
    }

    @Override
    public Object getNoteById(long id, Continuation<? super JoltNotes> continuation) {
        return DBUtil.performSuspending(__db, true, false, new NoteByIdQuery(this, id), continuation);
    }

    @Override
    public LiveData<List<JoltNotes>> observeNotes() {
        final String[] _tables = new String[] {"jolt_notes_table"};
        // Passing false runs the recompute outside a transaction; the LiveData queries again
        // whenever a write invalidates jolt_notes_table.
        return __db.getInvalidationTracker().createLiveData(_tables, false, (Function1) new CallDialogLambda(this, 1));
    }

    @Override
    public Object searchNotes(String query, Continuation<? super List<JoltNotes>> continuation) {
        return DBUtil.performSuspending(__db, true, false, (_connection) -> {
            // The text is a bound value; the wildcards are added by SQL around it.
            SQLiteStatement _stmt = _connection.prepare("SELECT * FROM jolt_notes_table where title like '%' || ? || '%' or note like '%' || ? || '%' order by id desc");
            try {
                // The same text fills both placeholders, so a note matches when either its title
                // or its note contains it, with ASCII letters compared without regard to case. For
                // example, 'milk' finds the title 'Buy Milk'.
                _stmt.bindText(1, query);
                _stmt.bindText(2, query);
                int idIndex = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
                int titleIndex = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "title");
                int noteIndex = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "note");
                int notesFromIndex = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "notesFrom");
                int reminderTimeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "reminderTimeMillis");
                int reminderTypeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "reminderType");
                int reminderValueIndex = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "reminderValue");
                int callsIndex = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "calls");
                int callTypeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "callType");
                int callTimeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "callTimeInMillis");
                int createdOnIndex = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createdOn");
                int updatedOnIndex = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "updatedOn");
                int notifiedIndex = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "notified");
                ArrayList<JoltNotes> _result = new ArrayList<JoltNotes>();
                // order by id desc puts the highest id first; with no matches the list stays
                // empty.
                while (_stmt.step()) {
                    // calls is JSON text turned back into objects by fromJson2, which receives
                    // null for a NULL cell. notified is read as true for any nonzero value, so 1
                    // gives true and 0 gives false.
                    _result.add(new JoltNotes(_stmt.getLong(idIndex),
                            _stmt.isNull(titleIndex) ? null : _stmt.getText(titleIndex),
                            _stmt.isNull(noteIndex) ? null : _stmt.getText(noteIndex),
                            _stmt.isNull(notesFromIndex) ? null : _stmt.getText(notesFromIndex),
                            _stmt.getLong(reminderTimeIndex),
                            _stmt.isNull(reminderTypeIndex) ? null : _stmt.getText(reminderTypeIndex),
                            _stmt.isNull(reminderValueIndex) ? null : _stmt.getText(reminderValueIndex),
                            CallerInfoConverter.fromJson2(_stmt.isNull(callsIndex) ? null : _stmt.getText(callsIndex)),
                            (int) _stmt.getLong(callTypeIndex), _stmt.getLong(callTimeIndex),
                            _stmt.getLong(createdOnIndex), _stmt.getLong(updatedOnIndex),
                            ((int) _stmt.getLong(notifiedIndex)) != 0));
                }
                return _result;
            } finally {
                _stmt.close();
            }
        }, continuation);
    }

    @Override
    public List<JoltNotes> getNotesNow() {
        // Blocks the calling thread until the read-only query finishes, using the same block as
        // observeNotes.
        return (List<JoltNotes>) DBUtil.performBlocking(__db, true, false, (Function1) new CallDialogLambda(this, 1));
    }

    /**
     * Binds every column of a note; an id of 0 becomes NULL through nullif so SQLite assigns one.
     */
    static void bindNote(SQLiteStatement statement, JoltNotes entity) {
        // Placeholder 1 receives the id unchanged; only the insert statement wraps it in nullif,
        // so updates write the id as it is.
        statement.bindLong(1, entity.getId());
        statement.bindText(2, entity.getTitle());
        statement.bindText(3, entity.getNote());
        statement.bindText(4, entity.getNotesFrom());
        statement.bindLong(5, entity.getReminderTimeMillis());
        statement.bindText(6, entity.getReminderType());
        statement.bindText(7, entity.getReminderValue());
        // calls is serialized to JSON text so that it fits in a single column; searchNotes
        // reverses this with fromJson2.
        statement.bindText(8, CallerInfoConverter.toJson(entity.getCalls()));
        statement.bindLong(9, entity.getCallType());
        statement.bindLong(10, entity.getCallTimeInMillis());
        statement.bindLong(11, entity.getCreatedOn());
        statement.bindLong(12, entity.getUpdatedOn());
        statement.bindLong(13, entity.getNotified() ? 1L : 0L);
    }

    public static final class JoltNotesInsertAdapter extends EntityInsertAdapter<JoltNotes> {
        /**
         * The conflict clause that starts the insert, for example INSERT OR REPLACE.
         */
        public final String verb;

        public JoltNotesInsertAdapter(String verb) {
            this.verb = verb;
        }

        @Override
        public final String createQuery() {
            // The column list and the thirteen placeholders follow bindNote's order. A nonzero id
            // such as 5 passes nullif unchanged and is stored as 5.
            return verb + " INTO `jolt_notes_table` (`id`,`title`,`note`,`notesFrom`,`reminderTimeMillis`,`reminderType`,`reminderValue`,`calls`,`callType`,`callTimeInMillis`,`createdOn`,`updatedOn`,`notified`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)";
        }

        @Override
        public final void bind(SQLiteStatement statement, JoltNotes entity) {
            bindNote(statement, entity);
        }
    }

    public static final class JoltNotesDeleteOrUpdateAdapter extends EntityDeleteOrUpdateAdapter<JoltNotes> {
        /**
         * Chooses between the DELETE and the UPDATE statement, together with their bindings.
         */
        public final boolean update;

        public JoltNotesDeleteOrUpdateAdapter(boolean update) {
            this.update = update;
        }

        @Override
        public final String createQuery() {
            if (!update) {
                return "DELETE FROM `jolt_notes_table` WHERE `id` = ?";
            }
            // Fourteen placeholders: the thirteen SET values bound by bindNote, plus the WHERE id
            // at 14. For example, note 7 binds 7 at both 1 and 14, so the id itself stays 7.
            return "UPDATE OR ABORT `jolt_notes_table` SET `id` = ?,`title` = ?,`note` = ?,`notesFrom` = ?,`reminderTimeMillis` = ?,`reminderType` = ?,`reminderValue` = ?,`calls` = ?,`callType` = ?,`callTimeInMillis` = ?,`createdOn` = ?,`updatedOn` = ?,`notified` = ? WHERE `id` = ?";
        }

        @Override
        public final void bind(SQLiteStatement statement, JoltNotes entity) {
            if (!update) {
                // The DELETE has one placeholder, so only the id is bound.
                statement.bindLong(1, entity.getId());
                return;
            }
            bindNote(statement, entity);
            statement.bindLong(14, entity.getId());
        }
    }
}
