/*
 * Tracks the trial end time and the purchase flag in the app's preferences. The trial record is
 * created on its first read: its end is now plus the remote trial_days value, and it is saved and
 * an expiry event is scheduled. Expiry, paywall and active-pack checks all go through
 * getTrialInfo, so any of them can create the record.
 */
package app.backup
import helpers.RemoteConfig
import core.AppContextHolder
import utils.ViewUtils

import com.google.gson.Gson
import com.zenvovo.phoneapp.data.model.TrialInfo
import org.joda.time.DateTime
import java.util.Calendar
import java.util.Locale

object TrialManager {

    private const val KEY_TRIAL_INFO = "trial_info"
    private const val KEY_USER_PURCHASED = "is_user_purchased"

    /**
     * Returns existing trial info or creates one if missing.
     */
    fun getTrialInfo(): TrialInfo {
        val context = AppContextHolder.context
        // With no context the read yields empty text, so a new trial is built on every call and
        // saveTrialInfo cannot store it.
        val json = context?.let { ViewUtils.prefs(it).getString(KEY_TRIAL_INFO, "") }.orEmpty()

        return if (json.isEmpty()) {
            val startsOn = DateTime()
            TrialDefaults()
            val endsOn = startsOn.plusDays(RemoteConfig.instance().getLong("trial_days").toInt())
            val newTrial = TrialInfo(endsOn = endsOn.millis)
            saveTrialInfo(newTrial)
            AppContextHolder.context?.let { RemoteConfig.saveEvent(endsOn.millis, it, "TRIAL_EXPIRED") }
            newTrial
        } else {
            Gson().fromJson(json, TrialInfo::class.java)
        }
    }

    /**
     * Updates only [TrialInfo.endsOn] and [TrialInfo.type].
     */
    fun claimReferral(futureClaimMillis: Long) {
        val trialType = "TYPE_REFERRAL_FREE"
        val currentInfo = getTrialInfo()

        // If old trial is already expired, start from "now"
        val calendarInstance: Calendar = Calendar.getInstance().apply {
            timeInMillis = if (isTrialExpired()) {
                System.currentTimeMillis() // base for referral
            } else {
                currentInfo.endsOn // base for referral
            }
        }

        ViewUtils.log("Future Claim Millis : $futureClaimMillis")
        currentInfo.type = trialType

        ViewUtils.log("Old Expiration Time : ${RemoteConfig.formatTime(currentInfo.endsOn)}")

        // endsOn becomes futureClaimMillis as given, an absolute time rather than an amount added
        // to the old end.
        currentInfo.endsOn = futureClaimMillis

        ViewUtils.log("New Expiration Time : ${RemoteConfig.formatTime(calendarInstance.timeInMillis)}")

        // Save to storage
        saveTrialInfo(currentInfo)

        calendarInstance.timeInMillis
    }

    fun isTrialExpired(): Boolean {
        val trialInfo = getTrialInfo()
        // An end time exactly equal to now counts as expired.
        return trialInfo.endsOn<=System.currentTimeMillis()
    }

    fun isPurchased(): Boolean = hasPurchased()

    fun hasPurchased(): Boolean {
        val context = AppContextHolder.context
        // Any non-empty stored string counts as a purchase; its content is not checked.
        return (context?.let { ViewUtils.prefs(it).getString(KEY_USER_PURCHASED, "") }.orEmpty().length>0)
    }

    fun saveTrialInfo(info: TrialInfo) {
        val context = AppContextHolder.context
        context?.let {
            val editor = ViewUtils.prefs(it).edit()
            editor?.let { ed ->
                val json = Gson().toJson(info)
                // commit writes synchronously, so the next read sees the new record.
                ed.putString(KEY_TRIAL_INFO, json).commit()
            }
        }
    }

    /** A purchase, or a trial (free or referral) that has not ended yet. */
    fun hasActivePack(): Boolean = hasPurchased() || !isTrialExpired()

    /** Whether a trial or pack was ever recorded on this install. */
    fun hadPack(): Boolean =
        AppContextHolder.context?.let { ViewUtils.prefs(it).getString(KEY_TRIAL_INFO, "") }.orEmpty().isNotEmpty()

    fun shouldShowPaywall(): Boolean {
        // This gives the same result as having no active pack: the paywall shows only when nothing
        // was purchased and the trial end has passed.
        if (hasPurchased()) return false

        return isTrialExpired()
    }


    fun getTrialEndText(): String {
        // Without a context the end time is formatted with a fixed pattern and uppercased in the
        // root locale; with one, RemoteConfig formats it.
        val text: String = if (AppContextHolder.context == null) {
            ViewUtils.formatDate(getTrialInfo().endsOn, "dd MMM hh:mm aa")
                .uppercase(Locale.ROOT)
        } else {
            RemoteConfig.formatDateTime(AppContextHolder.context!!, getTrialInfo().endsOn)
        }
        return text
    }
}
