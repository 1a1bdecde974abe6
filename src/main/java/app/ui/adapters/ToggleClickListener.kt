package app.ui.adapters

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.TabItemBinding

/**
 * [View.OnClickListener] attached to each [TabsAdapter.TabViewHolder]'s itemView.
 *
 * When the entire row is tapped (when [Tab.checkable] is `true`), toggles the
 * [TabItemBinding.checkBox] state programmatically and invokes [TabsAdapter.onItemChecked]
 * with the new state.
 *
 * @param owner The owning [TabsAdapter] whose callbacks receive the checked change.
 * @param holder The [TabsAdapter.TabViewHolder] representing the tapped row.
 * @param binding The [TabItemBinding] for the tapped row, used to toggle the checkbox.
 */
class ToggleClickListener(
    private val owner : TabsAdapter,
    private val holder : TabsAdapter.TabViewHolder,
    private val binding : TabItemBinding
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val position = holder.bindingAdapterPosition
        if (position == RecyclerView.NO_POSITION) return
        val tab = owner.getTab(position)

        // Taps on rows that are not checkable are ignored.
        if(tab.checkable) {
            // Flips the checkbox and yields the new state. The change is programmatic, so
            // CategoryCheckedListener does not report it a second time.
            val isChecked = binding.checkBox.run {
                (!isChecked).apply {
                    isChecked = this

                }
            }
            owner.onItemChecked(tab, isChecked)
        }

    }

}
