/*
 * Handles one button click per type across several screens: opening subscriptions, ignoring from
 * the swipe-up answer screen, clearing a note reminder, acting on a ringtone issue, dismissing a
 * message dialog and opening call-button options; target is cast inside each branch.
 */
package app.callbacks3

import android.content.Intent
import android.view.View
import app.dialer.calls.AppUtils

class MultiViewClickListener(val target: Any?, val type: Int) : View.OnClickListener {
     override fun onClick(v: View) {
         when (type) {
             0 -> { val activity = target as com.zenvovo.phoneapp.modules.dialer.activities.DialerActivityv2; activity.startActivity(Intent(activity, com.zenvovo.phoneapp.ui.activities.SubscriptionsActivity::class.java)) }
             1 -> { val fragment = target as com.zenvovo.phoneapp.modules.dialer.fragments.answeringpackage.SwipeUp; fragment.listener?.onIgnore() }
             // Zero stands for no reminder; the button is refreshed after the field changes so it
             // reflects the cleared value.
             2 -> { val activity = target as com.zenvovo.phoneapp.ui.activities.notes.NotesActivity; activity.note.reminderTimeMillis = 0L; activity.updateRemoveReminderButton() }
             // With no issues known the list is refreshed; otherwise only the first issue is acted
             // on, and ids other than the two checked do nothing.
             3 -> { val activity = target as com.zenvovo.phoneapp.ui.activities.sounds.RingtoneSettingActivity; val list = activity.issues; if (list.isEmpty()) activity.updateIssues() else { val issue = list.first() as app.ui.sounds.IssueItem; if (issue.id == "RINGER_SYSTEM") activity.startActivity(Intent(activity, com.zenvovo.phoneapp.ui.activities.sounds.AppRingerActivity::class.java)) else if (issue.id == "WRITE_SETTINGS") AppUtils.openWriteSettings(activity) } 
             }
             // fragment.dismiss() runs even when no listener is set.
             4 -> { val fragment = target as app.contactpicker.MessageDialogFragment; fragment.dismiss(); fragment.listener?.onNegativeClickedClicked() }
             else -> { val fragment = target as com.zenvovo.phoneapp.ui.fragments.CustomizeCallScreen; fragment.startActivity(Intent(fragment.getActivity(), com.zenvovo.phoneapp.ui.activities.morecustomization.CallButtonsOption::class.java)) }
         }
     }
}
