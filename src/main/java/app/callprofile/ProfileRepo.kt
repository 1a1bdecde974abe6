package app.callprofile

import core.AppContextHolder
import android.content.Context
import android.content.pm.ShortcutManager
import android.os.Build
import com.zenvovo.phoneapp.modules.welvitro.activities.ManageProfileActivity
import com.zenvovo.phoneapp.modules.welvitro.db.WelviTroDb
import app.lifecycle2.AppCallbacks
import alarms.CallAlarms
import alarms.LoggerKeys
import call.settings.Profile
import helpers.RemoteConfig
import java.util.Calendar

class ProfileRepo {

    suspend fun addProfile(profileEntity: Profile, context: Context, isEventLogged: Boolean): Long {
        // The flag is inverted compared with deactivateProfile: the added/updated event is
        // broadcast only when isEventLogged is false.
        if (!isEventLogged) {
            AppCallbacks.broadcastEventCallProfileAddedUpdated()
        }
        val profileId = WelviTroDb.getInstance(context).profileDao().insertProfile(profileEntity)
        WelviTroDb.updateActiveProfileStatus(context)

        // Only "time_repeating" profiles get alarms on insert. They must carry non-null
        // repeatStart and repeatEnd, or the !! throws after the row is already inserted.
        if (profileEntity.type == "time_repeating") {
            val startAlarmTime = profileEntity.repeatStart!!
            CallAlarms.scheduleStart(context, startAlarmTime, profileId)

            val endAlarmTime = profileEntity.repeatEnd!!
            CallAlarms.scheduleEnd(context, endAlarmTime, profileId)
        }
        return profileId
    }

    suspend fun initProfile(context: Context) {
        // check if any profiles are active
        val activeProfile = WelviTroDb.getInstance(context).profileDao().getActiveProfile()

        // Same test as getActiveProfile: only a nonzero id whose endTime lies in the future keeps
        // its end alarm. Anything else is cleared without logging an event.
        if (activeProfile != null && activeProfile.profileId != 0 && System.currentTimeMillis() < activeProfile.activeUntil) {
            // Re-schedule the end alarm of the still active profile
            val alarmTime = activeProfile.activeUntil
            CallAlarms.scheduleEnd(context, alarmTime, (activeProfile.profileId).toLong())

            // Update profile status
            WelviTroDb.updateActiveProfileStatus(context)
        } else {
            deactivateProfile(context, false)
        }

        // set alarms for repeating profile start and end
        val repeatProfiles = WelviTroDb.getInstance(context).profileDao().getProfilesByType("time_repeating")
        // Every repeating profile gets start and end alarms. A profile without repeatStart
        // gets none, and one without repeatEnd no end alarm.
        repeatProfiles.forEach { profile ->
            val startTime = profile.repeatStart ?: return@forEach
            CallAlarms.scheduleStart(context, startTime, profile.profileId.toLong())

            val endTime = profile.repeatEnd ?: return@forEach
            CallAlarms.scheduleEnd(context, endTime, profile.profileId.toLong())
        }

    }

    suspend fun activateProfile(id: Int, context: Context) {
        //log event
        AppCallbacks.broadcastEventCallProfileActivated()

        //count the activation in the local event logger
        val loggerContext: Context? = AppContextHolder.application
        if (loggerContext != null) {
            // The count is read, incremented and written back without any lock, so two activations
            // at the same moment may record only one.
            val count = loggerContext.getSharedPreferences("logger_pref", 0).getInt(LoggerKeys.eventKey(), 0) + 1
            RemoteConfig.log("Logger event - " + LoggerKeys.eventKey() + " : " + count)
            loggerContext.getSharedPreferences("logger_pref", 0).edit().putInt(LoggerKeys.eventKey(), count).apply()
        } else {
            RemoteConfig.log("Logger event - Context null")
        }

        //deactivate all profiles
        WelviTroDb.getInstance(context).profileDao().deactivateAll()

        //get the profile to be activated
        var profile = WelviTroDb.getInstance(context).profileDao().getProfileById(id) ?: return

        //modify end time if its a fixed-time profile
        if (profile.type == "time_fixed") {
            // The end time is counted from now, not from any stored start. For example, with
            // durationMinutes = 30 and activation at 10:00, endTime becomes 10:30 in milliseconds.
            val endTime = Calendar.getInstance()
            endTime.add(Calendar.MINUTE, profile.durationMinutes)
            profile.activeUntil = endTime.timeInMillis
        }

        //set isActive to true
        profile.isActive = true

        //update profile in DB
        WelviTroDb.getInstance(context).profileDao().updateProfile(profile)

        //explicitly mark only one profile as active
        WelviTroDb.getInstance(context).profileDao().markActive(id)

        //alarms
        val alarmTime = profile.activeUntil
        // For profiles other than "time_fixed", the stored endTime is used unchanged as the alarm
        // time.
        CallAlarms.scheduleEnd(context, alarmTime, (id).toLong())

        //update profile status
        WelviTroDb.updateActiveProfileStatus(context)
    }

    suspend fun deactivateProfile(context: Context, isEventLogged: Boolean) {
        if (isEventLogged) {
            AppCallbacks.broadcastEventCallProfileDeActivated()
        }
        WelviTroDb.getInstance(context).profileDao().deactivateAll()
        WelviTroDb.updateActiveProfileStatus(context)
    }


    suspend fun getActiveProfile(context: Context): Profile? {
        return WelviTroDb.getInstance(context).profileDao().getActiveProfile()?.let {
            // A profile with id 0 or whose endTime has already passed counts as inactive, even if
            // the stored row is still flagged active.
            if (it.profileId == 0 || System.currentTimeMillis() >= it.activeUntil) null else it
        }
    }


    /** The stored profile with [id], or null when it was deleted. */
    suspend fun getProfileById(context: Context, id: Int): Profile? =
        WelviTroDb.getInstance(context).profileDao().getProfileById(id)

    suspend fun removeProfile(id: Int, activity: ManageProfileActivity) {
        //log event
        AppCallbacks.broadcastEventCallProfileRemoved()

        //delete profile
        WelviTroDb.getInstance(activity).profileDao().deleteProfile(id)

        // ShortcutManager exists only from API 25 (N_MR1). The shortcut id matches the profile id
        // as a string.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            activity.getSystemService(ShortcutManager::class.java)?.removeDynamicShortcuts(
                listOf(id.toString())
            )
        }

        //update profile status
        WelviTroDb.updateActiveProfileStatus(activity)
    }

}
