package app.fragments

import app.models.CallEntry
import com.google.android.material.dialog.MaterialAlertDialogBuilder as AlertDialogBuilder
import biz.obretia.ctunesdialer.fragments.RecentTabFragment
import com.zenvovo.phoneapp.ui.activities.notes.NotesActivity
import app.ui.binding.RecyclerListBinding
import app.ui.wrappers.ActiveProfileQuery
import unnamed.CancelActionFactory as DefaultButtonHandler
import unnamed.DialogClickListener
import unnamed.DialogHelper

/**
 * Kind 0: fills a recent-call dialog whose positive button removes the call from the recents.
 * Other kinds: fills a cancelable notes dialog with a title, the captured layout and an OK button.
 */
class NoteLayoutDialogAction(
    private val kind: Int,
    private val adapter: Any,
    private val activity: Any
) : (Any?) -> Unit {
    override fun invoke(dialogHandle: Any?) {
        when (kind) {
            0 -> {
                val fragment = adapter as RecentTabFragment
                val call = activity as CallEntry
                val dialog = dialogHandle as AlertDialogBuilder
                // The positive button removes the call from the recents via
                // FavouriteNumberDialogAction kind 0, which deletes its rows from the call log.
                dialog.setMessage(fragment.getString(2132082916))
                val positiveLabel = fragment.getString(2132084743)
                dialog.setPositiveButton(
                    positiveLabel,
                    DialogClickListener(FavouriteNumberDialogAction(0, fragment, call), 0),
                )
                val negativeLabel = fragment.getString(2132084094)
                DialogHelper.setupButton(
                    DefaultButtonHandler.create(negativeLabel, "getString(...)"),
                    0,
                    dialog,
                    negativeLabel
                )
            }
            else -> {
                val notesActivity = adapter as NotesActivity
                val recyclerListBinding = activity as RecyclerListBinding
                val dialog = dialogHandle as AlertDialogBuilder
                // Unlike the recent-call dialogs, this one may be dismissed by back or an outside
                // tap.
                dialog.setCancelable(true)
                dialog.setTitle(notesActivity.getString(2132083127))
                // Hands the binding's RecyclerView to the dialog as its body. A view that already
                // has a parent cannot be added again.
                dialog.setView(recyclerListBinding.rootView)
                val positiveLabel = notesActivity.getString(2132083061)
                dialog.setPositiveButton(positiveLabel, DialogClickListener(ActiveProfileQuery(1), 0))
            }
        }
    }
}
