/*
 * Holds the SQL that Room's open delegate runs for DhunDb. createAllTables builds every table and
 * stamps the identity hash. dropAllTables removes the tables named in TABLE_COLUMNS, and
 * onValidateSchema checks each live table against that same list. The DhunDb_Impl it receives is
 * kept so that onOpen can start its invalidation tracker once a connection is ready. TABLE_COLUMNS
 * is the one list that both dropping and validation walk, so a table or column added to the CREATE
 * statements must also be added there to be dropped or checked.
 */
package com.zenvovo.phoneapp.data.room;

import androidx.room.RoomOpenDelegate;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

import java.util.Arrays;

/**
 * Creates, drops and checks the tables of DhunDb at schema version 8.
 */
public final class DhunDbOpenDelegate extends RoomOpenDelegate {
    /**
     * Passed to the superclass and written into room_master_table on creation; Room compares the
     * hash stored in an existing file against this constant.
     */
    static final String IDENTITY_HASH = "d8d1451206b1b2bc730a6bbdf8b133d7";

    /**
     * Each table with the columns its entity reads and writes.
     */
    static final String[][] TABLE_COLUMNS = {
        {"Categories", "auto_id", "category_images", "category_name", "category_owner", "category_type", "datetime"},
        {"DownloadFile", "url", "path", "downloadAttempt", "id"},
        {"CallScreenConfig", "db_id", "type", "categoryName", "mediaPath", "mediaType", "lastUpdatedOn", "ringingType", "ringingMediaPath"},
        {"AssignedContacts", "db_id", "contact_name", "contact_number", "contact_id", "mediaPath", "mediaType", "datetime", "ringingType", "ringingMediaPath", "type", "categoryName", "assignedType", "groupId"},
        {"AffiliateAd", "type", "title", "description", "media", "redirectLink", "expiryDate", "id"},
        {"jolt_notes_table", "id", "title", "note", "notesFrom", "reminderTimeMillis", "reminderType", "reminderValue", "calls", "callType", "createdOn", "updatedOn", "notified", "callTimeInMillis"},
        {"app_widget", "appWidgetId", "data", "type"},
    };

    /**
     * The database this delegate serves; onOpen calls back into it to start change tracking.
     */
    public final DhunDb_Impl database;

    public DhunDbOpenDelegate(DhunDb_Impl database) {
        // Schema version 8, with the same constant for both hash parameters.
        super(8, IDENTITY_HASH, IDENTITY_HASH);
        this.database = database;
    }

    @Override
    public void createAllTables(SQLiteConnection connection) {
        // Categories is keyed by category_name, so two categories with the same name share one
        // row.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `Categories` (`auto_id` TEXT NOT NULL, `category_images` TEXT NOT NULL, `category_name` TEXT NOT NULL, `category_owner` TEXT NOT NULL, `category_type` TEXT NOT NULL, `datetime` INTEGER NOT NULL, PRIMARY KEY(`category_name`))");
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `DownloadFile` (`url` TEXT NOT NULL, `path` TEXT NOT NULL, `downloadAttempt` INTEGER NOT NULL, `id` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // SQLite assigns db_id on insert. The ringing columns default to an empty string, so
        // inserts that omit them still satisfy NOT NULL.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `CallScreenConfig` (`db_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `type` TEXT NOT NULL, `categoryName` TEXT NOT NULL, `mediaPath` TEXT NOT NULL, `mediaType` TEXT NOT NULL, `lastUpdatedOn` INTEGER NOT NULL, `ringingType` TEXT NOT NULL DEFAULT '', `ringingMediaPath` TEXT NOT NULL DEFAULT '')");
        // Keyed by contact_id, so a contact holds at most one assignment row. Inserts that omit
        // groupId or assignedType get -1 and ASSIGNED_CONTACT.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `AssignedContacts` (`db_id` TEXT NOT NULL, `contact_name` TEXT NOT NULL, `contact_number` TEXT NOT NULL, `contact_id` TEXT NOT NULL, `mediaPath` TEXT NOT NULL, `mediaType` TEXT NOT NULL, `datetime` INTEGER NOT NULL, `ringingType` TEXT NOT NULL DEFAULT '', `ringingMediaPath` TEXT NOT NULL DEFAULT '', `type` TEXT NOT NULL DEFAULT '', `categoryName` TEXT NOT NULL DEFAULT '', `assignedType` TEXT NOT NULL DEFAULT 'ASSIGNED_CONTACT', `groupId` INTEGER NOT NULL DEFAULT -1, PRIMARY KEY(`contact_id`))");
        // Every column but id may be NULL, matching the all-nullable AffiliateAd model; expiryDate
        // is kept as TEXT.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `AffiliateAd` (`type` TEXT, `title` TEXT, `description` TEXT, `media` TEXT, `redirectLink` TEXT, `expiryDate` TEXT, `id` TEXT NOT NULL, PRIMARY KEY(`id`))");
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `jolt_notes_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT NOT NULL, `note` TEXT NOT NULL, `notesFrom` TEXT NOT NULL, `reminderTimeMillis` INTEGER NOT NULL, `reminderType` TEXT NOT NULL, `reminderValue` TEXT NOT NULL, `calls` TEXT NOT NULL, `callType` INTEGER NOT NULL, `createdOn` INTEGER NOT NULL, `updatedOn` INTEGER NOT NULL, `notified` INTEGER NOT NULL, `callTimeInMillis` INTEGER NOT NULL)");
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `app_widget` (`appWidgetId` INTEGER NOT NULL, `data` TEXT NOT NULL, `type` TEXT NOT NULL, PRIMARY KEY(`appWidgetId`))");
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE overwrites the single fixed row rather than adding another when
        // creation runs on an existing file.
        SQLite.execSQL(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '" + IDENTITY_HASH + "')");
    }

    @Override
    public void dropAllTables(SQLiteConnection connection) {
        // Only the tables named in TABLE_COLUMNS are dropped; room_master_table stays in place.
        for (String[] table : TABLE_COLUMNS) {
            SQLite.execSQL(connection, "DROP TABLE IF EXISTS `" + table[0] + "`");
        }
    }

    @Override
    public void onCreate(SQLiteConnection connection) {
    }

    @Override
    public void onOpen(SQLiteConnection connection) {
        // Runs after the connection is open, so the tracker is set up on a live connection before
        // anything observes the tables.
        database.initInvalidationTracker(connection);
    }

    @Override
    public void onPreMigrate(SQLiteConnection connection) {
        // Clears FTS sync triggers before a migration runs, so migrations start without them.
        DBUtil.dropFtsSyncTriggers(connection);
    }

    @Override
    public void onPostMigrate(SQLiteConnection connection) {
    }

    @Override
    public RoomOpenDelegate.ValidationResult onValidateSchema(SQLiteConnection connection) {
        // Only column names are compared. A table passes when its live columns include every
        // listed one; subList(1, ...) skips the table name at index 0. Example: a Categories table
        // lacking datetime fails, while one with an extra column passes. Column types and keys are
        // not checked here.
        for (String[] table : TABLE_COLUMNS) {
            TableInfo existing = TableInfo.read(connection, table[0]);
            if (!existing.columns.keySet().containsAll(Arrays.asList(table).subList(1, table.length))) {
                // The first failing table ends the check. The message lists that table's expected
                // entry and the TableInfo actually found.
                return new RoomOpenDelegate.ValidationResult(false, table[0] + "(" + String.join(", ", table) + ").\n Expected columns of " + table[0] + ", found:\n" + existing);
            }
        }
        // Every table held all its listed columns.
        return new RoomOpenDelegate.ValidationResult(true, null);
    }
}
