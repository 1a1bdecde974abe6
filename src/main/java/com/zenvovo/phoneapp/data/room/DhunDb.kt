/*
 * Defines the app's Room database, with seven entity tables at schema version 8 and one DAO per
 * table. getDatabase builds it once and caches it in the companion. The seven migrations are
 * chained, so an install at any version from 1 to 7 steps up to 8 one hop at a time. Three of the
 * migrations also enqueue the same uniquely named audio_migration work through
 * ReminderSchedulerHolder, so opening an older database schedules that background job as part of
 * the upgrade.
 */
package com.zenvovo.phoneapp.data.room

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import app.callscreen.ReminderSchedulerHolder
import app.dao.AffiliateAdDao
import app.dao.AppWidgetDao
import app.dao.AssignedContactsDao
import app.dao.CallScreenConfigDao
import app.dao.CategoriesDao
import app.dao.DownloadFileDao
import app.dao.NoteDao
import com.zenvovo.phoneapp.background.AudioMigrationWork
import app.contacts.JoltNotes
import app.download.DownloadFile
import com.zenvovo.phoneapp.data.model.AffiliateAd
import com.zenvovo.phoneapp.data.model.AppWidget
import com.zenvovo.phoneapp.data.model.AssignedContacts
import com.zenvovo.phoneapp.data.model.Categories
import com.zenvovo.phoneapp.modules.dialer.models.CallScreenConfig

/**
 * The version must equal the last migration's end point (7→8). Bumping it without adding a
 * Migration makes Room refuse to open upgraded installs, since no destructive fallback is
 * configured on the builder.
 */
@Database(
    entities = [Categories::class, DownloadFile::class, CallScreenConfig::class, AssignedContacts::class,
        AffiliateAd::class, JoltNotes::class, AppWidget::class],
    version = 8
)
abstract class DhunDb : RoomDatabase() {
    abstract fun joltNotesDao(): NoteDao
    abstract fun downloadFileDao(): DownloadFileDao
    abstract fun callConfigDao(): CallScreenConfigDao
    abstract fun categoriesDao(): CategoriesDao
    abstract fun assignedContactsDao(): AssignedContactsDao
    abstract fun affiliateAdDao(): AffiliateAdDao
    abstract fun appWidgetDao(): AppWidgetDao

    companion object {
        /**
         * IF NOT EXISTS keeps the step harmless if the table is already present. Column names,
         * types and nullability must match what Room derives from the entity, or its schema check
         * after migration fails.
         */
        private val MIGRATION_1_2 = object : Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Create new table
                database.execSQL(
                    "CREATE TABLE IF NOT EXISTS CallScreenConfig (db_id INTEGER not null primary key autoincrement,type TEXT not null, " +
                            "categoryName TEXT not null,mediaPath TEXT not null,mediaType TEXT not null, lastUpdatedOn INTEGER not null)"
                )
            }
        }
        /**
         * contact_id is the primary key, not db_id, so the table holds at most one row per contact
         * id.
         */
        private val MIGRATION_2_3 = object : Migration(2, 3) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Create new table
                database.execSQL(
                    "CREATE TABLE IF NOT EXISTS AssignedContacts (db_id TEXT not null,contact_name TEXT not null, " +
                            "contact_number TEXT not null,contact_id TEXT not null primary key,mediaPath TEXT not null,mediaType TEXT not null, " +
                            "datetime INTEGER not null)"
                )
            }
        }
        /**
         * SQLite requires a default for NOT NULL columns added by ALTER TABLE, so every existing
         * row starts with empty strings in the six new columns.
         */
        private val MIGRATION_3_4 = object : Migration(3, 4) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Add ringing and category columns
                database.execSQL(
                    "ALTER TABLE CallScreenConfig ADD COLUMN ringingType TEXT not null default ''"
                )
                database.execSQL(
                    "ALTER TABLE CallScreenConfig ADD COLUMN ringingMediaPath TEXT not null default ''"
                )
                database.execSQL(
                    "ALTER TABLE AssignedContacts ADD COLUMN ringingType TEXT not null default ''"
                )
                database.execSQL(
                    "ALTER TABLE AssignedContacts ADD COLUMN ringingMediaPath TEXT not null default ''"
                )
                database.execSQL(
                    "ALTER TABLE AssignedContacts ADD COLUMN type TEXT not null default ''"
                )
                database.execSQL(
                    "ALTER TABLE AssignedContacts ADD COLUMN categoryName TEXT not null default ''"
                )
                // This is queued inside the upgrade itself, so it needs
                // ReminderSchedulerHolder.scheduler to be set before the database is first opened.
                // An upgrade from 3 to 8 queues the same name three times (here, 6→7 and 7→8), and
                // enqueueUniqueWork decides how the repeats combine.
                ReminderSchedulerHolder.scheduler.enqueueUniqueWork(
                    ReminderSchedulerHolder.scheduler, AudioMigrationWork::class.java,
                    "audio_migration"
                )
            }
        }
        /**
         * Only id is NOT NULL here, and the other six columns accept NULL.
         */
        private val MIGRATION_4_5 = object : Migration(4, 5) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Create new table
                database.execSQL(
                    "CREATE TABLE IF NOT EXISTS AffiliateAd (" +
                            "type TEXT, title TEXT, description TEXT, media TEXT, redirectLink TEXT, " +
                            "expiryDate TEXT, id TEXT not null PRIMARY KEY);"
                )
            }
        }
        /**
         * Every column is NOT NULL with no default, so each inserted note must supply all thirteen
         * values.
         */
        private val MIGRATION_5_6 = object : Migration(5, 6) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Create new table
                database.execSQL(
                    "CREATE TABLE IF NOT EXISTS `jolt_notes_table` " +
                            "(`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT NOT NULL, " +
                            "`note` TEXT NOT NULL, `notesFrom` TEXT NOT NULL, `reminderTimeMillis` INTEGER NOT NULL, " +
                            "`reminderType` TEXT NOT NULL, `reminderValue` TEXT NOT NULL, `calls` TEXT NOT NULL, " +
                            "`callType` INTEGER NOT NULL, `createdOn` INTEGER NOT NULL, `updatedOn` INTEGER NOT NULL, " +
                            "`notified` INTEGER NOT NULL, `callTimeInMillis` INTEGER NOT NULL)"
                )
            }
        }
        /**
         * Rows from before version 7 receive assignedType ASSIGNED_CONTACT and groupId -1 through
         * these defaults.
         */
        private val MIGRATION_6_7 = object : Migration(6, 7) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Add assignment type and group columns
                database.execSQL(
                    "ALTER TABLE AssignedContacts ADD COLUMN assignedType TEXT not null default 'ASSIGNED_CONTACT'"
                )
                database.execSQL(
                    "ALTER TABLE AssignedContacts ADD COLUMN groupId INTEGER not null default -1"
                )
                ReminderSchedulerHolder.scheduler.enqueueUniqueWork(
                    ReminderSchedulerHolder.scheduler, AudioMigrationWork::class.java,
                    "audio_migration"
                )
            }
        }
        /**
         * The table is keyed by appWidgetId alone, so storing data for an existing widget id
         * conflicts with its row.
         */
        private val MIGRATION_7_8 = object : Migration(7, 8) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Create new table
                database.execSQL(
                    "CREATE TABLE IF NOT EXISTS app_widget (" +
                            "appWidgetId INTEGER NOT NULL, data TEXT NOT NULL, type TEXT NOT NULL, " +
                            "PRIMARY KEY(appWidgetId))"
                )

                ReminderSchedulerHolder.scheduler.enqueueUniqueWork(
                    ReminderSchedulerHolder.scheduler, AudioMigrationWork::class.java,
                    "audio_migration"
                )
            }
        }
        @Volatile
        private var INSTANCE: DhunDb? = null

        /**
         * Returns the cached instance when set. Otherwise it builds the database while holding the
         * companion's lock and stores the result in INSTANCE.
         */
        fun getDatabase(context: Context): DhunDb {
            // if the INSTANCE is not null, then return it,
            // if it is, then create the database
            return INSTANCE ?: synchronized(this) {
                // phoneapp_database is the on-disk file name. Changing it would open a new empty
                // database rather than upgrading the existing one.
                val instance = Room.databaseBuilder(
                    context,
                    DhunDb::class.java,
                    "phoneapp_database"
                ).addMigrations(
                    MIGRATION_1_2, MIGRATION_2_3, MIGRATION_3_4, MIGRATION_4_5, MIGRATION_5_6,
                    MIGRATION_6_7, MIGRATION_7_8
                ).build()
                INSTANCE = instance
                // return instance
                instance
            }
        }
    }
}
