/*
 * Turns a user press on a row's toggle into a selection of that row, and ignores checked changes
 * made from code, such as in bind.
 */
package app.layout

import android.widget.CompoundButton

internal class LayoutCheckListener(
    private val adapter: LayoutAdapter,
    private val holder: LayoutAdapter.LayoutViewHolder
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(compoundButton: CompoundButton, isChecked: Boolean) {
        if (compoundButton.isPressed) {
            adapter.selectItem(holder.bindingAdapterPosition)
        }
    }
}
