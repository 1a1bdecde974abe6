/*
 * Another click dispatcher in which each action code casts the target to one screen type and runs
 * a single behavior. Code 0 calls a contact's number, either directly or through a picker dialog.
 * Code 1 finishes the fragment's host task, 2 switches a tab, 3 shows an options sheet, 4 copies a
 * referral link, and 5 saves an assignment. Any other code calls the target as a function. The
 * action and the target's type must agree, or the cast fails on click.
 */
package app.callbacks3

import com.google.android.material.dialog.MaterialAlertDialogBuilder

import android.view.View
import P2.StartCallAction
import com.zenvovo.phoneapp.R
import com.zenvovo.phoneapp.modules.dialer.activities.ContactDetailActivity
import com.zenvovo.phoneapp.modules.dialer.activities.copyToClipboard
import com.zenvovo.phoneapp.ui.activities.JoltProPackages
import com.zenvovo.phoneapp.ui.activities.callstatus.CallStatusIntro
import com.zenvovo.phoneapp.ui.activities.referral.ReferralActivity
import app.contactpicker.AssignContactContentPicker
import sheets.OptionsSheet
import com.zenvovo.phoneapp.ui.activities.callstatus.WelneDexClickListener
import utils.AnalyticsEvent
import utils.ViewUtils
import app.binding.VoicemailFragment

/**
 * Click listener that runs the action selected by [action] on [target].
 *
 * @property target instance of receiver.
 * @property action ID of the action to perform.
 */
class ViewClickDispatcher(
    val target: Any,
    val action: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> {
                val activity = target as ContactDetailActivity
                val numbers = activity.contact?.numbers
                // Returning early for a missing contact or an empty number list also guarantees
                // that the !! on the next line succeeds.
                if (numbers.isNullOrEmpty()) return
                val n = activity.contact!!.numbers
                if (n.size == 1) {
                    ViewUtils.dial(activity, n.first().number)
                } else if (n.size > 1) {
                    // With several numbers, the first one marked primary is called at once; for
                    // example, with numbers A, B (primary) and C, B is called.
                    val primary = n.firstOrNull { it.isPrimary }
                    if (primary != null) {
                        ViewUtils.dial(activity, primary.number)
                    } else {
                        val inputArray = n.map { it.number }.toTypedArray()
                        // Only when no number is primary does the user choose, in a non-cancelable
                        // dialog whose selection goes to StartCallAction.
                        val dialogInit = NumberPickerDialog(activity, inputArray, StartCallAction(activity, 1))
                        val builder = MaterialAlertDialogBuilder(activity, R.style.StypeErrorDialog)
                        builder.setCancelable(false)
                        dialogInit.invoke(builder)
                        builder.create().show()
                    }
                }
            }

            // If the fragment is detached, activity is null and the click does nothing.
            1 -> (target as VoicemailFragment).activity?.finishAndRemoveTask()

            2 -> (target as JoltProPackages).selectTab(0, true)

            3 -> {
                val intro = target as CallStatusIntro
                // The account options sheet; WelneDexClickListener answers its logout, delete and
                // share rows.
                val choice = OptionsSheet()
                choice.listener = WelneDexClickListener(intro)
                choice.show(intro.supportFragmentManager, "call_status_option")
            }

            4 -> {
                val activity = target as ReferralActivity
                // Missing referral data or a missing link becomes an empty string, and an empty
                // link skips both the analytics event and the copy.
                val referralLink = activity.getReferralData()?.referralLink ?: ""
                if (referralLink.isNotEmpty()) {
                    ViewUtils.logEvent(AnalyticsEvent("REFERRAL_INVITE_COPIED"))
                    activity.copyToClipboard(referralLink, activity.getString(R.string.invite_link_copied))
                }
            }

            // Only the image path is passed; the remaining parameters keep their defaults.
            5 -> (target as AssignContactContentPicker).saveAssignment(
                type = "",
            )

            else -> (target as () -> Any?).invoke()
        }
    }
}
