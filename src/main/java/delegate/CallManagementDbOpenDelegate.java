/*
 * Room open delegate for WelviTroDb at schema version 2. Room calls createAllTables on a new
 * database, dropAllTables on a destructive migration, onPreMigrate before migration steps,
 * onValidateSchema to check the file, and onOpen after every open. TABLE_COLUMNS is the one list
 * that both the drop and the check walk, so a table added to createAllTables must be added there
 * too or it is neither dropped nor checked.
 */
package delegate;

import androidx.room.RoomOpenDelegate;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;
import com.zenvovo.phoneapp.modules.welvitro.db.WelviTroDb_Impl;

import java.util.Arrays;

/**
 * Creates, drops and checks the Profile and ManagedCall tables of WelviTroDb at schema version 2.
 */
public final class CallManagementDbOpenDelegate extends RoomOpenDelegate {
    /**
     * Room compares this with the hash stored in room_master_table to tell whether the file
     * already holds this schema.
     */
    static final String IDENTITY_HASH = "1de77c2d719018aa3c8c661dfa34d082";

    /**
     * Each table with the columns its entity reads and writes.
     */
    static final String[][] TABLE_COLUMNS = {
        {"ManagedCall", "id", "number", "name", "action", "timestamp", "note"},
        {"Profile", "id", "name", "minutes", "time", "action", "message", "active", "timeType", "days", "startTime", "endTime", "rejectType", "rejectMessage", "volume", "ringtoneUri", "vibrateCalls", "iconId"},
    };

    public final WelviTroDb_Impl database;

    public CallManagementDbOpenDelegate(WelviTroDb_Impl database) {
        // Schema version 2, with the same hash passed as both the identity hash and the legacy
        // hash.
        super(2, IDENTITY_HASH, IDENTITY_HASH);
        this.database = database;
    }

    @Override
    public void createAllTables(SQLiteConnection connection) {
        // IF NOT EXISTS lets these statements run against a file that already holds the tables
        // without failing.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `ManagedCall` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `number` TEXT NOT NULL, `name` TEXT NOT NULL, `action` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, `note` TEXT NOT NULL)");
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `Profile` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `minutes` INTEGER NOT NULL, `time` INTEGER NOT NULL, `action` TEXT NOT NULL, `message` TEXT NOT NULL, `active` INTEGER NOT NULL, `timeType` TEXT NOT NULL, `days` TEXT, `startTime` INTEGER, `endTime` INTEGER, `rejectType` TEXT NOT NULL, `rejectMessage` TEXT NOT NULL, `volume` INTEGER NOT NULL, `ringtoneUri` TEXT NOT NULL, `vibrateCalls` INTEGER NOT NULL, `iconId` INTEGER NOT NULL)");
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The master table keeps a single row under id 42; INSERT OR REPLACE overwrites that row
        // on a rerun instead of adding a second one.
        SQLite.execSQL(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '" + IDENTITY_HASH + "')");
    }

    @Override
    public void dropAllTables(SQLiteConnection connection) {
        // Only the entity tables named in TABLE_COLUMNS are dropped; room_master_table stays.
        for (String[] table : TABLE_COLUMNS) {
            SQLite.execSQL(connection, "DROP TABLE IF EXISTS `" + table[0] + "`");
        }
    }

    @Override
    public void onCreate(SQLiteConnection connection) {
    }

    @Override
    public void onOpen(SQLiteConnection connection) {
        // Runs on every open, so the database's invalidation tracker is set up on each new
        // connection.
        database.initInvalidationTracker(connection);
    }

    @Override
    public void onPreMigrate(SQLiteConnection connection) {
        // Removes FTS sync triggers before any migration step changes the tables.
        DBUtil.dropFtsSyncTriggers(connection);
    }

    @Override
    public void onPostMigrate(SQLiteConnection connection) {
    }

    @Override
    public RoomOpenDelegate.ValidationResult onValidateSchema(SQLiteConnection connection) {
        // Each listed column only has to be present. Extra columns, column types and nullability
        // are not compared, and the first table that fails ends the check: for example, a Profile
        // table without iconId is reported even when ManagedCall is complete.
        for (String[] table : TABLE_COLUMNS) {
            TableInfo existing = TableInfo.read(connection, table[0]);
            if (!existing.columns.keySet().containsAll(Arrays.asList(table).subList(1, table.length))) {
                return new RoomOpenDelegate.ValidationResult(false, table[0] + "(" + String.join(", ", table) + ").\n Expected columns of " + table[0] + ", found:\n" + existing);
            }
        }
        // Every table held all its listed columns, so the result is valid and carries no message.
        return new RoomOpenDelegate.ValidationResult(true, null);
    }
}
