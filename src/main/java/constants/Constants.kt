package constants

import android.content.Context
import helpers.RemoteConfig

/** The expiry alarms of the trial and ads-free packs. */
object Constants {
    /** Sends [action] ("TRIAL_EXPIRED", "ADS_FREE_EXPIRED") to AlarmReceiver at [timeMillis]. */
    @JvmStatic
    fun scheduleExpiry(timeMillis: Long, context: Context, action: String) =
        RemoteConfig.saveEvent(timeMillis, context, action)
}
