/*
 * The receiver handles three broadcast actions, and each one starts work on a new IO coroutine.
 * For ACTION_PROFILE_ALARM it loads the profile by id: a one-shot profile is activated and the
 * active status is refreshed, and any other profile goes to rescheduleRepeating. For
 * ACTION_PROFILE_RINGING it first deactivates the current profile, then reschedules the profile
 * named in the intent. After boot it asks ProfileRepo to initialise profiles again.
 */
package com.zenvovo.phoneapp.modules.welvitro.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.zenvovo.phoneapp.modules.welvitro.db.WelviTroDb
import alarms.CallAlarms as AlarmScheduler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.callprofile.ProfileRepo
import call.settings.Profile
import constants.ApiConstants
import java.util.Calendar

class CallActionReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val action = intent.action
        if (action == ApiConstants.ACTION_PROFILE_ALARM) {
            CoroutineScope(Dispatchers.IO).launch {
                // Bundle.getLong returns 0 when the key is missing, so this elvis return fires
                // only when extras itself is null.
                val profileId = intent.extras?.getLong("profile_id") ?: return@launch
                val profileDao = ProfileRepo()
                val db = WelviTroDb.getDatabase(context).getProfileDao()
                // The Long id is narrowed with toInt for the DAO lookup, and a null result skips
                // all further work.
                val profiles = db.getProfileById(
                    profileId.toInt()
                )
                if (profiles != null) {
                    // Profiles that are not one-shot are never activated here; they only get new
                    // alarms, and only when their timeType is time_repeating.
                    if (!profiles.isOneShot) {
                        rescheduleRepeating(
                            this@CallActionReceiver,
                            context,
                            profiles
                        )
                    } else {
                        ProfileRepo().activateProfile(profiles.id, context)
                        // The status refresh runs after activateProfile, so it sees the newly
                        // activated profile.
                        WelviTroDb.updateActiveProfileStatus(context)
                    }
                }
            }
        } else if (action == ApiConstants.ACTION_PROFILE_RINGING) {
            CoroutineScope(Dispatchers.IO).launch {
                // Deactivation happens before the id is read, so it runs even when the intent
                // carries no extras.
                ProfileRepo().deactivateProfile(context, true)
                // rescheduled for next time if repeating
                val profileId = intent.extras?.getLong("profile_id") ?: return@launch
                val profileDao = ProfileRepo()
                val db = WelviTroDb.getDatabase(context).getProfileDao()
                val profile = db.getProfileById(
                    profileId.toInt()
                )
                if (profile != null) {
                    rescheduleRepeating(
                        this@CallActionReceiver,
                        context,
                        profile
                    )
                }
            }
        } else if (action == "android.intent.action.BOOT_COMPLETED") {
            // re-initialise call profiles after a reboot
            CoroutineScope(Dispatchers.IO).launch {
                ProfileRepo().initProfile(context)
            }
        }
    }

    companion object {
        private fun rescheduleRepeating(
            receiver: CallActionReceiver,
            context: Context,
            profile: Profile
        ) {
            // For any other timeType the method returns without scheduling anything.
            if (profile.timeType == "time_repeating") {
                val startCal = Calendar.getInstance()
                val endCal = Calendar.getInstance()
                // Both times must be non-null for a repeating profile, because the !! operator
                // throws otherwise.
                startCal.setTimeInMillis(profile.startTime!!)
                endCal.setTimeInMillis(profile.endTime!!)

                // Advance by whole days until the start is in the future (repeating on the same time daily)
                do {
                    // For example, a start of yesterday 08:00 with the time now at 10:00 today
                    // advances twice, to tomorrow 08:00. The end moves by the same days, so the
                    // window length stays the same. The loop always adds at least one day.
                    startCal.add(Calendar.DAY_OF_MONTH, 1)
                    endCal.add(Calendar.DAY_OF_MONTH, 1)
                } while (startCal.getTimeInMillis() <= System.currentTimeMillis())
                // Both the start and end alarms are keyed by profile.id.
                AlarmScheduler.scheduleStart(
                    context,
                    startCal.getTimeInMillis(),
                    profile.id
                )
                AlarmScheduler.scheduleEnd(context, endCal.getTimeInMillis(), profile.id)
            }
        }
    }
}
