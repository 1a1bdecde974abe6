/*
 * Handles a second set of clicks for the same screens, with `actionId` choosing the handler and
 * `target` cast to the type it expects. Value 0 collects a name and number for each party in the
 * current primary call and opens `NotesActivity` to add a note for that call. Value 1 clears the
 * OTP field and restarts the resend timer, and 2 restores purchases. Any other value marks the
 * referral screen as restoring and launches `FreeTrialsRunner` on its `LifecycleScope`.
 */
package app.incall.controls

import android.content.Intent
import android.view.View
import app.contacts.CallerInfo
import app.coroutines.CoroutineLauncher
import app.incall.support.CallerNameResolver
import app.lifecycle.LifecycleScope
import app.referral.coroutines.FreeTrialsRunner
import utils.AnalyticsEvent
import utils.ViewUtils
import com.zenvovo.phoneapp.modules.incallui.ContactCache
import com.zenvovo.phoneapp.modules.incallui.InCallPresenter
import com.zenvovo.phoneapp.modules.verification.SmsVerification
import com.zenvovo.phoneapp.ui.activities.JoltProPackages
import com.zenvovo.phoneapp.ui.activities.notes.NotesActivity
import com.zenvovo.phoneapp.ui.activities.referral.ReferralActivity

// One listener class shared by several screens; actionId selects the handler.
class SecondaryClickListener(
    val target: Any,
    val actionId: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (actionId) {
            0 -> {
                val fragment = this.target as DialpadFragment3
                val primaryCall = InCallPresenter.getInstance().primaryCall
                // Without call details there is nothing to attach a note to, so the click is
                // ignored.
                val callDetails = primaryCall.getCallDetails() ?: return
                val callers = ArrayList<CallerInfo>()
                // An empty string stands in for any name or number that the lookup or the resolver
                // cannot supply, so each `CallerInfo` gets non-null values.
                val callName = ""
                // A conference adds one `CallerInfo` per child call ID, and a single call adds
                // exactly one entry.
                if (callDetails.isConference(1)) {
                    for (callId in callDetails.childCallIds) {
                        val lookup = ContactCache.get(fragment.context).lookup(primaryCall.getCall(callId)?.number)
                        val name: String = lookup?.name ?: callName
                        val number = CallerNameResolver.resolve(primaryCall.getCall(callId)?.getHandle()) ?: callName
                        callers.add(CallerInfo(name = name, number = number))
                    }
                } else {
                    val lookup = ContactCache.get(fragment.context).lookup(callDetails.number)
                    val name: String = lookup?.name ?: callName
                    val number = CallerNameResolver.resolve(callDetails.getHandle()) ?: callName
                    callers.add(CallerInfo(name = name, number = number))
                }
                // An outgoing call gives 1, and every other call type, incoming or not, gives 2.
                val callType = if (!callDetails.getCallType().isOutgoing) 2 else 1
                ViewUtils.trackEvent(AnalyticsEvent("NR_ADD_NOTES_FROM_CALL"))
                val intent = Intent(fragment.context, NotesActivity::class.java)
                intent.putExtra("NOTE_ACTION", "NOTE_ADD")
                intent.putExtra("NOTE_FROM", "NOTE_FROM_CALL")
                intent.putExtra("CALL_TYPE", callType)
                intent.putExtra("CALL_TIME", callDetails.getStartTime())
                // The whole list, holding names as well as numbers, is sent under the
                // `CALL_NUMBER` key.
                intent.putExtra("CALL_NUMBER", callers)
                fragment.startActivity(intent)
            }
            1 -> {
                val verification = this.target as SmsVerification
                ViewUtils.hide(verification.ui.resendLayout)
                // Setting the text to null empties the field, so an earlier code is not left in
                // place while the timer runs again.
                verification.ui.otpView.setText(null)
                verification.startResendTimer()
            }
            2 -> {
                val packages = this.target as JoltProPackages
                packages.restorePurchases()
            }
            else -> {
                val activity = this.target as ReferralActivity
                ViewUtils.trackEvent(AnalyticsEvent("REFERRAL_RESTORE_CLAIM"))
                // `beginRestore` runs before the runner is launched, so the screen's restore state
                // is set before any result arrives.
                activity.beginRestore()
                val lifecycleScope = LifecycleScope.get(activity)
                CoroutineLauncher.launch(lifecycleScope, null, null, FreeTrialsRunner(activity, null), 3)
            }
        }
    }
}
