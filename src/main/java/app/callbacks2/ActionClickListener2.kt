/*
 * Dispatches a view click to one of six screen actions, chosen by the integer kind fixed at
 * construction. The target is cast to whatever type that branch expects, so a kind paired with the
 * wrong target fails with ClassCastException only when the view is clicked. Kinds 0 to 4 each have
 * their own branch, and every other value falls through to the theme branch.
 */
package app.callbacks2

import android.app.DatePickerDialog
import android.content.Intent
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.answering.CallScreenFragment
import app.contactpicker.ThemeSettingsFragment as ContactPickerFragment
import com.zenvovo.phoneapp.modules.welvitro.activities.AddProfileActivity
import com.zenvovo.phoneapp.modules.dialer.activities.DialerActivityv2
import com.zenvovo.phoneapp.modules.dialer.activities.NotesActivity
import com.zenvovo.phoneapp.modules.dialer.fragments.groups.GroupsFragment
import com.zenvovo.phoneapp.ui.activities.background.AssignContactsBackground
import com.zenvovo.phoneapp.ui.activities.background.BackgroundPage
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import utils.ViewUtils
import java.util.Calendar

internal class ActionClickListener2(
    val target: Any,
    val kind: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val view = target as AddProfileActivity
                // The end date defaults to now when none is set. That same Calendar instance is
                // then read for the picker's initial year, month and day.
                if (view.endDateValue == null) view.endDateValue = Calendar.getInstance()
                // Calendar.MONTH is zero-based, and DatePickerDialog expects a zero-based month
                // too, so the value passes through unchanged. DatePickerListener receives the date
                // the user picks.
                val datePickerDialog = DatePickerDialog(
                    view, DatePickerListener(view),
                    view.endDateValue?.get(Calendar.YEAR)!!,
                    view.endDateValue?.get(Calendar.MONTH)!!,
                    view.endDateValue?.get(Calendar.DAY_OF_MONTH)!!,
                )
                // Setting the minimum to the current time keeps dates before today from being
                // picked.
                datePickerDialog.datePicker.minDate = System.currentTimeMillis()
                datePickerDialog.show()
            }

            1 -> {
                val dialerActivity = target as DialerActivityv2
                // Overlays are closed before the notes screen starts, so they are not left open
                // behind it.
                dialerActivity.closeOverlays()
                dialerActivity.startActivity(
                    Intent(
                        dialerActivity,
                        NotesActivity::class.java,
                    ),
                )
            }

            2 -> {
                val fragment = target as CallScreenFragment
                // The safe call means the click does nothing when no call listener is attached.
                fragment.callListener?.onEndAccept()
            }

            3 -> {
                val fragment = target as GroupsFragment
                // Runs in the fragment's lifecycle scope, so the work is cancelled when the
                // fragment is destroyed.
                // Hides the keyboard, then lets the dialer activity reload the contacts after a
                // short pause.
                fragment.lifecycleScope.launch {
                    ViewUtils.prepareFragment(fragment)
                    // The 300 ms pause follows prepareFragment. The refresh is skipped silently if
                    // the fragment's activity is not a DialerActivityv2.
                    delay(300)
                    (fragment.activity as? DialerActivityv2)?.refreshContacts()
                }
            }

            4 -> {
                val context = target as BackgroundPage
                context.startActivity(
                    Intent(
                        context,
                        AssignContactsBackground::class.java,
                    ),
                )
            }

            else -> {
                // Any kind outside 0 to 4, including a negative one, lands here.
                val fragment = target as ContactPickerFragment
                fragment.applyTheme(2)
            }
        }
    }
}
