/*
 * Handles clicks for several screens, choosing one action by actionId and casting target to the
 * type that action expects. Ids 0 to 6 each expect one screen type, and any other id expects a
 * PromptSheet. A target of the wrong type makes the cast throw ClassCastException. The dialog
 * branches build a non-cancelable alert builder, pass it to a function object that fills in its
 * contents, and then create and show it.
 */
package app.calls

import android.content.Intent
import android.view.View
import utils.AnalyticsEvent
import utils.logEvent
import app.contactpicker.PromptSheet
import app.dao.SettingsDialogLambda as CardActionDialog
import app.callbacks2.SettingsResultFunction as CustomTimeDialogAction
import app.incall.support.SpannableFactory
import app.incall.ui.InCallFragment
import profilesheet.ProfileCategorySheet
import com.google.android.material.dialog.MaterialAlertDialogBuilder as AlertDialogBuilder
import utils.sendMessage
import biz.obretia.callingtunes.modules.dialer.activities.CallHistory
import com.zenvovo.phoneapp.R
import com.zenvovo.phoneapp.modules.welvitro.activities.EditProfileActivity
import com.zenvovo.phoneapp.modules.dialer.activities.DialerActivityv2
import com.zenvovo.phoneapp.modules.incallui.Fragments.DialpadFragment
import com.zenvovo.phoneapp.ui.activities.backup.GoogleDriveBackup
import com.zenvovo.phoneapp.ui.activities.callstatus.CallStatusIntro

class EditActionClickListener(val target: Any,
                              val actionId: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (actionId) {
            0 -> {
                val history = target as CallHistory
                // The safe call yields null when entry is null, so the !! throws
                // NullPointerException if either entry or its number is missing.
                history.sendMessage(history.entry?.number!!)
            }
            1 -> {
                val fragment = target as InCallFragment
                fragment.callbacks?.remindMe(v)
            }
            2 -> {
                val activity = target as EditProfileActivity
                val custom = activity.actionLabels
                // The dialog opens only when actionLabels is neither null nor empty. Otherwise the
                // click does nothing.
                if (!custom.isNullOrEmpty()) {
                    val message = CustomTimeDialogAction(activity, 0)
                    val builder = AlertDialogBuilder(activity, R.style.localAlertDialogTheme)
                    // A non-cancelable dialog ignores back presses and touches outside it, so it
                    // can only be closed from its own contents.
                    builder.setCancelable(false)
                    message(builder)
                    builder.create().show()
                }
            }
            3 -> {
                val sheet = target as ProfileCategorySheet
                // The sheet is dismissed before the event is passed to its host activity.
                sheet.dismiss()
                sheet.activity.onEventSelected(ProfileCategorySheet.ProfileEvent.EditEvent())
            }
            4 -> {
                val activity = target as DialerActivityv2
                activity.startActivity(Intent(activity, CallStatusIntro::class.java))
            }
            5 -> { // Dialpad
                val fragment = target as DialpadFragment
                // Any exception, including the NullPointerException from digits!! when the view is
                // null, is printed and swallowed, so it does not reach the click dispatcher.
                try {
                    val s: String = fragment.digits!!.text.toString()
                    if (s.isNotEmpty()) {
                        // Drops the last character, for example "5551" becomes "555". The cursor
                        // is then placed at the end of the shortened text.
                        val str: String = s.substring(0, s.length - 1)
                        if (str != s) {
                            fragment.digits!!.setText(SpannableFactory.createSpannable(str))
                            fragment.digits?.setSelection(str.length)
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            6 -> {
                val backup = target as GoogleDriveBackup
                val message = CardActionDialog(backup, 2)
                val builder = AlertDialogBuilder(backup, R.style.localAlertDialogTheme)
                builder.setCancelable(false)
                message(builder)
                builder.create().show()
            }
            else -> {
                val sheet = target as PromptSheet
                // The cancellation is logged as an analytics event before the sheet is dismissed.
                logEvent(AnalyticsEvent("CS_SHARE_CANCELLED"))
                sheet.dismiss()
            }
        }
    }
}
