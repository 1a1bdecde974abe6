/*
 * Runs one of two SQL operations on a Room connection, chosen by kind when the object is invoked.
 * Kind 0 deletes a callscreenconfig row by db_id. Any other kind reads a single profile row by id
 * and builds a Profile from it. The object is handed as a block to Room's DBUtil helpers, which
 * supply the connection. Each branch prepares its own statement and closes it in a finally block,
 * even when a read throws.
 */
package app.dao;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import androidx.room.util.SQLiteStatementUtil;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import call.settings.Profile;

public final class CallScreenProfileOp implements Function1 {
    /**
     * Selects the branch in invoke: 0 means delete, any other value means profile lookup.
     */
    public final int kind;
    public final int dbId;

    /**
     * The id comes first and the kind second, as in new CallScreenProfileOp(id, 0).
     */
    public CallScreenProfileOp(int dbId, int kind) {
        this.kind = kind;
        this.dbId = dbId;
    }

    // Kind 0 deletes the call screen config with this db_id; any other kind loads the profile with this id.
    @Override
    public final Object invoke(Object connection) {
        int id = this.dbId;
        switch (kind) {
            case 0: {
                // A db_id that matches no row deletes nothing and still returns Unit; this is not
                // an error.
                SQLiteStatement statement = ((SQLiteConnection) connection).prepare("DELETE FROM callscreenconfig where db_id =?");
                try {
                    statement.bindLong(1, (long)id);
                    statement.step();
                    return Unit.INSTANCE;
                }
                finally {
                    statement.close();
                }
            }
        }
        // Reached for every kind except 0.
        SQLiteStatement statement = ((SQLiteConnection) connection).prepare("SELECT * FROM profile where id =?");
        try {
            statement.bindLong(1, (long)id);
            // Every column index is looked up by name before stepping; getColumnIndexOrThrow
            // throws if the result lacks a named column, so a schema mismatch shows up here rather
            // than as a wrong value.
            int idIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id");
            int nameIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "name");
            int minutesIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "minutes");
            int timeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "time");
            int actionIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "action");
            int messageIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "message");
            int activeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "active");
            int timeTypeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "timeType");
            int daysIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "days");
            int startTimeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "startTime");
            int endTimeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "endTime");
            int rejectTypeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "rejectType");
            int rejectMessageIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "rejectMessage");
            int volumeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "volume");
            int ringtoneUriIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "ringtoneUri");
            int vibrateCallsIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "vibrateCalls");
            int iconIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "iconId");
            Profile profile = null;
            // Only one step is taken, so at most one row is read; when no profile has this id,
            // profile stays null and null is returned.
            if (statement.step()) {
                // Integer columns are read as long and narrowed to int by a cast, so a stored
                // value outside the int range would wrap.
                int profileId = (int)statement.getLong(idIndex);
                String name = statement.isNull(nameIndex) ? null : statement.getText(nameIndex);
                int minutes = (int)statement.getLong(minutesIndex);
                long time = statement.getLong(timeIndex);
                String action = statement.isNull(actionIndex) ? null : statement.getText(actionIndex);
                String message = statement.isNull(messageIndex) ? null : statement.getText(messageIndex);
                // Booleans are stored as integers: any non-zero value becomes true and 0 becomes
                // false; vibrateCalls below works the same way.
                boolean active = (int)statement.getLong(activeIndex) != 0;
                String timeType = statement.isNull(timeTypeIndex) ? null : statement.getText(timeTypeIndex);
                String days = statement.isNull(daysIndex) ? null : statement.getText(daysIndex);
                // startTime and endTime stay null when the column is NULL, unlike the primitive
                // columns, where SQLite reads NULL as 0.
                Long startTime = statement.isNull(startTimeIndex) ? null : Long.valueOf(statement.getLong(startTimeIndex));
                Long endTime = statement.isNull(endTimeIndex) ? null : Long.valueOf(statement.getLong(endTimeIndex));
                String rejectType = statement.isNull(rejectTypeIndex) ? null : statement.getText(rejectTypeIndex);
                String rejectMessage = statement.isNull(rejectMessageIndex) ? null : statement.getText(rejectMessageIndex);
                int volume = (int)statement.getLong(volumeIndex);
                String ringtoneUri = statement.isNull(ringtoneUriIndex) ? null : statement.getText(ringtoneUriIndex);
                boolean vibrateCalls = (int)statement.getLong(vibrateCallsIndex) != 0;
                int iconId = (int)statement.getLong(iconIdIndex);
                profile = new Profile(profileId, name, minutes, time, action, message, active, timeType, days, startTime, endTime, rejectType, rejectMessage, volume, ringtoneUri, vibrateCalls, iconId);
            }
            return profile;
        }
        finally {
            statement.close();
        }
    }
}
