/*
 * Shows SettingsItem rows with two text fields, diffed by NoMatchDiffCallback when a list is
 * submitted. A click on a row's root goes to a ClickHandler built with 3, the adapter and the
 * holder. onItemClick is public and is not invoked inside this class.
 */
package app.ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.listeners2.ClickHandler
import app.ui.binding.TitledRowBinding
import tabs.model.SettingsItem

class TitleAdapter(
    val onItemClick: (SettingsItem) -> Unit,
) : ListAdapter<SettingsItem, RecyclerView.ViewHolder>(NoMatchDiffCallback()) {
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        val binding = TitledRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return TitleViewHolder(binding).apply {
            binding.root.setOnClickListener(ClickHandler(3, this@TitleAdapter, this))
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
    ) {
        // Holders of any other type are skipped, since only TitleViewHolder is ever created here.
        if (holder !is TitleViewHolder) return
        val item = getItem(position)
        val binding = holder.binding
        binding.subtitleText.text = item.title
        binding.titleText.text = item.subTitle
    }

    class TitleViewHolder(
        val binding: TitledRowBinding,
    ) : RecyclerView.ViewHolder(binding.root)
}
