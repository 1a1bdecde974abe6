/*
 * Click listener whose actionId picks one of five actions, each casting target to the type it
 * needs. 0 opens a 12-hour picker seeded from the edit screen's endTime, creating endTime on first
 * use, and EditProfileIntervalTimeSetListener writes the choice back. 1 sets the full-screen
 * incoming-call style. 2 opens the assigned-contacts list. 3 cancels the trimmer's transformer,
 * dismisses its dialog and finishes the activity. Any other id closes the category sheet and
 * reports Accept.
 */
package app.callbacks2

import android.app.TimePickerDialog
import android.content.Intent
import android.view.View
import com.zenvovo.phoneapp.modules.welvitro.activities.EditProfileActivity
import com.zenvovo.phoneapp.ui.activities.DisplayIncomingCallAsActivity
import com.zenvovo.phoneapp.ui.activities.background.Backgrounds
import com.zenvovo.phoneapp.ui.activities.background.ViewAllAssignedContacts
import com.zenvovo.phoneapp.ui.activities.trimmer.ActAudioTrimmer
import app.contactpicker.CategoryPickSheet
import java.util.Calendar

/**
 * Click listener shared by several screens; [actionId] selects the action run on [target].
 */
class ScreenActionClickListener(
    val target: Any,
    val actionId: Int,
) : View.OnClickListener {

    override fun onClick(view: View?) {
        // A target whose type does not match actionId makes the cast throw ClassCastException.
        when (actionId) {
            0 -> {
                val ep = target as EditProfileActivity
                @Suppress("UNUSED_VARIABLE")
                val cap = EditProfileActivity.DEFAULT_INDEX
                // Without this, the !! reads below would throw on the first open.
                if (ep.endTime == null) {
                    ep.endTime = Calendar.getInstance()
                }
                val listener = EditProfileIntervalTimeSetListener(activity = ep)
                TimePickerDialog(
                    ep, listener,
                    ep.endTime!!.get(Calendar.HOUR_OF_DAY),
                    ep.endTime!!.get(Calendar.MINUTE),
                    false,
                ).show()
            }
            1 -> {
                val da = target as DisplayIncomingCallAsActivity
                da.setCallStyle("DISPLAY_FULL_SCREEN")
            }
            2 -> {
                val b = target as Backgrounds
                b.startActivity(Intent(b, ViewAllAssignedContacts::class.java))
            }
            3 -> {
                val trimmer = target as ActAudioTrimmer
                @Suppress("UNUSED_VARIABLE")
                val cap = ActAudioTrimmer.REQUEST_CODE
                // The transformer is cancelled and the dialog dismissed before finish, so neither
                // stays tied to a finished activity. Null ones are skipped.
                trimmer.transformer?.cancel()
                trimmer.dialog?.dismiss()
                trimmer.finish()
            }
            else -> {
                // Every id outside 0 to 3, negatives included, lands here and needs a
                // CategoryPickSheet target.
                val sheet = target as CategoryPickSheet
                @Suppress("UNUSED_VARIABLE")
                val cap = CategoryPickSheet.DEFAULT_ARG
                sheet.dismiss()
                sheet.listener?.onChoice(CategoryPickSheet.Choice.Accept)
            }
        }
    }
}
