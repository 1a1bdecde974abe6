/*
 * Passes a checkbox change to the adapter's onItemClick with the row's item and position.
 */
package app.ui.adapters

import android.widget.CompoundButton

class CheckChangeListener(
    private val adapter: AnsweringStyleAdapter,
    private val holder: AnsweringStyleAdapter.AnsweringStyleViewHolder
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        // Checks made in code have no press, so only changes the user makes by touch are
        // forwarded.
        if (buttonView.isPressed) {
            holder.bindingAdapterPosition.let {
                try {
                    adapter.onItemClick(adapter.items[it], it)
                } catch (e: Exception) {
                }
            }
        }
    }
}
