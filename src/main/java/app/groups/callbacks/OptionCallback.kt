/*
 * Callback whose behavior depends on kind, with its three stored values cast to different types in
 * each branch. For kind 0, the argument is an index into a list of contact sources, and a
 * ContactTaskSupplier task runs for that source, the group name and the fragment. Any other kind
 * treats the argument as a dialog builder and fills it with the NotesActivity reminder choices.
 * Every cast is unchecked, so values of the wrong type throw ClassCastException.
 */
package app.groups.callbacks

import contacts.ContactSource
import com.google.android.material.dialog.MaterialAlertDialogBuilder as AlertDialogBuilder
import app.callbacks3.ContactTaskSupplier
import app.notes.reminder.ReminderOptionClickListener
import com.zenvovo.phoneapp.R
import com.zenvovo.phoneapp.modules.dialer.fragments.groups.GroupsFragment
import com.zenvovo.phoneapp.ui.activities.notes.NotesActivity
import utils.ViewUtils
import unnamed.DialogClickListener
import unnamed.DialogOrLineFunction
import java.io.Serializable

class OptionCallback(
        private val kind: Int,
        private val primary: Any?,
        private val secondary: Any?,
        private val tertiary: Serializable
    ) : (Any?) -> Unit {

    override fun invoke(it: Any?) {
        when (kind) {
            0 -> {
                val sources = primary as ArrayList<ContactSource>
                val fragment = secondary as GroupsFragment
                val groupName = tertiary as String
                // The index must lie within 0 to sources.size - 1, otherwise an
                // IndexOutOfBoundsException is thrown.
                val contactSource = sources[it as Int]
                ViewUtils.runTask(
                    ContactTaskSupplier(
                        1,
                        groupName,
                        fragment,
                        contactSource
                    )
                )
            }
            else -> {
                val activity = primary as NotesActivity
                val timerListStr = secondary as List<String>
                val timerValues = tertiary as List<Long>
                val builder = it as AlertDialogBuilder
                builder.setTitle(activity.getString(R.string.label_remind_me))
                // Labels and values are matched by position, so the listener receives both lists
                // and they must be the same length and order.
                builder.setItems(
                    timerListStr.toTypedArray(),
                    ReminderOptionClickListener(timerListStr, activity, timerValues))
                // Only title, items and the negative button are set here; the caller creates and
                // shows the dialog.
                builder.setNegativeButton(
                    activity.getString(R.string.label_cancel),
                    DialogClickListener(DialogOrLineFunction(0), 0)
                )
            }
        }
    }
}
