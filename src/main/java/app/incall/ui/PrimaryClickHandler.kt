/*
 * Routes view clicks to one of six screens, chosen by the integer action given at construction,
 * casting the target to the type that action expects. Branches either open another screen, show a
 * non-cancelable choice dialog built by a separate configurator, or dismiss a screen and notify
 * its listener. The dialer branch forwards the same view to MenuClickListener when the current
 * destination is not a call list, so one button serves two roles. No state is kept between clicks.
 */
package app.incall.ui

import com.google.android.material.dialog.MaterialAlertDialogBuilder

import android.content.Intent
import android.view.View
import app.callbacks3.DialogFilterConfigurator
import app.contactpicker.ChoiceFragment
import helpers.RemoteConfig as TimeFormatter
import app.groups.callbacks.OptionCallback
import utils.ViewUtils
import com.zenvovo.phoneapp.R
import com.zenvovo.phoneapp.data.model.getCallFilters
import com.zenvovo.phoneapp.modules.dialer.activities.DialerActivityv2
import com.zenvovo.phoneapp.ui.activities.backup.GoogleDriveBackup
import com.zenvovo.phoneapp.ui.activities.backup.RestoreBackupActivity
import com.zenvovo.phoneapp.ui.activities.layout.LayoutActivity
import com.zenvovo.phoneapp.ui.activities.notes.NotesActivity
import com.zenvovo.phoneapp.ui.fragments.CustomizeCallScreen
import java.util.Calendar

/**
 * Any action outside 0 to 4 is treated as CustomizeCallScreen.
 */
class PrimaryClickHandler(val target: Any, val action: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (action) {
            0 -> (target as InCallFragment).run {
                // The flag is cleared before the layout is hidden, and the listener is notified
                // last; a missing listener is skipped.
                showFullLayout = false
                setFullLayoutVisible(false)
                listener?.onDismiss()
            }

            1 -> (target as DialerActivityv2).run {
                // The filter dialog appears only on the calls list or home destination.
                if (getCurrentDestinationId() == R.id.callsListFragment || getCurrentDestinationId() == R.id.home_fragment) {

                    val options = getCallFilters()
                    // Labels are mapped in order, so label i belongs to options[i].
                    val configurator = DialogFilterConfigurator(0, this, options.map { getString(it.title) }.toTypedArray(), options)
                    val builder = MaterialAlertDialogBuilder(this, 2132148731)
                    // Not cancelable, so the back key and outside touches do not close it.
                    builder.setCancelable(false)
                    configurator.invoke(builder)
                    builder.create().show()
                } else {
                    MenuClickListener(this, 1).onClick(view)
                }
            }

            2 -> (target as GoogleDriveBackup).run {
                val restoreActivity = Intent(this, RestoreBackupActivity::class.java)
                startActivity(restoreActivity)
            }

            3 -> (target as NotesActivity).run {
                // When nothing has focus, a fresh View is passed so the call still has a view to
                // use.
                ViewUtils.hideKeyboard(this, this.currentFocus ?: View(this))
                val reminders = ArrayList<Long>()
                val reminderStrings = ArrayList<String>()


                // Offers one hour from now, tomorrow at 09:00 and seven days ahead at 09:00: at
                // Monday 14:30 that gives Monday 15:30, Tuesday 09:00 and next Monday 09:00.
                // Milliseconds are not reset.
                val cal1 = Calendar.getInstance()
                cal1.add(Calendar.HOUR_OF_DAY, 1)
                reminderStrings.add(getString(2132083896, ViewUtils.formatTime(this, cal1.timeInMillis)))

                val cal2 = Calendar.getInstance().apply {
                    add(Calendar.DAY_OF_WEEK, 1)
                    set(Calendar.HOUR_OF_DAY, 9)
                    set(Calendar.MINUTE, 0)
                    set(Calendar.SECOND, 0)
                }

                reminderStrings.add(getString(2132084595, ViewUtils.formatTime(this, cal2.timeInMillis)))

                val cal3 = Calendar.getInstance().apply {
                    add(Calendar.DAY_OF_WEEK, 7)
                    set(Calendar.HOUR_OF_DAY, 9)
                    set(Calendar.MINUTE, 0)
                    set(Calendar.SECOND, 0)
                }

                // Only the week-ahead label carries a date, via TimeFormatter; the first two show
                // the time alone.
                reminderStrings.add(getString(2132084724, TimeFormatter.formatDateTime(this, cal3.timeInMillis)))
                // This fourth label has no timestamp, so reminderStrings holds four entries while
                // reminders holds three.
                reminderStrings.add(getString(2132083029))
                reminders.add(cal1.timeInMillis)
                reminders.add(cal2.timeInMillis)
                reminders.add(cal3.timeInMillis)


                val optionCallback = OptionCallback(1, this, reminderStrings, reminders)
                val builder = MaterialAlertDialogBuilder(this, 2132148731)
                builder.setCancelable(false)
                optionCallback.invoke(builder)
                builder.create().show()
            }

            4 -> (target as ChoiceFragment).run {
                // The fragment is dismissed before the callback runs; a null callback skips the
                // notification.
                dismissAllowingStateLoss()
                callback?.onChoice(ChoiceFragment.ChoiceAction.DeclineAction)
            }

            else -> (target as CustomizeCallScreen).run {
                // requireContext throws if the fragment is not attached.
                val activity = Intent(requireContext(), LayoutActivity::class.java)
                startActivity(activity)
            }
        }
    }
}
