/*
 * Handles a broadcast by rescheduling all reminders, then, unless a purchase is recorded,
 * reschedules the expiry alarm for the current trial at its endsOn time.
 */
package com.zenvovo.phoneapp.background

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import constants.Constants
import utils.log
import app.backup.TrialManager
import app.callscreen.ReminderSchedulerHolder

class RebootReceiver: BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        ReminderSchedulerHolder.scheduleAllReminders()
        ("RebootReceiver received action > ${intent.action}").log()
        if(TrialManager.isPurchased()) return
        val trInfo = TrialManager.getTrialInfo()
        // An empty type counts as a trial and schedules TRIAL_EXPIRED; any other type schedules
        // nothing.
        if (trInfo.type == "TYPE_ADS_FREE") {
            Constants.scheduleExpiry(trInfo.endsOn,context, "ADS_FREE_EXPIRED")
        }else if(trInfo.type.isEmpty() || trInfo.type == "TYPE_TRIAL"){ Constants.scheduleExpiry(trInfo.endsOn,context, "TRIAL_EXPIRED") }
    }
}
