/*
 * Toggles a row's checked state in the adapter when its checkbox changes, but only in selection
 * mode.
 */
package app.dialer.adapters

import android.widget.CompoundButton

class SelectionCheckListener(private val adapter: RecentAdapter, private val holder: RecentAdapter.RecentCallCompactViewHolder) : CompoundButton.OnCheckedChangeListener{
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        holder.run {
            adapter.run {
                // isPressed limits the toggle to changes made by touch, so setChecked calls made
                // in code, such as during binding, do not toggle the item a second time.
                if(buttonView.isPressed) {
                    if(selectionMode) {
                        toggleItemChecked(bindingAdapterPosition)
                    }
                }
            }
        }
    }
}
