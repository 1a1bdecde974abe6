/*
 * Dispatches on kind to one of four unrelated jobs, casting target and the invoke argument
 * differently in each branch, so kind and target type must match. Kind 0 installs a fresh
 * recent-calls adapter and divider on the contact call history list. Kind 1 reads at most one
 * assigned-contacts row for a contact id through an SQLite connection and returns it or null. Kind
 * 2 finishes the troubleshoot activity's task affinity. Other kinds open a contact from the notes
 * screen. Every branch except kind 1 returns Unit.
 */
package app.calls

import android.app.Activity
import biz.obretia.callingtunes.modules.dialer.activities.ContactCallHistory
import app.models.CallEntry
import com.zenvovo.phoneapp.data.model.AssignedContacts
import com.zenvovo.phoneapp.ui.activities.TroubleshootActivity
import com.zenvovo.phoneapp.ui.activities.notes.NotesActivity
import androidx.sqlite.SQLiteConnection
import androidx.room.util.getColumnIndexOrThrow
import decoration.ManagedCallsDivider
import navigation.ContactLauncher
import app.contacts.CallerInfo
import app.dialer.adapters.RecentCallsAdapter
import java.util.ArrayList

class ActionDispatcher(
    val target: Any?,
    val kind: Int,
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? =
        when (kind) {
            0 ->
                (target as ContactCallHistory).run {
                    // A null list stays null through the safe call below and is submitted as null.
                    val entries = p1 as ArrayList<CallEntry>?
                    val recentCallsAdapter = RecentCallsAdapter(this, false, RecentCallDialogShower(this))
                    // The activity's adapter field and the RecyclerView must hold the same
                    // instance, because CallRemovalAction later edits the list through that field.
                    adapter = recentCallsAdapter
                    binding.recyclerView.adapter = recentCallsAdapter
                    // toList copies the entries, so later changes to the incoming list do not
                    // reach the submitted one.
                    adapter.submitList(entries?.toList())
                    // Clears every existing decoration first, so repeated calls leave exactly one
                    // divider instead of stacking them.
                    while (binding.recyclerView.itemDecorationCount > 0) {
                        binding.recyclerView.removeItemDecorationAt(0)
                    }
                    val managedCallsDivider = ManagedCallsDivider(adapter)
                    binding.recyclerView.addItemDecoration(managedCallsDivider)
                    // Links the new divider to data changes on this adapter through a
                    // DecorationObserver.
                    adapter.registerAdapterDataObserver(DecorationObserver(managedCallsDivider))
                    Unit
                }
            1 -> {
                // The contact id to look up; it may be null.
                val uId = target as String?
                val statement =
                    (p1 as SQLiteConnection)
                        .prepare(
                            "SELECT * FROM assignedcontacts where contact_id =? limit 1",
                        )
                // The finally block closes the statement even when a column lookup or the step
                // throws.
                try {
                    // Binding NULL means `contact_id = ?` compares with NULL, which SQL never
                    // treats as true, so a null id always yields no row and a null result.
                    if (uId == null) {
                        statement.bindNull(1)
                    } else {
                        statement.bindText(1, uId)
                    }
                    // Columns are resolved by name before stepping; a missing column makes
                    // getColumnIndexOrThrow throw instead of reading a wrong index.
                    val dbId = getColumnIndexOrThrow(statement, "db_id")
                    val storedName = getColumnIndexOrThrow(statement, "contact_name")
                    val storedNumber = getColumnIndexOrThrow(statement, "contact_number")
                    val contactId = getColumnIndexOrThrow(statement, "contact_id")
                    val type = getColumnIndexOrThrow(statement, "type")
                    val categoryName = getColumnIndexOrThrow(statement, "categoryName")
                    val mediaPath = getColumnIndexOrThrow(statement, "mediaPath")
                    val mediaType = getColumnIndexOrThrow(statement, "mediaType")
                    val ringingType = getColumnIndexOrThrow(statement, "ringingType")
                    val ringingMediaPath = getColumnIndexOrThrow(statement, "ringingMediaPath")
                    val datetime = getColumnIndexOrThrow(statement, "datetime")
                    val assignedType = getColumnIndexOrThrow(statement, "assignedType")
                    val groupId = getColumnIndexOrThrow(statement, "groupId")
                    // step returns false when no row matches, and limit 1 means at most one row is
                    // ever read.
                    if (statement.step()) {
                        // Every text column is forced non-null with !!, so a stored NULL in any of
                        // them throws NullPointerException. datetime and groupId are read directly
                        // as longs.
                        AssignedContacts(
                            (if (statement.isNull(dbId)) null else statement.getText(dbId))!!,
                            (if (statement.isNull(storedName)) null else statement.getText(storedName))!!,
                            (if (statement.isNull(storedNumber)) null else statement.getText(storedNumber))!!,
                            (if (statement.isNull(contactId)) null else statement.getText(contactId))!!,
                            (if (statement.isNull(type)) null else statement.getText(type))!!,
                            (if (statement.isNull(categoryName)) null else statement.getText(categoryName))!!,
                            (if (statement.isNull(mediaPath)) null else statement.getText(mediaPath))!!,
                            (if (statement.isNull(mediaType)) null else statement.getText(mediaType))!!,
                            (if (statement.isNull(ringingType)) null else statement.getText(ringingType))!!,
                            (if (statement.isNull(ringingMediaPath)) null else statement.getText(ringingMediaPath))!!,
                            statement.getLong(datetime),
                            (if (statement.isNull(assignedType)) null else statement.getText(assignedType))!!,
                            statement.getLong(groupId),
                        )
                    } else {
                        null
                    }
                } finally {
                    // Closing runs whether a row was found or not.
                    statement.close()
                }
            }

            2 -> {
                val activity: Activity = target as TroubleshootActivity
                // finishAffinity finishes this activity and the activities below it in the task
                // that share its affinity.
                activity.finishAffinity()
                Unit
            }

            else -> {
                val notesActivity = target as NotesActivity
                val callerInfo = p1 as CallerInfo
                // Only the caller's name is handed to ContactLauncher; the number in CallerInfo is
                // unused here.
                ContactLauncher.open(callerInfo.name, notesActivity)
                Unit
            }
        }
}
