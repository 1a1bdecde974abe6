/*
 * Passes a user's checkbox toggle to AppIconAdapter.onItemClick with the AppIcon at the holder's
 * position.
 */
package app.ui.adapters

import android.widget.CompoundButton

class AppIconCheckedChangeListener(private val adapter: AppIconAdapter, private val holder: AppIconAdapter.AppIconViewHolder) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        // Only react to user taps, not to programmatic changes
        if (buttonView?.isPressed == true) {
            // An invalid position such as -1 makes the lookup throw; the exception is printed and
            // no callback runs.
            try {
                val item = adapter.currentList[holder.bindingAdapterPosition]
                adapter.onItemClick(item)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
