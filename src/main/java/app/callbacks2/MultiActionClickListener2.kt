/*
 * One click listener whose actionId picks one of five actions, each casting target to the type it
 * needs. 0 opens a 12-hour time picker seeded from the edit screen's startTime, and
 * EditProfileTimeSetListener writes the choice back. 1 passes the remind-me view to a call-answer
 * fragment's listener. 2 sets the banner incoming-call style. 3 opens the category list. Any other
 * id closes the category sheet and reports Skip.
 */
package app.callbacks2

import android.app.TimePickerDialog
import android.content.Intent
import android.view.View
import com.zenvovo.phoneapp.modules.welvitro.activities.EditProfileActivity
import com.zenvovo.phoneapp.ui.activities.DisplayIncomingCallAsActivity
import com.zenvovo.phoneapp.ui.activities.background.Backgrounds
import com.zenvovo.phoneapp.ui.activities.background.ViewAllCaegories
import app.contactpicker.CategoryPickSheet
import app.incall.ui2.CallAnswerFragment
import java.util.Calendar

/**
 * Click listener shared by several screens; [actionId] selects the action run on [target].
 */
class MultiActionClickListener2(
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
                // startTime is created on first use so the picker can read its hour and minute and
                // the callback can update it.
                if (ep.startTime == null) {
                    ep.startTime = Calendar.getInstance()
                }
                val listener = EditProfileTimeSetListener(activity = ep)
                // The false argument selects 12-hour mode with AM/PM.
                TimePickerDialog(
                    ep, listener,
                    ep.startTime!!.get(Calendar.HOUR_OF_DAY),
                    ep.startTime!!.get(Calendar.MINUTE),
                    false,
                ).show()
            }
            1 -> {
                val cf = target as CallAnswerFragment
                // binding must be non-null on click, while a null listener just skips the call.
                cf.listener?.remindMe(cf.binding!!.remindMe)
            }
            2 -> {
                val da = target as DisplayIncomingCallAsActivity
                da.setCallStyle("DISPLAY_BANNER")
            }
            3 -> {
                val b = target as Backgrounds
                b.startActivity(Intent(b, ViewAllCaegories::class.java))
            }
            else -> {
                val sheet = target as CategoryPickSheet
                @Suppress("UNUSED_VARIABLE")
                val cap = CategoryPickSheet.DEFAULT_ARG
                // The sheet is asked to close before its listener hears the Skip choice.
                sheet.dismiss()
                sheet.listener?.onChoice(CategoryPickSheet.Choice.Skip)
            }
        }
    }
}
