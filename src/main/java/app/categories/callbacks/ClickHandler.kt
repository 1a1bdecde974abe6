/*
 * Invoked with a builder before it is shown; the caller shows the dialog afterwards.
 */
package app.categories.callbacks

import androidx.lifecycle.lifecycleScope
import app.dialer.viewmodel.DeleteJoltNotesListCoroutine
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.zenvovo.phoneapp.R
import com.zenvovo.phoneapp.ui.activities.notes.NotesActivity
import kotlinx.coroutines.launch

/**
 * Fills the note screen's delete confirmation (kind 2): delete removes the open note and closes the
 * screen, cancel only closes the dialog.
 */
class ClickHandler(val activity: NotesActivity, val kind: Int) : (MaterialAlertDialogBuilder) -> Unit {
    override fun invoke(builder: MaterialAlertDialogBuilder) {
        builder.setTitle(R.string.menu_notes_delete)
        builder.setPositiveButton(R.string.delete) { _, _ ->
            activity.lifecycleScope.launch {
                // The delete runs in lifecycleScope and gets the open note as a one-item list.
                activity.viewModel.DeleteJoltNotesListCoroutine(listOf(activity.note))
                // finish() follows the suspending delete, so the screen closes only once that call
                // returns; if it throws, the screen stays open.
                activity.finish()
            }
        }
        builder.setNegativeButton(R.string.cancel) { dialog, _ -> dialog.dismiss() }
    }
}
