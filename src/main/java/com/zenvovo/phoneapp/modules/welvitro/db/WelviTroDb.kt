/*
 * Defines the Room database that holds call log entries and profiles. The database, the profile
 * icon pack and a data store are each created lazily, once per process, under the companion's lock
 * with a second check inside it. Call logs are inserted on an IO coroutine that also logs an
 * analytics event. updateActiveProfileStatus looks up the active profile in the background and
 * either calls showNotification or cancels the same notification id. showNotification makes sure
 * the low-importance channel exists before it posts. Version 1 databases are upgraded by adding
 * three Profile columns.
 */
package com.zenvovo.phoneapp.modules.welvitro.db

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.maltaisn.icondialog.pack.IconPack
import com.maltaisn.icondialog.pack.IconPackLoader
import app.ui.wrappers.ManagedCallDao
import app.ui.wrappers.ProfileDao
import app.callprofile.ProfileRepo
import com.google.firebase.analytics.FirebaseAnalytics
import com.zenvovo.phoneapp.R
import com.zenvovo.phoneapp.modules.welvitro.receiver.CallActionReceiver
import com.zenvovo.phoneapp.modules.dialer.activities.DialerActivityv2
import core.AppContextHolder
import storage.DataStoreBuilder
import datastore.AppDataStore
import datastore.AppDataStoreFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import call.settings.ManagedCall as CallLogEntry
import call.settings.Profile
import utils.ViewUtils
import constants.ApiConstants
import helpers.RemoteConfig
import java.util.Locale

// Database for Call Management features
@Database(entities = [CallLogEntry::class, Profile::class], version = 2)
abstract class WelviTroDb : RoomDatabase() {
    /**
     * Room generates the implementations of both DAO accessors.
     */
    abstract fun callDao(): ManagedCallDao
    abstract fun profileDao(): ProfileDao

    fun getProfileDao(): ProfileDao = profileDao()
    fun getCallDao(): ManagedCallDao = callDao()

    companion object {
        // @Volatile lets other threads see a published instance without taking the lock.
        @Volatile
        private var instance: WelviTroDb? = null

        // Lazily created data store
        @Volatile
        private var dataStore: AppDataStore? = null

        // The unlocked read serves the common case. Inside the lock the instance is read again, so
        // two threads arriving together build only one database. Only the first caller's context
        // is used to build it.
        fun getDatabase(context: Context): WelviTroDb {
            return instance
                ?: synchronized(this) {
                    instance?.let { return it }
                    val roomDb =
                        Room.databaseBuilder(context, WelviTroDb::class.java, "welvitro_database")
                            .addMigrations(MIGRATION_1_2).build()
                    instance = roomDb
                    instance!!
                }
        }

        fun getInstance(context: Context): WelviTroDb = getDatabase(context)

        @Volatile
        private var iconPack: IconPack? = null

        // The profile icon pack: the app's xml/profile_icons (no tags file), loaded once by the
        // library's loader with its drawables.
        fun getProfileDao(context: Context): IconPack? = iconPack ?: synchronized(this) {
            // The drawables are loaded before the pack is stored, so no thread ever reads a pack
            // without its drawables.
            iconPack ?: IconPackLoader(context).let { loader ->
                loader.load(R.xml.profile_icons, 0, listOf(Locale.getDefault()))
                    .also { it.loadDrawables(loader.drawableLoader); iconPack = it }
            }
        }

        // Any exception while building the store is printed and null is returned. Because the
        // assignment never completes, dataStore stays null and the next call tries again.
        fun getDataStore(context: Context): AppDataStore? {
            try {
                return dataStore ?: synchronized(this) {
                    dataStore?.let { return it }
                    //Create new if not yet initialized
                    dataStore = AppDataStoreFactory(context).let { appDataStore ->
                        DataStoreBuilder.create(appDataStore).also { it.attachActivity(appDataStore.fileName) }
                    }
                    return dataStore!!
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            return null

        }

        // Adds the days, startTime and endTime columns to Profile. An exception stops the
        // remaining statements and is only printed, so the migration still returns normally.
        val MIGRATION_1_2 = object : Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {
                try {
                    database.execSQL("ALTER TABLE Profile ADD COLUMN days TEXT")
                    database.execSQL("ALTER TABLE Profile ADD COLUMN startTime INTEGER")
                    database.execSQL("ALTER TABLE Profile ADD COLUMN endTime INTEGER")
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        //Add a call log entry to the database
        fun addCallLog(context: Context, callLog: CallLogEntry) {
            // Each call starts a new IO scope, so the caller returns before the insert and nothing
            // waits for or cancels it. The analytics event is sent only when AppContextHolder has
            // an application.
            CoroutineScope(Dispatchers.IO).launch {
                ViewUtils.logInfo("Call - $callLog")
                //Inform analytics that a call was handled by a call profile
                AppContextHolder.application?.let { application ->
                    RemoteConfig.log("Analytics triggered CallProfileCallHandled")
                    FirebaseAnalytics.getInstance(application).logEvent("CallProfileCallHandled", null)
                }
                getDatabase(context).callDao().insert(callLog)
            }
        }

        /** Brings the active profile's notification up to date when the profiles screen opens. */
        fun refreshProfiles(context: Context) = updateActiveProfileStatus(context)

        /**
         * Shows or cancels the active profile notification depending on the active profile and its schedule.
         */
        fun updateActiveProfileStatus(context: Context) {
            // The try covers only launching the coroutine; exceptions thrown inside the coroutine
            // are not caught here.
            try {
                CoroutineScope(Dispatchers.IO).launch {
                    // Example for a repeating profile: with startTime 1000 and endTime 5000
                    // milliseconds, a current time of 3000 shows the notification and 6000 cancels
                    // it. Both bounds are inclusive.
                    val currentProfile = ProfileRepo().getActiveProfile(context)
                    // An id of 0 counts as no active profile. The id 736189 matches the one
                    // showNotification posts under, so cancel removes that notification.
                    if (currentProfile == null || currentProfile.id == 0) {
                        ViewUtils.getNotificationManager(context).cancel(736189)
                    } else if ("time_repeating" == currentProfile.timeType) {
                        // A repeating profile without start or end time is treated as outside its
                        // active time.
                        if (currentProfile.startTime != null && currentProfile.endTime != null && System.currentTimeMillis() >= currentProfile.startTime!! && System.currentTimeMillis() <= currentProfile.endTime!!) {
                            //Show notification
                            showNotification(context, currentProfile)
                        } else {
                            //Hide notification outside the active time
                            ViewUtils.getNotificationManager(context).cancel(736189)
                        }
                    } else {
                        // Any other time type shows the notification without a time check.
                        showNotification(context, currentProfile)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * Returns the active [Profile], or null when a repeating profile is outside its schedule
         */
        suspend fun getActiveProfile(context: Context): Profile? {
            // Unlike updateActiveProfileStatus, the schedule check here uses isActiveToday rather
            // than comparing startTime and endTime with the clock.
            val currentProfile = ProfileRepo().getActiveProfile(context)
            if (currentProfile != null && currentProfile.id != 0) {
                //See if profile is in schedule
                return if (currentProfile.timeType == "time_repeating") {
                    if (currentProfile.isActiveToday()) currentProfile else null
                } else currentProfile
            }

            // A null profile, or one with id 0, is returned unchanged, so callers can receive a
            // profile whose id is 0.
            return currentProfile
        }

        //Shows the ongoing notification for the active profile
        fun showNotification(context: Context, currentProfile: Profile) {

            // The action goes as a broadcast to CallActionReceiver. Request code 0 with
            // FLAG_UPDATE_CURRENT makes repeated calls reuse and update the same PendingIntent.
            val toggle = Intent(context, CallActionReceiver::class.java)

            toggle.action = ApiConstants.CALL_ACTION
            val pendingIntent = PendingIntent.getBroadcast(
                context, 0, toggle, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )

            val notificationManager = ViewUtils.getNotificationManager(context)

            val openApp = Intent(
                context, DialerActivityv2::class.java
            ).putExtra("default_page", 1)

            val openAppPendingIntent: PendingIntent = PendingIntent.getActivity(
                context, 0, openApp, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )

            val builder = NotificationCompat.Builder(context, getNotificationChannelId(context))

            builder.setSmallIcon(R.drawable.ic_baseline_call_24)
            builder.setContentTitle(context.getString(R.string.notification_content_title, currentProfile.name))

            // Reject profiles show the all string for action_reject_all and the specific-reject
            // string otherwise. Other profiles show the weekday range when days is null or empty,
            // and the month string when it is not.
            val reject = if (currentProfile.action == "action_reject") {
                if (currentProfile.rejectType == "action_reject_all") {
                    context.getString(R.string.all)
                } else context.getString(R.string.multiple_select_reject_specific)
            } else {
                if (currentProfile.days.isNullOrEmpty())
                    context.getString(R.string.sunday_to_saturday_subtitle)
                else context.getString(R.string.month_full)

            }

            // Only time_fixed uses ViewUtils.formatFixedTime; every other time type goes through
            // RemoteConfig.formatRepeatingTime.
            val timeFormat =
                if (currentProfile.timeType == "time_fixed") ViewUtils.formatFixedTime(context, currentProfile.time) else RemoteConfig.formatRepeatingTime(
                    context, currentProfile.time
                )

            builder.setContentText(
                context.getString(
                    R.string.active_profile_notification_content_text, context.getString(R.string.day_time), timeFormat, reject
                )
            )
            // An ongoing notification cannot be swiped away. setOnlyAlertOnce keeps later updates
            // under the same id from alerting again.
            builder.setOngoing(true)
            builder.setContentIntent(openAppPendingIntent)
            builder.addAction(
                R.drawable.ic_baseline_call_24, context.getString(R.string.after_delete_notification_line2), pendingIntent
            )
            builder.setShortcutId(getNotificationChannelId(context))
            builder.setOnlyAlertOnce(true)
            // Posting under 736189 replaces any earlier profile notification instead of adding
            // another.
            notificationManager.notify(736189, builder.build())
        }

        /**
         * Creates the notification channel on Android O and above and returns its id
         * */
        private fun getNotificationChannelId(context: Context): String {

            // The id is the decimal string of the hash of the trimmed, lowercased name, so it is
            // the same on every call, and re-creating a channel with an existing id does not add a
            // second one. Below Android O no channel is created and only the id is returned, which
            // NotificationCompat ignores there.
            val channelName: String = ApiConstants.CHANNEL_NAME

            val importance = NotificationManager.IMPORTANCE_LOW

            // Channel ID
            val channelId = (channelName.lowercase(Locale.ROOT).trim().hashCode()).toString()

            // Create notification channel
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val channel = NotificationChannel(channelId, channelName, importance)

                val notificationManager = ViewUtils.getNotificationManager(context)
                notificationManager.createNotificationChannel(channel)
            }

            return (channelName.lowercase(Locale.ROOT).trim().hashCode()).toString()
        }
    }
}

/** The profile table as LiveData that Room refreshes whenever the table changes. */
fun ProfileDao.getProfiles(): androidx.lifecycle.LiveData<List<Profile>> =
    (this as app.ui.wrappers.NoteAdapter).__db.invalidationTracker.createLiveData(arrayOf("profile"), false) { kotlinx.coroutines.runBlocking { getAllProfiles() } }

/**
 * Works like getProfiles but holds the result of getActiveProfile, which may be null. runBlocking
 * bridges the suspend DAO call into the tracker's callable. A receiver that cannot be cast to
 * NoteAdapter throws ClassCastException.
 */
fun ProfileDao.getActiveProfiles(): androidx.lifecycle.LiveData<Profile?> =
    (this as app.ui.wrappers.NoteAdapter).__db.invalidationTracker.createLiveData(arrayOf("profile"), false) { kotlinx.coroutines.runBlocking { getActiveProfile() } }
