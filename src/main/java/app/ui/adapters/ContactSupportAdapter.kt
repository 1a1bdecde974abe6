/*
 * Shows QuickFixItem rows as cards with a title, a message and a fix button that is visible only
 * for items of ActionType.AUTO. Click listeners are attached once per holder and look up the item
 * when the tap happens, so a recycled holder reports the row it currently shows. The list is
 * diffed with UpdateDiffCallback.
 */
package app.ui.adapters

import com.zenvovo.phoneapp.R

import app.ui.binding.ItemContactBinding
import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.drive.tasks.ActionType
import app.drive.tasks.QuickFixItem

class ContactSupportAdapter(
    private val context: Context,
    val onCardClick: (QuickFixItem) -> Unit,
    val onFixClick: (QuickFixItem) -> Unit,
) : ListAdapter<QuickFixItem, RecyclerView.ViewHolder>(UpdateDiffCallback()) {

    class ContactViewHolder(val binding: ItemContactBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Made public so code outside the adapter can read the item at a position.
     */
    public override fun getItem(position: Int): QuickFixItem = super.getItem(position)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ContactViewHolder(parent.inflate<ItemContactBinding>(R.layout.item_contact)).apply {
            with(binding) {
                card.setDebouncedClickListener {
                    // getOrNull returns null for NO_POSITION (-1) while a row is being removed, so
                    // the tap is dropped. The debounce ignores repeat taps within 300 ms.
                    currentList.getOrNull(bindingAdapterPosition)?.let(onCardClick)
                }
                fixBtn.setDebouncedClickListener {
                    currentList.getOrNull(bindingAdapterPosition)?.let(onFixClick)
                }
            }
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ContactViewHolder) {
            val item = getItem(position)
            with(holder.binding) {
                title.setText(item.title)
                message.setText(item.message)
                fixBtn.showView(item.actionType == ActionType.AUTO)
            }
        }
    }
}
