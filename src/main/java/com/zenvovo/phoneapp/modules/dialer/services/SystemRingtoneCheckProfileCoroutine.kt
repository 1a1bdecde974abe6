/*
 * Applies the active profile to a ringing call for MyCallServiceSystemRingtone. It follows the
 * same steps as the MyCallService extension: it loads the profile, logs the caller, then returns
 * the action, a reject flag, a silent flag and a ringtone URI in one CheckResult. A call that is
 * not ringing, a missing profile, id 0 or an expired time all give the default result.
 */
package com.zenvovo.phoneapp.modules.dialer.services

import android.telecom.Call
import call.settings.ManagedCall as CallLogEntry
import call.settings.Profile
import call.settings.CustomRinging as ProfileAction
import com.zenvovo.phoneapp.modules.welvitro.db.WelviTroDb
import com.zenvovo.phoneapp.modules.dialer.services.MyCallServiceSystemRingtone.CheckResult
import app.contacts.callbacks.ContactsHelper
import app.incall.support.CallerNameResolver

/**
 * Every return uses these locals, so a default result has a null action, false flags and an empty
 * ringtone.
 */
suspend fun MyCallServiceSystemRingtone.checkManageCallProfileInternal(call: Call): CheckResult {
    var action: ProfileAction? = null
    var rejected = false
    var silent = false
    var ringtone: String = ""
    // Only ringing calls are checked
    if (call.state != Call.STATE_RINGING) {
        return CheckResult(action, rejected, silent, ringtone)
    }
    // Get the active profile
    val profile = WelviTroDb.getActiveProfile(applicationContext) ?: return CheckResult(
        action,
        rejected,
        silent,
        ringtone
    )

    // Early exit if profile is normal or expired
    if (profile.id == 0 ||
        System.currentTimeMillis() >= profile.time
    ) {
        // A profile whose time is already at or before now ends the check here.
        return CheckResult(action, rejected, silent, ringtone)
    }

    // Create call log entry
    val callLogEntry = CallLogEntry(0).apply {
        // Both number and name take the resolved caller name, and null becomes empty.
        number = CallerNameResolver.getCallerName(call).orEmpty()
        name = number
        this.action = profile.action
        timestamp = System.currentTimeMillis()
        note = ""
    }
    // Save the call log entry
    WelviTroDb.addCallLog(applicationContext, callLogEntry)

    // Handle reject action with conditions
    if (profile.action == "action_reject") {
        // Special handling for unknown callers
        if (profile.rejectType == "action_reject_unknown") {
            onRejectUnknownProfile()
            val hasContact = ContactsHelper
                .hasContact(applicationContext, callLogEntry.name)
            // Contacts pass through unrejected, but their log entry is already saved.
            if (hasContact) return CheckResult(action, rejected, silent, ringtone)
        }
        action = Profile.defaultCustomRinging()
        ringtone = profile.ringtoneUri
        // An empty ringtone URI makes the rejection silent.
        silent = ringtone.isEmpty()
        rejected = true
    } else {
        // Non-reject actions come from the profile and leave both flags false.
        action = profile.toCustomRinging()
    }

    return CheckResult(action, rejected, silent, ringtone)
}
