/*
 * Stores call profiles with Room. Two adapters built once in the constructor share bindProfile, so
 * inserts and updates write the same 17 columns in the same order; the update adds the id once
 * more as its WHERE parameter. Every method goes through DBUtil.performSuspending: reads use a
 * read-only connection outside a transaction, and writes use a writable one inside a transaction.
 * Some queries are prepared inline here, while others are passed in as function objects such as
 * ActiveProfileQuery, CallScreenProfileOp and CategoriesQueryOp.
 */
package app.ui.wrappers;

import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;
import app.dao.CallScreenProfileOp;
import app.dao.CategoriesQueryOp;
import call.settings.Profile;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.coroutines.Continuation;

import java.util.ArrayList;
import java.util.List;

/**
 * Room implementation of ProfileDao over the Profile table.
 */
@SuppressWarnings("unchecked")
public final class NoteAdapter implements ProfileDao {
    public final RoomDatabase __db;

    public final EntityInsertAdapter<Profile> __insertAdapterOfProfile;

    public final EntityDeleteOrUpdateAdapter<Profile> __updateAdapterOfProfile;

    public NoteAdapter(RoomDatabase __db) {
        this.__db = __db;
        this.__insertAdapterOfProfile = new EntityInsertAdapter<Profile>() {
            @Override
            public String createQuery() {
                // nullif sends an id of 0 as NULL, so a new profile built with id 0 is stored
                // without a literal 0 key. OR REPLACE makes a non-zero id that already exists
                // overwrite that row.
                return "INSERT OR REPLACE INTO `Profile` (`id`,`name`,`minutes`,`time`,`action`,`message`,`active`,`timeType`,`days`,`startTime`,`endTime`,`rejectType`,`rejectMessage`,`volume`,`ringtoneUri`,`vibrateCalls`,`iconId`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SQLiteStatement statement, Profile entity) {
                bindProfile(statement, entity);
            }
        };
        this.__updateAdapterOfProfile = new EntityDeleteOrUpdateAdapter<Profile>() {
            @Override
            public String createQuery() {
                // SET `id` takes the same value as the WHERE clause, so the key never changes. An
                // id with no row updates nothing, and OR ABORT undoes only this statement if a
                // constraint fails.
                return "UPDATE OR ABORT `Profile` SET `id` = ?,`name` = ?,`minutes` = ?,`time` = ?,`action` = ?,`message` = ?,`active` = ?,`timeType` = ?,`days` = ?,`startTime` = ?,`endTime` = ?,`rejectType` = ?,`rejectMessage` = ?,`volume` = ?,`ringtoneUri` = ?,`vibrateCalls` = ?,`iconId` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SQLiteStatement statement, Profile entity) {
                bindProfile(statement, entity);
                // Parameter 18 is the WHERE id. Parameters 1 to 17 come from bindProfile, so that
                // method must bind exactly 17 values.
                statement.bindLong(18, entity.getId());
            }
        };
    }

    /**
     * Binds the 17 columns in table order; days, startTime and endTime may be NULL.
     */
    static void bindProfile(SQLiteStatement statement, Profile entity) {
        statement.bindLong(1, entity.getId());
        statement.bindText(2, entity.getName());
        statement.bindLong(3, entity.getMinutes());
        statement.bindLong(4, entity.getTime());
        statement.bindText(5, entity.getAction());
        statement.bindText(6, entity.getMessage());
        // Booleans are stored as 1 or 0. getAllProfiles reads them back with != 0, so any non-zero
        // value counts as true.
        statement.bindLong(7, entity.getActive() ? 1L : 0L);
        statement.bindText(8, entity.getTimeType());
        if (entity.getDays() == null) {
            statement.bindNull(9);
        } else {
            statement.bindText(9, entity.getDays());
        }
        if (entity.getStartTime() == null) {
            statement.bindNull(10);
        } else {
            // startTime and endTime are nullable Longs. They are unboxed only after the null
            // check, so a missing time becomes SQL NULL instead of an exception.
            statement.bindLong(10, entity.getStartTime());
        }
        if (entity.getEndTime() == null) {
            statement.bindNull(11);
        } else {
            statement.bindLong(11, entity.getEndTime());
        }
        statement.bindText(12, entity.getRejectType());
        statement.bindText(13, entity.getRejectMessage());
        statement.bindLong(14, entity.getVolume());
        statement.bindText(15, entity.getRingtoneUri());
        statement.bindLong(16, entity.getVibrateCalls() ? 1L : 0L);
        statement.bindLong(17, entity.getIconId());
    }

    @Override
    public Object insertProfile(Profile profile, Continuation<? super Long> continuation) {
        // insertAndReturnId gives back the id of the row just written, which becomes the suspend
        // function's Long result.
        return DBUtil.performSuspending(__db, false, true, (_connection) -> __insertAdapterOfProfile.insertAndReturnId(_connection, profile), continuation);
    }

    @Override
    public Object updateProfile(Profile profile, Continuation<? super Unit> continuation) {
        return DBUtil.performSuspending(__db, false, true, (_connection) -> {
            // The row count from handle is dropped, so updating an id that has no row completes
            // without error.
            __updateAdapterOfProfile.handle(_connection, profile);
            return Unit.INSTANCE;
        }, continuation);
    }

    @Override
    public Object getActiveProfile(Continuation<? super Profile> continuation) {
        // Read-only connection with no transaction; the SQL itself lives in ActiveProfileQuery.
        return DBUtil.performSuspending(__db, true, false, (Function1) new ActiveProfileQuery(0), continuation);
    }

    @Override
    public Object getAllProfiles(Continuation<? super List<Profile>> continuation) {
        return DBUtil.performSuspending(__db, true, false, (_connection) -> {
            // The lower-case name profile still matches the Profile table because SQLite compares
            // identifiers without regard to case.
            SQLiteStatement _stmt = _connection.prepare("SELECT * FROM profile");
            try {
                // index[i] is the result column of columns[i], so the reads below use table-order
                // positions; for example, index[6] is active and index[16] is iconId.
                int[] index = new int[17];
                String[] columns = {"id", "name", "minutes", "time", "action", "message", "active", "timeType", "days", "startTime", "endTime", "rejectType", "rejectMessage", "volume", "ringtoneUri", "vibrateCalls", "iconId"};
                for (int i = 0; i < columns.length; i++) {
                    index[i] = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, columns[i]);
                }
                List<Profile> _result = new ArrayList<Profile>();
                while (_stmt.step()) {
                    // minutes, volume and iconId are narrowed from long to int, while time stays
                    // long. Nullable text columns and the two time bounds become null when the
                    // column holds SQL NULL.
                    _result.add(new Profile((int) _stmt.getLong(index[0]),
                            _stmt.isNull(index[1]) ? null : _stmt.getText(index[1]),
                            (int) _stmt.getLong(index[2]), _stmt.getLong(index[3]),
                            _stmt.isNull(index[4]) ? null : _stmt.getText(index[4]),
                            _stmt.isNull(index[5]) ? null : _stmt.getText(index[5]),
                            _stmt.getLong(index[6]) != 0,
                            _stmt.isNull(index[7]) ? null : _stmt.getText(index[7]),
                            _stmt.isNull(index[8]) ? null : _stmt.getText(index[8]),
                            _stmt.isNull(index[9]) ? null : _stmt.getLong(index[9]),
                            _stmt.isNull(index[10]) ? null : _stmt.getLong(index[10]),
                            _stmt.isNull(index[11]) ? null : _stmt.getText(index[11]),
                            _stmt.isNull(index[12]) ? null : _stmt.getText(index[12]),
                            (int) _stmt.getLong(index[13]),
                            _stmt.isNull(index[14]) ? null : _stmt.getText(index[14]),
                            _stmt.getLong(index[15]) != 0,
                            (int) _stmt.getLong(index[16])));
                }
                return _result;
            } finally {
                _stmt.close();
            }
        }, continuation);
    }

    @Override
    public Object getProfilesByType(String type, Continuation<? super List<Profile>> continuation) {
        // The type string is handed to ActionDispatcher, which runs on a read-only connection
        // outside a transaction.
        return DBUtil.performSuspending(__db, true, false, (Function1) new ActionDispatcher(type, 0), continuation);
    }

    @Override
    public Object getProfileById(int id, Continuation<? super Profile> continuation) {
        return DBUtil.performSuspending(__db, true, false, new CallScreenProfileOp(id, 1), continuation);
    }

    @Override
    public Object deactivateAll(Continuation<? super Unit> continuation) {
        // Runs CategoriesQueryOp on a writable connection inside a transaction.
        return DBUtil.performSuspending(__db, false, true, new CategoriesQueryOp(1), continuation);
    }

    @Override
    public Object markActive(int id, Continuation<? super Unit> continuation) {
        return DBUtil.performSuspending(__db, false, true, (_connection) -> {
            // Only this row's flag is set; other rows keep theirs, so keeping a single active
            // profile depends on the order in which the caller makes its calls. An unknown id
            // updates nothing and raises no error.
            SQLiteStatement _stmt = _connection.prepare("Update profile set active = 1 where id =?");
            try {
                _stmt.bindLong(1, id);
                _stmt.step();
                return Unit.INSTANCE;
            } finally {
                _stmt.close();
            }
        }, continuation);
    }

    @Override
    public Object deleteProfile(int id, Continuation<? super Unit> continuation) {
        return DBUtil.performSuspending(__db, false, true, (_connection) -> {
            // Deleting an id with no row does nothing, and the statement is closed in finally
            // either way.
            SQLiteStatement _stmt = _connection.prepare("DELETE FROM profile where id =?");
            try {
                _stmt.bindLong(1, id);
                _stmt.step();
                return Unit.INSTANCE;
            } finally {
                _stmt.close();
            }
        }, continuation);
    }
}
