/*
 * The function reads a boolean from private preferences and returns at once if it is set.
 * Otherwise it builds four Profile objects in apply blocks and passes each one to
 * ProfileRepo.addProfile in turn. It writes the flag only after the last addProfile call returns,
 * so if an earlier step throws, the whole sequence runs again on the next call.
 */
package com.zenvovo.phoneapp.modules.welvitro.db

import android.content.Context
import android.media.AudioManager
import com.zenvovo.phoneapp.R
import app.callprofile.ProfileRepo
import call.settings.Profile

/**
 * Seeds four built-in profiles once per install, guarded by the "initialized_cm" flag in the
 * "OBRETIA_DIALER" preferences.
 */
suspend fun initWelviTroRulesCoroutine(context: Context) {
    // Preferences come from the application context, so they do not depend on the caller's
    // context; the string lookups below still use the passed context.
    val appContext = context.applicationContext
    val prefs = appContext.getSharedPreferences(
        "OBRETIA_DIALER",
        Context.MODE_PRIVATE
    )

    val isInitialized = prefs.getBoolean("initialized_cm", false)

    if (isInitialized) return

    val profileRepo = ProfileRepo()

    // no new calls
    val main = Profile().apply {
        name = context.getString(R.string.no_new_calls)
        minutes = 30
        action = "action_reject"
        message = context.getString(R.string.only_existing_calls_name)
        rejectType = "action_reject_unknown"
        rejectMessage = context.getString(R.string.only_existing_calls)
        iconId = 725
        timeType = "time_fixed"
    }
    // Every seeded profile passes true as the third argument, and each profile is added before the
    // next one is built.
    profileRepo.addProfile(main, context, true)

    val songs = Profile().apply {
        name = context.getString(R.string.only_my_songs)
        minutes = 60
        action = "action_manage_ringing"
        message = context.getString(R.string.block_non_contact_name)
        ringtoneUri = ""
        iconId = 2
        vibrateCalls = false
        // The volume is taken from the device: it is the highest index AudioManager reports for
        // the ring stream, so its value differs between devices.
        val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        volume = audioManager.getStreamMaxVolume(AudioManager.STREAM_RING)
        timeType = "time_fixed"
    }
    profileRepo.addProfile(songs, context, true)

    val contacts = Profile().apply {
        name = context.getString(R.string.block_non_contact)
        minutes = 60
        action = "action_reject"
        message = context.getString(R.string.block_non_contact_name)
        rejectType = "action_reject_unknown"
        rejectMessage = context.getString(R.string.block_non_contact_desc)
        timeType = "time_fixed"
        iconId = 386
    }
    profileRepo.addProfile(contacts, context, true)

    val vip = Profile().apply {
        name = context.getString(R.string.vip_lists)
        minutes = 60
        action = "action_reject"
        message = context.getString(R.string.block_non_contact_name)
        rejectType = "action_reject_all"
        rejectMessage = context.getString(R.string.vip_list_desc)
        iconId = 42
        timeType = "time_fixed"
    }
    profileRepo.addProfile(vip, context, true)
    // apply() schedules the write without blocking, and this is the only place the flag is set to
    // true.
    prefs.edit().putBoolean("initialized_cm", true).apply()
}
