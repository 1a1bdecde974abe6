/*
 * Forwards check changes the user pressed on an avatar row to AvatarAdapter.onItemClick with that
 * row's string; changes set from code are ignored.
 */
package app.ui.adapters

import android.widget.CompoundButton

class AvatarCheckedListener(
    private val adapter: AvatarAdapter,
    private val holder: AvatarAdapter.AvatarViewHolder,
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(
        button: CompoundButton,
        isChecked: Boolean,
    ) {
        if (button.isPressed) {
            val item = adapter.currentList[holder.adapterPosition]
            adapter.onItemClick.invoke(item)
        }
    }
}
