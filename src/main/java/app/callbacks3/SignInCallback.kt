/*
 * Receives the sign-in result as a success flag and a message; the message reaches the user only
 * on failure.
 */
package app.callbacks3

import android.content.Intent
import com.zenvovo.phoneapp.modules.dialer.activities.DialerActivityv2
import com.zenvovo.phoneapp.ui.activities.referral.ReferralActivity
import utils.AnalyticsEvent
import utils.ViewUtils

/**
 * Result of the Google sign-in started from the dialer's referral menu item: a signed-in user goes
 * on to the referral screen, a failure shows its message.
 */
class SignInCallback(private val activity: DialerActivityv2) : (Boolean, String) -> Unit {
    override fun invoke(success: Boolean, message: String) {
        if (success) {
            // The referral event is logged only for a successful sign-in, just before the referral
            // screen opens.
            ViewUtils.logEvent(AnalyticsEvent("REFERRAL_FROM_MENU"))
            activity.startActivity(Intent(activity, ReferralActivity::class.java))
        } else {
            // message is shown as it is.
            ViewUtils.showToast(activity, message)
        }
    }
}
