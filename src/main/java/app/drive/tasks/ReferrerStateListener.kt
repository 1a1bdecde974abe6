/*
 * Reads the Play install referrer once its client connects, pulls a referral code from the
 * referrer's query-style string, and stores it with the click and install times in the activity's
 * settings. It shows a referral sheet to a user whose referral is not yet validated. Each outcome
 * of the setup callback, including a failed or lost connection, lets the first-launch activity
 * continue exactly once.
 */
package app.drive.tasks

import com.android.installreferrer.api.InstallReferrerStateListener
import com.android.installreferrer.api.ReferrerDetails
import com.zenvovo.phoneapp.data.model.ReferralInfo
import com.zenvovo.phoneapp.ui.activities.FirstLaunchActivity
import app.contactpicker.NewUserReferralBottomSheet
import utils.ViewUtils

class ReferrerStateListener(private val activity: FirstLaunchActivity) : InstallReferrerStateListener {
    override fun onInstallReferrerSetupFinished(responseCode: Int) {
        ViewUtils.log("InstallReferrerClient : " + responseCode)
        when (responseCode) {
            // 0 is the referrer client's OK response; any other code skips referral handling.
            0 -> {
                val referrerDetails: ReferrerDetails
                val referrer: String?
                var referrerClickTime: Long = System.currentTimeMillis()
                var appInstallTime: Long = System.currentTimeMillis()
                var referralCode: String? = ""
                try {
                    referrerDetails = activity.referrerClient.installReferrer
                    ViewUtils.log("InstallReferrerClient : " + referrerDetails.installReferrer)
                    referrer = referrerDetails.installReferrer
                    referrerClickTime = referrerDetails.referrerClickTimestampSeconds
                    appInstallTime = referrerDetails.installBeginTimestampSeconds
                    val params = LinkedHashMap<String, String>()
                    // Splits the referrer into key=value pairs, e.g.
                    // "utm_source=x&referral_code=ABC" gives referral_code ABC. A piece without
                    // exactly one '=' is dropped, and a repeated key keeps its last value.
                    for (part in referrer!!.split("&")) {
                        val x = part.split("=")
                        if (x.size == 2) params[x[0]] = x[1]
                    }
                    referralCode = params["referral_code"]
                } catch (e: Exception) {
                    e.printStackTrace()
                    // Any failure while reading or parsing, including a null referrer string,
                    // counts as having no referral code.
                    referralCode = ""
                }
                if (!referralCode.isNullOrEmpty()) {
                    val sharedPref = activity.settings.inner
                    // Only a referral that is not yet validated triggers the sheet. A validated
                    // one falls through to the normal continue and leaves the stored info
                    // untouched.
                    if (!sharedPref.getBoolean("REFERRAL_VALIDATED", false)) {
                        activity.continueLaunch()
                        ViewUtils.log("InstallReferrerClient : We found a referral code > $referralCode, install time : $appInstallTime, click time : $referrerClickTime")
                        activity.settings.saveReferralInfo(ReferralInfo(referralCode!!, appInstallTime, referrerClickTime))
                        //[code for showing dialog UI]
                        NewUserReferralBottomSheet().show(this.activity.supportFragmentManager, "new_user")
                        // Returning here keeps continueLaunch from being called a second time
                        // below.
                        return
                    }
                } else {
                    // An empty or missing code clears any stored referral info.
                    activity.settings.saveReferralInfo(null)
                }
                activity.continueLaunch()
            }
            else -> {
                activity.continueLaunch()
            }
        }
    }

    override fun onInstallReferrerServiceDisconnected() {
        activity.continueLaunch()
    }
}
