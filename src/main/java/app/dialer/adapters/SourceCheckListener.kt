/*
 * Flips a source's selection using the checked state captured at bind time. An unchecked source's
 * hash code is added to selectedIds and a checked one's is removed, and the rebind installs a
 * listener holding the new state.
 */
package app.dialer.adapters

import android.view.View
import contacts.ContactSource

class SourceCheckListener(
    val listener: ContactSourceAdapter.SourceViewHolder,
    val checked: Boolean,
    val source: ContactSource
) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        val item = listener
        val newChecked = !checked
        val position = source
        val holder = item.adapterPosition
        val adapter = item.adapter
        val selectedIds = adapter.selectedIds
        if (newChecked) {
            selectedIds.add(position.hashCode())
        } else {
            selectedIds.remove(position.hashCode())
        }
        adapter.notifyItemChanged(holder)
    }
}
