package app.helpers

import com.zenvovo.phoneapp.utils.jolthelpers.JoltPreference
import core.AppContextHolder

/** The referral the app was installed with, as the Play install referrer gave it. */
object ReferralHelper {
    /** The referral code stored at install, or "" when the app was not installed from a referral. */
    @JvmStatic
    fun getReferralCode(): String =
        AppContextHolder.application?.let { JoltPreference(it).getReferralInfo()?.code } ?: ""
}
