/*
 * A thin wrapper that converts any Number profile id to Long before delegating to the
 * app.profile.alarm scheduling functions. A Double id such as 3.7 becomes 3L.
 */
package alarms

import android.content.Context
import app.profile.alarm.scheduleProfileCancel
import app.profile.alarm.scheduleProfileStart

/**
 * Call profile alarms: at the start and end time of a profile, CallActionReceiver gets
 * ACTION_PROFILE_ALARM or ACTION_PROFILE_RINGING with the profile id as the "profile_id" extra
 * (app.profile.alarm's scheduleProfileStart / scheduleProfileCancel).
 */
object CallAlarms {
    fun scheduleStart(context: Context, time: Long, profileId: Number) =
        scheduleProfileStart(context, time, profileId.toLong())

    /**
     * A null end time schedules nothing, so a profile without an end time gets no cancel alarm.
     */
    fun scheduleEnd(context: Context, time: Long?, profileId: Number) {
        if (time != null) scheduleProfileCancel(context, time, profileId.toLong())
    }
}
