/*
 * Shows the layout choices as rows in a list, with the toggle checked only on the row whose id
 * equals selectedLayout. A row tap goes to ItemClickListener, and a pressed toggle goes to
 * LayoutCheckListener, which calls selectItem. selectItem hands the chosen item and the old and
 * new positions to layoutChangeCallback, then stores the new id. The adapter does not redraw rows
 * itself, so the callback must trigger that refresh.
 */
package app.layout

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.diff.ItemClickListener
import app.ui.binding.ItemWelneDexBinding
import utils.setVisible
import utils.show
import com.zenvovo.phoneapp.ui.activities.layout.LayoutActivity

class LayoutAdapter(
    activity: LayoutActivity,
    private val layoutChangeCallback: Function3<LayoutItem, Int, Int, Unit>
) : ListAdapter<LayoutItem, RecyclerView.ViewHolder>(LayoutDiffCallback()) {

    private val context: Context
    /**
     * Compared with each LayoutItem.id in bind; it need not match any item in the current list.
     */
    var selectedLayout: String

    init {
        this.context = activity as Context
        selectedLayout = "LAYOUT_COMPACT"
    }

    /**
     * previousSelectedPosition is -1 when no item has the selected id, for example when
     * "LAYOUT_COMPACT" is not in the list; the callback gets that -1 as it is. selectedLayout
     * changes only after the callback returns, so the callback still sees the old id.
     */
    fun selectItem(position: Int) {
        val previousSelectedPosition = currentList.indexOfFirst { it.id == selectedLayout }
        layoutChangeCallback.invoke(
            getItem(position),
            previousSelectedPosition,
            position
        )
        selectedLayout = getItem(position).id
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = ItemWelneDexBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        val holder = LayoutViewHolder(itemView)

        itemView.root.setOnClickListener(ItemClickListener(2, holder, this))
        // LayoutCheckListener reads the holder's position when the toggle is pressed, so a
        // recycled holder reports the row it shows at that moment.
        itemView.toggle.setOnCheckedChangeListener(LayoutCheckListener(this, holder))
        return holder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is LayoutAdapter.LayoutViewHolder) {
            holder.bind(getItem(position), context, selectedLayout)
        }
    }

    class LayoutViewHolder(val binding: ItemWelneDexBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(layout: LayoutItem, context: Context, selectedLayout: String) {
            with(binding) {
                linearWelneDex.show()
                titleText.text = layout.name
                infoText.text = layout.info
                infoText.setVisible(layout.info.isNotEmpty())

                // Set on every bind because holders are reused; LayoutCheckListener ignores this
                // change because the toggle is not being pressed.
                toggle.isChecked = layout.id == selectedLayout
            }
        }
    }

    class LayoutDiffCallback : DiffUtil.ItemCallback<LayoutItem>() {
        override fun areItemsTheSame(oldItem: LayoutItem, newItem: LayoutItem): Boolean =
            oldItem.id == newItem.id

        /**
         * Because this is always false, every item that stays in a new list is rebound after
         * submitList, which refreshes its toggle state.
         */
        override fun areContentsTheSame(oldItem: LayoutItem, newItem: LayoutItem): Boolean =
            false
    }
}
