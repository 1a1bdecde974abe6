/*
 * Shows PersonalizationMenu rows with an icon and a title, and reports taps on the appColorScheme
 * view through onMenuClick. The click handler is set once per holder and finds the item from the
 * holder's position at tap time.
 */
package app.ui.adapters

import com.zenvovo.phoneapp.R

import app.ui.binding.ItemMenuBinding
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.zenvovo.phoneapp.data.model.PersonalizationMenu

class PersonalizationMenuAdapter(
    val onMenuClick: (PersonalizationMenu) -> Unit,
) : ListAdapter<PersonalizationMenu, RecyclerView.ViewHolder>(MenuDiffCallback()) {

    class MenuViewHolder(val binding: ItemMenuBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        MenuViewHolder(parent.inflate<ItemMenuBinding>(R.layout.item_menu)).apply {
            binding.appColorScheme.setOnClickListener {
                val position = bindingAdapterPosition
                // Skips taps while the row has no adapter position, for example during its
                // removal.
                if (position != RecyclerView.NO_POSITION) onMenuClick(getItem(position))
            }
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is MenuViewHolder) {
            val menu = getItem(position)
            with(holder.binding) {
                appColorScheme.enableView()
                icon.setImageResource(menu.icon)
                title.text = menu.title
                // A TextView scrolls as a marquee only while selected, provided its layout sets
                // ellipsize to marquee.
                title.isSelected = true
            }
        }
    }

}
