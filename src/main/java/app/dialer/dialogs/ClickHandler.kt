/*
 * One click listener serves several screens, and the integer action code picks what a click does.
 * Each branch first casts the stored target to the type that branch expects. Code 0 deletes a
 * character from the dialer input, codes 1 to 4 forward to a sheet, a step page, a category picker
 * and the restore screen, and every other code closes a message sheet. A target of the wrong type
 * for its code throws ClassCastException at click time rather than at construction.
 */
package app.dialer.dialogs

import android.content.Intent
import android.text.SpannableStringBuilder
import android.view.View
import core.AppContextHolder
import utils.AnalyticsEvent
import utils.ViewUtils
import app.backup.putPreferenceValue
import app.contactpicker.CategoryPickSheet
import app.contactpicker.MessageSheet
import app.sheets.ActionSheet
import app.steps.StepHost
import app.steps.StepPage
import biz.obretia.callingtunes.modules.dialer.fragments.DialerFragment
import com.zenvovo.phoneapp.modules.dialer.activities.DialerActivityv2
import com.zenvovo.phoneapp.ui.activities.JoltProPackages
import com.zenvovo.phoneapp.ui.activities.background.AddCategories
import com.zenvovo.phoneapp.ui.activities.backup.RestoreBackupActivity

/**
 * Only the action code sets the target's expected type, for example 0 needs a DialerFragment and 4
 * needs a RestoreBackupActivity.
 */
class ClickHandler(private val target: Any, private val action: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (action) {
            0 -> {
                // Removes the character before the cursor, or the last character when there is no cursor
                val fragment = target as DialerFragment
                val selectionEnd = fragment.binding.dialedNumber.selectionEnd
                // A selection end of 0 means the cursor sits before the first character, so there
                // is nothing to delete and the click does nothing.
                if (selectionEnd != 0) {
                    if (selectionEnd > 0) {
                        val builder = SpannableStringBuilder(fragment.binding.dialedNumber.text)
                        // Example: with text 5551 and the cursor at 4, the range 3 to 4 is
                        // removed, leaving 555 with the cursor placed at 3.
                        val start = selectionEnd - 1
                        builder.replace(start, selectionEnd, "")
                        fragment.binding.dialedNumber.setText(builder)
                        // Setting new text resets the cursor, so it is put back where the deleted
                        // character was.
                        fragment.binding.dialedNumber.setSelection(start)
                        // The fragment is told the new code after every deletion so its state
                        // follows the field.
                        fragment.dialCode(fragment.binding.dialedNumber.text.toString())
                    } else {
                        // Text made only of spaces fails this check after trimming and is left
                        // unchanged.
                        if (fragment.binding.dialedNumber.text.toString().trim().length >= 1) {
                            val current = fragment.binding.dialedNumber.text.toString()
                            val shortened =
                                current.substring(0, fragment.binding.dialedNumber.text.toString().length - 1)
                            fragment.binding.dialedNumber.setText(shortened)
                            fragment.dialCode(shortened)
                        }
                    }
                }
            }
            1 -> {
                val sheet = target as ActionSheet
                sheet.listener?.onAction()
            }
            2 -> {
                val page = target as StepPage
                // The host moves on only when the page allows it, otherwise the click is ignored.
                if (page.canProceed(1)) {
                    (page.host as StepHost).proceed()
                }
            }
            3 -> {
                val addCategories = target as AddCategories
                CategoryPickSheet(addCategories).show(addCategories.supportFragmentManager, "choose_where")
            }
            4 -> {
                val activity = target as RestoreBackupActivity
                ViewUtils.logEvent(AnalyticsEvent("SKIP_RESTORE"))
                // If no application is held, the intro flag is not saved, but the app still goes
                // on to the dialer.
                val application = AppContextHolder.application
                if (application != null) {
                    ViewUtils.sharedPreferences(application)
                        .putPreferenceValue("INTRO_SHOWN", true)
                }
                activity.startActivity(Intent(activity, DialerActivityv2::class.java))
                // Finishing the whole task affinity clears the restore screen and the screens
                // beneath it, so Back cannot return to them.
                activity.finishAffinity()
            }
            else -> {
                // Any action code not matched above lands here, so it needs a MessageSheet target.
                val messageSheet = target as MessageSheet
                messageSheet.dismiss()
                messageSheet.startActivity(
                    Intent(messageSheet.activity, JoltProPackages::class.java)
                )
            }
        }
    }
}
