package app.ui.adapters

import android.widget.CompoundButton
import androidx.recyclerview.widget.RecyclerView

/**
 * [CompoundButton.OnCheckedChangeListener] attached to the checkbox in each
 * [TabsAdapter.TabViewHolder].
 *
 * When a checkbox is toggled by user interaction (not programmatic updates), invokes
 * [TabsAdapter.onItemChecked] with the tab and new checked state. Checks
 * [CompoundButton.isPressed] to filter out programmatic changes.
 *
 * @param owner The owning [TabsAdapter] for tab lookup and callback invocation.
 * @param holder The [TabsAdapter.TabViewHolder] whose position is resolved at check-change time.
 */
class CategoryCheckedListener(
    val owner : TabsAdapter,
    val holder: TabsAdapter.TabViewHolder
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(
        button: CompoundButton?,
        isChecked: Boolean
    ) {
        if (holder.bindingAdapterPosition == RecyclerView.NO_POSITION) return
        val tab = owner.getTab(holder.bindingAdapterPosition)
        // Programmatic changes, such as the toggle from ToggleClickListener, leave isPressed false
        // and are skipped here, so each user action is reported once.
        if(tab.checkable && button!!.isPressed){
            owner.onItemChecked(tab, isChecked)
        }

    }


}
