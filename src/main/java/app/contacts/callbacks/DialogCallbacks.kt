/*
 * Dispatches one of several handlers by `kind`, casting `owner` and `value` to that handler's
 * types. Kind 0 groups event rows per raw contact id in a `SparseArray`. Kind 1 reads every note
 * row through a `SQLiteConnection` and returns them as a list. Kinds 2, 6 and the fallback only
 * set up a `MaterialAlertDialogBuilder` with a message and two buttons. Kind 3 opens a note for
 * editing, kind 4 refilters a group's contacts, and kind 5 collects category names.
 */
package app.contacts.callbacks

import android.app.Activity
import android.content.Intent
import android.database.Cursor
import android.os.Parcelable
import android.util.SparseArray
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.zenvovo.phoneapp.R
import com.zenvovo.phoneapp.data.model.Categories
import com.zenvovo.phoneapp.modules.dialer.activities.ContactDetailActivity
import com.zenvovo.phoneapp.modules.dialer.fragments.NotesSearchFragment
import com.zenvovo.phoneapp.modules.dialer.fragments.groups.GroupDetailFragment
import com.zenvovo.phoneapp.ui.activities.background.AddCategoriesVideos
import com.zenvovo.phoneapp.ui.activities.notes.NotesActivity
import com.zenvovo.phoneapp.ui.activities.trimmer.AudioRecorder
import contacts.ContactEntry as Event
import app.cursor.getIntValue
import app.cursor.getStringValue
import app.dao.NoteDaoImpl
import unnamed.DialogClickListener
import unnamed.RingerClickListener
import app.dialer.dialogs.CallDialogLambda
import app.dialer.dialogs.ProfileDialogLambda
import app.contacts.JoltNotes
import app.fragments.MultiActionLambda as DialogResult
import java.util.ArrayList

class DialogCallbacks(
    val owner: Any,
    val kind: Int,
) : (Any?) -> Any? {

    /**
     * Only kind 1 returns its own value, the notes list. Every other kind reaches the final
     * `return Unit`.
     */
    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> {
                val events = owner as SparseArray<ArrayList<Event>>
                val cursor = value as Cursor
                val id = cursor.getIntValue("raw_contact_id")
                val startDate = cursor.getStringValue("data1")
                val type = cursor.getIntValue("data2")
                // The first row for a raw contact id creates its list, and later rows append. A
                // contact with two event rows ends up with a list of two, in cursor order.
                if (events[id] == null) events.put(id, ArrayList())
                val event = Event(startDate, type)
                events[id]!!.add(event)
            }
            1 -> {
                // Loads all notes, newest first.
                val dao = owner as NoteDaoImpl
                val db = value as SQLiteConnection
                val c = db.prepare("SELECT * FROM jolt_notes_table order by id desc")
                try {
                    // All column indexes are looked up once before stepping. A missing column
                    // throws before any row is read.
                    val columnIndexId = getColumnIndexOrThrow(c, "id")
                    val columnIndexTitle = getColumnIndexOrThrow(c, "title")
                    val columnIndexNote = getColumnIndexOrThrow(c, "note")
                    val columnIndexNoteFrom = getColumnIndexOrThrow(c, "notesFrom")
                    val columnIndexReminderTimeMillis = getColumnIndexOrThrow(c, "reminderTimeMillis")
                    val columnIndexReminderType = getColumnIndexOrThrow(c, "reminderType")
                    val columnIndexReminderValue = getColumnIndexOrThrow(c, "reminderValue")
                    val columnIndexCalls = getColumnIndexOrThrow(c, "calls")
                    val columnIndexCallType = getColumnIndexOrThrow(c, "callType")
                    val columnIndexCallTime = getColumnIndexOrThrow(c, "callTimeInMillis")
                    val columnIndexCreatedOn = getColumnIndexOrThrow(c, "createdOn")
                    val columnIndexUpdatedOn = getColumnIndexOrThrow(c, "updatedOn")
                    val columnIndexNotified = getColumnIndexOrThrow(c, "notified")
                    val destination = ArrayList<JoltNotes>()
                    // Each `step()` moves to the next row until none remain. `!!` makes a NULL
                    // title, note, `notesFrom`, `reminderType` or `reminderValue` throw and abort
                    // the whole load. `notified` is true for any non-zero value, so 1 gives true
                    // and 0 gives false. A NULL calls column reaches the converter as null.
                    while (c.step()) {
                        destination.add(
                                JoltNotes(
                                    id = c.getLong(columnIndexId),
                                    title = (if (c.isNull(columnIndexTitle)) null else c.getText(columnIndexTitle))!!,
                                    note = (if (c.isNull(columnIndexNote)) null else c.getText(columnIndexNote))!!,
                                    notesFrom = (if (c.isNull(columnIndexNoteFrom)) null else c.getText(columnIndexNoteFrom))!!,
                                    reminderTimeMillis = c.getLong(columnIndexReminderTimeMillis),
                                    reminderType = (if (c.isNull(columnIndexReminderType)) null else c.getText(columnIndexReminderType))!!,
                                    reminderValue = (if (c.isNull(columnIndexReminderValue)) null else c.getText(columnIndexReminderValue))!!,
                                    calls = dao.callerInfoConverter.fromJson2(if (c.isNull(columnIndexCalls)) null else c.getText(columnIndexCalls)),
                                    callType = c.getLong(columnIndexCallType).toInt(),
                                    callTimeInMillis = c.getLong(columnIndexCallTime),
                                    createdOn = c.getLong(columnIndexCreatedOn),
                                    updatedOn = c.getLong(columnIndexUpdatedOn),
                                    notified = c.getLong(columnIndexNotified).toInt() != 0
                                )
                            )
                    }
                    return destination
                } finally {
                    // The statement is closed on both the normal return and any exception.
                    c.close()
                }
            }
            2 -> {
                val activity = owner as ContactDetailActivity
                val builder = value as MaterialAlertDialogBuilder
                val usMsg = activity.getString(R.string.we_will_remind)
                builder.setMessage(usMsg)
                val ContactDetailActivity = activity.getString(R.string.ok)
                // This kind only sets the message and buttons on the builder and does not show the
                // dialog. The positive button wraps `ProfileDialogLambda` with mode 2, and the
                // negative button wraps `DialogResult(0)`.
                builder.setPositiveButton(ContactDetailActivity, DialogClickListener(ProfileDialogLambda(activity, 2), 0))
                val dismiss = activity.getString(R.string.dismiss)
                builder.setNegativeButton(dismiss, RingerClickListener(DialogResult(0), 0))

            }
            3 -> {
                val fragment = owner as NotesSearchFragment
                val note = value as Any
                // Values that are not `JoltNotes` are ignored. A note is passed as a `Parcelable`
                // extra, with `NOTE_UPDATE` as the action extra.
                if (note is JoltNotes) {
                    val noteIntent = Intent(fragment.getContext(), NotesActivity::class.java)
                    noteIntent.putExtra("EXISTING_NOTE", note as Parcelable)
                    noteIntent.putExtra("NOTE_ACTION", "NOTE_UPDATE")
                    fragment.startActivity(noteIntent)
                }
            }
            4 -> {
                val fragment = owner as GroupDetailFragment
                val list = value as List<*>
                // The list contents are not read here; the call only triggers the fragment's own
                // filtering.
                fragment.filterContacts()
            }
            5 -> {
                val activity = owner as AddCategoriesVideos
                val list = value as List<Categories>
                // Names are appended in list order and existing entries are kept, so the same list
                // delivered twice adds every name twice.
                list.forEach {
                    activity.categoryNames.add(it.category_name)
                }
            }
            6 -> {
                val activity = owner as AudioRecorder
                val builder = value as MaterialAlertDialogBuilder
                builder.setTitle(R.string.cancel)
                // The title, message and buttons are set from string resources. The positive
                // button wraps `CallDialogLambda` with mode 6.
                builder.setMessage(activity.getString(2132084326))
                val title = activity.getString(2132084522)
                builder.setPositiveButton(title, DialogClickListener(CallDialogLambda(activity, 6), 0))
                val msg = activity.getString(R.string.cancel)
                builder.setNegativeButton(msg, RingerClickListener(DialogResult(0), 0))
            }
            else -> {
                // Any kind outside 0 to 6 lands here and needs only an `Activity` owner. The
                // positive button wraps `ProfileDialogLambda` with mode 6.
                val activity = owner as Activity
                val builder = value as MaterialAlertDialogBuilder
                builder.setTitle(activity.getString(2132084250))
                builder.setMessage(activity.getString(2132083885))
                val OkConfirmDialogLambda = activity.getString(R.string.yes)
                builder.setPositiveButton(OkConfirmDialogLambda, DialogClickListener(ProfileDialogLambda(activity, 6), 0))
                val title = activity.getString(R.string.dismiss)
                val currentTime = DialogResult(0);
                builder.setNegativeButton(title, RingerClickListener(currentTime, 0))
            }
        }
        return Unit

    }

}
