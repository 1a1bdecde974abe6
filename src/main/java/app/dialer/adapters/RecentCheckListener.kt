/*
 * Calls toggleItemChecked for the row only while the box is pressed and selection mode is on, so
 * checks set from code, with the box unpressed, do nothing here.
 */
package app.dialer.adapters

import android.widget.CompoundButton

class RecentCheckListener(
    val adapter: RecentAdapter,
    val holder: RecentAdapter.RecentCallViewHolder
) :
    CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(
        compoundButton: CompoundButton,
        flag: Boolean
    ) {
        val item = adapter
        val event = holder
        if (compoundButton.isPressed && item.selectionMode) {
            item.toggleItemChecked(event.adapterPosition)
        }
    }
}
