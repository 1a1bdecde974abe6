/*
 * Adds content to an alert dialog builder or runs a batch delete, depending on the captured kind,
 * and casts the two captured values and the invoke argument for each branch.
 * RecentTabDialogDispatcher creates a non-cancelable builder for a call that is not blocked, runs
 * kind 0 on it and then shows it. Pressing the positive button then runs ProfileDialogAction kind
 * 0 on the same fragment and call.
 */
package app.fragments

import app.models.CallEntry
import com.google.android.material.dialog.MaterialAlertDialogBuilder as AlertDialogBuilder
import androidx.sqlite.SQLiteConnection as DatabaseConnection
import biz.obretia.ctunesdialer.fragments.RecentTabFragment
import app.dao.NoteDaoImpl as NoteAdapter
import app.contacts.JoltNotes
import unnamed.CancelActionFactory as DefaultButtonHandler
import unnamed.DialogClickListener
import unnamed.DialogHelper

/**
 * Kind 0: fills the delete dialog for a recent call; its positive button deletes the call.
 * Other kinds: deletes the captured items through the note adapter's repository.
 */
class RecentTabDeleteDialogAction(
    private val kind: Int,
    private val adapter: Any,
    private val selection: Any
) : (Any?) -> Unit {
    override fun invoke(dialogHandle: Any?) {
        when (kind) {
            0 -> {
                val fragment = adapter as RecentTabFragment
                val call = selection as CallEntry
                val dialog = dialogHandle as AlertDialogBuilder
                dialog.setMessage(fragment.getString(2132082856))
                val positiveLabel = fragment.getString(2132083984)
                // The listener wraps ProfileDialogAction kind 0, which deletes the call by number
                // and refreshes the recents.
                dialog.setPositiveButton(
                    positiveLabel,
                    DialogClickListener(ProfileDialogAction(0, fragment, call), 0),
                )
                val negativeLabel = fragment.getString(2132082979)
                DialogHelper.setupButton(
                    DefaultButtonHandler.create(negativeLabel, "getString(...)"),
                    0,
                    dialog,
                    negativeLabel
                )
            }
            else -> {
                val noteAdapter = adapter as NoteAdapter
                val items = selection as MutableList<JoltNotes>
                // Here the invoke argument must be an SQLite connection, and the whole list goes
                // to handleMultiple in one call.
                noteAdapter.deletionAdapter.handleMultiple(
                    dialogHandle as DatabaseConnection,
                    items,
                )
            }
        }
    }
}
