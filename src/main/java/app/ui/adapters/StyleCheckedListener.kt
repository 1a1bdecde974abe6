package app.ui.adapters

import android.widget.CompoundButton

/**
 * [CompoundButton.OnCheckedChangeListener] attached to the radio button in each
 * [StyleListAdapter.StyleViewHolder].
 *
 * When a radio button is pressed (not programmatically synced), invokes
 * [StyleListAdapter.onStyleSelected] with the adapter position. Checks [CompoundButton.isPressed]
 * to distinguish user interaction from the programmatic update during [StyleListAdapter.onBindViewHolder].
 *
 * @param adapter The owning [StyleListAdapter] for style lookups.
 * @param vh The [StyleListAdapter.StyleViewHolder] whose position is resolved at click time.
 */
class StyleCheckedListener(
    val adapter: StyleListAdapter,
    val vh: StyleListAdapter.StyleViewHolder
): CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(
        button: CompoundButton?,
        isChecked: Boolean
    ) {
        // isPressed is true only during a user touch, so setting isChecked in onBindViewHolder
        // does not trigger a selection here.
        if(button!!.isPressed){
            // A position of -1, for a row being removed, makes the lookup throw, and that is
            // ignored.
            val position = vh.bindingAdapterPosition
            try {
                adapter.onStyleSelected(adapter.styles[position], position)
            } catch (_: Exception){}
        }
    }

}
