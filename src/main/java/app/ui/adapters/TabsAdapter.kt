/*
 * Lists tab items as checkboxes in a ListAdapter, so the shown list changes only through
 * submitList, with rows diffed by TabsDiffCallback. Each holder gets its container click, checkbox
 * change and reorder-handle long-press listeners once, at creation, and each listener is given
 * this adapter and that holder. onItemChecked and onHolderAction are public for code outside the
 * adapter; the adapter itself never calls them.
 */
package app.ui.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.TabItemBinding
import tabs.model.TabItem
import app.ui.adapters.ToggleClickListener as TabClickListener
import app.ui.adapters.CategoryCheckedListener as TabCheckedChangeListener
import app.ui.adapters.CategoryLongClickListener as TabLongClickListener

class TabsAdapter(
    private val context: Context,
    val onItemChecked: (TabItem, Boolean) -> Unit,
    val onHolderAction: (RecyclerView.ViewHolder) -> Unit,
) : ListAdapter<TabItem, RecyclerView.ViewHolder>(TabsDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = TabItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return TabViewHolder(binding).apply {
            binding.container.setOnClickListener(
                TabClickListener(this@TabsAdapter, this, binding)
            )
            binding.checkBox.setOnCheckedChangeListener(TabCheckedChangeListener(this@TabsAdapter, this))
            binding.reArrangeHandle.setOnLongClickListener(TabLongClickListener(this@TabsAdapter, this))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is TabViewHolder) {
            val item = getItem(position)
            with(holder.binding) {
                // Text comes from a string resource id held by the item; checked and enabled are
                // reset on every bind since holders are reused.
                checkBox.text = context.getString(item.titleRes)
                checkBox.isChecked = item.checked
                checkBox.isEnabled = item.enabled
            }
        }
    }

    /**
     * Exposes getItem, which is protected in ListAdapter, to callers that hold a position.
     */
    fun getTab(position: Int): TabItem = getItem(position)

    class TabViewHolder(val binding: TabItemBinding) : RecyclerView.ViewHolder(binding.root)
}
