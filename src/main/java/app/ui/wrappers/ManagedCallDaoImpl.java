/*
 * Stores the managed-call log with Room. The constructor builds two statement adapters once: one
 * inserts or replaces a row, the other deletes by id. The query methods prepare their own SQL.
 * Every write goes through DBUtil.performSuspending on a writable connection inside a transaction.
 * The log read is a LiveData that Room's invalidation tracker runs again whenever the ManagedCall
 * table changes, so insert, clearAll and deleteLogs all refresh its observers.
 */
package app.ui.wrappers;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.coroutines.Continuation;
import call.settings.ManagedCall;

import java.util.ArrayList;
import java.util.List;

/**
 * Room implementation of ManagedCallDao over the ManagedCall table.
 */
@SuppressWarnings("unchecked")
public final class ManagedCallDaoImpl implements ManagedCallDao {
    public final RoomDatabase __db;

    public final EntityInsertAdapter<ManagedCall> dao;

    public final EntityDeleteOrUpdateAdapter<ManagedCall> __deleteAdapterOfCallLogEntry;

    public ManagedCallDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.dao = new EntityInsertAdapter<ManagedCall>() {
            @Override
            public String createQuery() {
                // nullif sends an id of 0 as NULL rather than 0. OR REPLACE lets a row that
                // collides on a unique key overwrite the old one.
                return "INSERT OR REPLACE INTO `ManagedCall` (`id`,`number`,`name`,`action`,`timestamp`,`note`) VALUES (nullif(?, 0),?,?,?,?,?)";
            }

            @Override
            public void bind(SQLiteStatement statement, ManagedCall entity) {
                // Positions 1 to 6 follow the column list in createQuery, so a change to either
                // side must keep the two aligned.
                statement.bindLong(1, entity.getId());
                statement.bindText(2, entity.getNumber());
                statement.bindText(3, entity.getName());
                statement.bindText(4, entity.getAction());
                statement.bindLong(5, entity.getTimestamp());
                statement.bindText(6, entity.getNote());
            }
        };
        this.__deleteAdapterOfCallLogEntry = new EntityDeleteOrUpdateAdapter<ManagedCall>() {
            @Override
            public String createQuery() {
                return "DELETE FROM `ManagedCall` WHERE `id` = ?";
            }

            @Override
            public void bind(SQLiteStatement statement, ManagedCall entity) {
                // Only the id is bound, so a ManagedCall deletes whichever row has its id,
                // whatever its other fields hold.
                statement.bindLong(1, entity.getId());
            }
        };
    }

    @Override
    public Object insert(ManagedCall callLog, Continuation<? super Unit> continuation) {
        // false, true asks for a writable connection inside a transaction. The Continuation
        // parameter and Object return are the Java form of the interface's suspend function.
        return DBUtil.performSuspending(__db, false, true, (Function1) new SwitchFunction(0, this, callLog), continuation);
    }

    @Override
    public LiveData<List<ManagedCall>> getCallLogs() {
        final String[] _tables = new String[] {"ManagedCall"};
        // false runs the query outside a transaction. The lambda runs again each time the tracked
        // ManagedCall table is invalidated.
        return __db.getInvalidationTracker().createLiveData(_tables, false, (_connection) -> {
            SQLiteStatement _stmt = _connection.prepare("SELECT * FROM ManagedCall order by timestamp desc");
            try {
                // Indexes are resolved by name once per run, before any row is stepped; a missing
                // column throws rather than reading the wrong one.
                int idIndex = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
                int numberIndex = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "number");
                int nameIndex = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
                int actionIndex = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "action");
                int timestampIndex = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "timestamp");
                int noteIndex = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "note");
                List<ManagedCall> _result = new ArrayList<ManagedCall>();
                while (_stmt.step()) {
                    // The constructor takes note before timestamp, unlike the column order. Its
                    // last argument is not read from the row, so every loaded entry gets false.
                    _result.add(new ManagedCall((int) _stmt.getLong(idIndex),
                            _stmt.isNull(numberIndex) ? null : _stmt.getText(numberIndex),
                            _stmt.isNull(nameIndex) ? null : _stmt.getText(nameIndex),
                            _stmt.isNull(actionIndex) ? null : _stmt.getText(actionIndex),
                            _stmt.isNull(noteIndex) ? null : _stmt.getText(noteIndex),
                            _stmt.getLong(timestampIndex), false));
                }
                return _result;
            } finally {
                _stmt.close();
            }
        });
    }

    @Override
    public Object clearAll(Continuation<? super Unit> continuation) {
        return DBUtil.performSuspending(__db, false, true, (_connection) -> {
            SQLiteStatement _stmt = _connection.prepare("DELETE FROM ManagedCall");
            try {
                _stmt.step();
                return Unit.INSTANCE;
            } finally {
                _stmt.close();
            }
        }, continuation);
    }

    @Override
    public Object deleteLogs(List<ManagedCall> logs, Continuation<? super Unit> continuation) {
        return DBUtil.performSuspending(__db, false, true, (_connection) -> {
            // handleMultiple binds and runs the DELETE once per entity inside the one transaction.
            // An entity whose id has no row changes nothing, and an empty list deletes nothing.
            __deleteAdapterOfCallLogEntry.handleMultiple(_connection, logs);
            return Unit.INSTANCE;
        }, continuation);
    }
}
