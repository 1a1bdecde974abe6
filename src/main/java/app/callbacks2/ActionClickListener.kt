/*
 * Routes one View click to one of six screen actions, chosen by the integer kind given at
 * construction, and casts the untyped target to the screen class that branch expects. Depending on
 * kind, the click shows a non-cancelable Material dialog filled by ResultHandler, dials voicemail,
 * forwards to SmsVerification, goes back, starts sign-in, or shares a referral link. The listener
 * keeps no state beyond target and kind, and each branch reads what it needs from the target at
 * click time.
 */
package app.callbacks2

import com.google.android.material.dialog.MaterialAlertDialogBuilder

import android.content.Intent
import android.view.View
import com.zenvovo.phoneapp.modules.welvitro.activities.ManageProfileActivity
import com.zenvovo.phoneapp.modules.verification.SmsVerification
import com.zenvovo.phoneapp.modules.verification.SmsVerificationFirebase
import com.zenvovo.phoneapp.ui.activities.JoltProPackages
import com.zenvovo.phoneapp.ui.activities.callstatus.CallStatusIntro
import com.zenvovo.phoneapp.ui.activities.referral.ReferralActivity
import utils.AnalyticsEvent
import utils.ViewUtils
import app.contactpicker.MessageSheet
import app.binding.VoicemailFragment
import core.AppContextHolder
import helpers.RemoteConfig
import app.tools.SignInUtils

/**
 * kind selects the branch in onClick, and target must be an instance of the class that branch
 * casts to, or the cast throws ClassCastException on click.
 */
class ActionClickListener(
    val target: Any,
    val kind: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            // case 0 — ManageProfileActivity: show a non-cancelable dialog
            0 -> {
                val activity = target as ManageProfileActivity
                val content = ResultHandler(activity, 0)
                val builder = MaterialAlertDialogBuilder(activity, 2132148731)
                builder.setCancelable(false)
                // ResultHandler is invoked on the builder before create(), so whatever it sets is
                // part of the dialog that is shown.
                content.invoke(builder)
                builder.create().show()
            }
            // case 1 — VoicemailFragment: dial voicemail number
            1 -> {
                val fragment = target as VoicemailFragment
                // Any exception from dialing is caught and only printed, so a failed dial leaves
                // the screen as it was instead of ending the click with a crash.
                try {
                    fragment.dialVoicemailNumber()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // case 2 — SmsVerification
            2 -> {
                val activity = target as SmsVerification
                activity.onActionClick()
            }
            // case 3 — JoltProPackages: back navigation
            3 -> {
                val activity = target as JoltProPackages
                activity.onBackPressed()
            }
            // case 4 — CallStatusIntro: start sign-in flow
            4 -> {
                val activity = target as CallStatusIntro
                // Sign-in is gated on a stored purchase marker only when the remote flag
                // call_status_pro is true; when it is false, the gate is skipped.
                if (RemoteConfig.instance().getBoolean("call_status_pro")) {
                    // If AppContextHolder has no application, or the preference is unset,
                    // isPurchased ends up empty and the user is treated as not purchased.
                    val isPurchased = AppContextHolder.application?.let {
                        ViewUtils.getPrefs(it).getString("is_user_purchased", "")
                    } ?: ""
                    if (isPurchased.isNullOrEmpty()) {
                        // Shows the upgrade sheet with a string resource as its message and an
                        // empty second argument, then returns before any analytics or sign-in
                        // launch.
                        MessageSheet.Factory.newInstance(activity.getString(2132082954), "")
                            .show(activity.supportFragmentManager, "getProDialog")
                        return
                    }
                }
                ViewUtils.logEvent(AnalyticsEvent("CS_SIGN_IN_START"))
                // Both routes launch through the same signInLauncher, so the result comes back to
                // CallStatusIntro's registered callback whichever verification screen is chosen.
                if (SignInUtils.shouldUseSmsVerification(activity)) {
                    val intent = Intent(activity, SmsVerification::class.java)
                    activity.signInLauncher.launch(intent)
                } else {
                    val intent = Intent(activity, SmsVerificationFirebase::class.java)
                    activity.signInLauncher.launch(intent)
                }
            }
            // case 5 — ReferralActivity: share referral link
            else -> {
                // Every kind other than 0 to 4 lands in this branch.
                val activity = target as ReferralActivity
                val referralLink = activity.getReferralData()?.referralLink.orEmpty()
                // With no referral data or a null link, orEmpty yields an empty string, so the
                // unavailable notice is shown and nothing is logged or shared.
                if (referralLink.isEmpty()) {
                    ViewUtils.showUnavailable(activity)
                    return
                }
                ViewUtils.logEvent(AnalyticsEvent("REFERRAL_INVITE_NOW"))
                // The message is the string resource text followed directly by the link, with no
                // separator added here; the link is read from getReferralData again rather than
                // reusing referralLink.
                val inviteMessage = activity.getString(2132084469) +
                        activity.getReferralData()?.referralLink.orEmpty()
                val shareIntent = Intent().apply {
                    action = Intent.ACTION_SEND
                    putExtra(Intent.EXTRA_TEXT, inviteMessage)
                    type = "text/plain"
                }
                // The implicit ACTION_SEND intent with type text/plain lets the system offer apps
                // that accept shared text; INVITE_CLICKED is logged only after startActivity
                // returns.
                activity.startActivity(shareIntent)
                ViewUtils.logEvent(AnalyticsEvent("INVITE_CLICKED"))
            }
        }
    }
}
