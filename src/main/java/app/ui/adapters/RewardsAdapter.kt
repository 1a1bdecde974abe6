/*
 * Lists rewards with their title, description and required download count. onItemClick gets the
 * reward when its action button is pressed; the rest of the row has no click handler here.
 */
package app.ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ItemRewardsBinding
import com.zenvovo.phoneapp.R
import com.zenvovo.phoneapp.data.model.Rewards

class RewardsAdapter(val onItemClick: (Rewards) -> Unit) :
    ListAdapter<Rewards, RecyclerView.ViewHolder>(RewardsDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_rewards, parent, false)
        return RewardsViewHolder(ItemRewardsBinding.bind(view)).apply {
            // The reward is looked up at tap time, and getOrNull drops taps whose position is -1
            // or past the end of the current list.
            binding.actionButton.setOnClickListener { currentList.getOrNull(bindingAdapterPosition)?.let(onItemClick) }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is RewardsViewHolder) {
            val item = getItem(position)
            holder.binding.apply {
                titleText.text = item.title
                descriptionText.text = item.description
                // downloadsRequired is turned into text because passing an Int straight to setText
                // would be read as a string resource id.
                downloadsText.text = item.downloadsRequired.toString()
            }
        }
    }

    class RewardsViewHolder(val binding: ItemRewardsBinding) : RecyclerView.ViewHolder(binding.root)
}
