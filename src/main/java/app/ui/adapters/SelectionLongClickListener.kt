/*
 * Reports a long press on a note row to onSelectionChanged with its position and returns true to
 * consume the press; exceptions are printed and swallowed.
 */
package app.ui.adapters

import android.view.View

class SelectionLongClickListener(
    private val owner: NotesAdapter,
    private val holder: NotesAdapter.NoteViewHolder,
) : View.OnLongClickListener {
    override fun onLongClick(view: View): Boolean {
        try {
            owner.onSelectionChanged(holder.adapterPosition)
            Result.success(Unit)
        } catch (e: Exception) {
            e.printStackTrace()
            Result.failure<Unit>(e)
        }
        return true
    }
}
