/*
 * Displays app icon choices from the ListAdapter's current list, loading each icon with Glide and
 * setting each checkbox from the item's selected flag. Row taps go to a HolderClickListener.
 * Checkbox changes go to AppIconCheckedChangeListener, which passes the AppIcon at the holder's
 * position to onItemClick. Selection lives in the AppIcon items, so a new selection shows only
 * after rows are rebound.
 */
package app.ui.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.dialer.adapters.HolderClickListener
import app.ui.binding.ItemAppIconBinding
import com.bumptech.glide.Glide
import com.zenvovo.phoneapp.R
import com.zenvovo.phoneapp.data.model.AppIcon
import com.zenvovo.phoneapp.ui.activities.AppIconActivity

class AppIconAdapter(context: AppIconActivity, val onItemClick: (AppIcon) -> Unit) :
    ListAdapter<AppIcon, RecyclerView.ViewHolder>(AppIconDiffCallback()) {

    private val context: Context = context

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_app_icon, parent, false)
        val holder = AppIconViewHolder(ItemAppIconBinding.bind(itemView))
        holder.itemView.setOnClickListener(HolderClickListener(this, holder, 1))
        holder.binding.checkBox.setOnCheckedChangeListener(AppIconCheckedChangeListener(this, holder))
        return holder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is AppIconViewHolder) {
            val item = getItem(position)
            Glide.with(context).load(item.icon).centerCrop().into(holder.binding.iconImage)
            // Setting isChecked here fires the checkbox listener, which ignores the change because
            // the button is not pressed.
            holder.binding.checkBox.isChecked = item.selected
        }
    }

    class AppIconViewHolder(val binding: ItemAppIconBinding) : RecyclerView.ViewHolder(binding.root)
}
