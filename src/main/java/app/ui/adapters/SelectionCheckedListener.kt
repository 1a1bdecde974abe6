/*
 * Toggles the row's selection in NotesAdapter only for check changes the user pressed while
 * selection mode is on; changes set from code are ignored.
 */
package app.ui.adapters

import android.widget.CompoundButton

class SelectionCheckedListener(
    private val owner: NotesAdapter,
    private val holder: NotesAdapter.NoteViewHolder,
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(
        button: CompoundButton,
        isChecked: Boolean,
    ) {
        val adapter = owner
        if (button.isPressed && adapter.isSelectionMode) {
            adapter.toggleSelection(holder.adapterPosition)
        }
    }
}
