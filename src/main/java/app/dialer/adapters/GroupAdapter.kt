/*
 * Shows contact groups through a ListAdapter, with GroupDiffCallback deciding which rows changed.
 * setItems refills the groups list and submits a copy of it, and binding fills each row with the
 * group's name, count and image. The click and long-click listeners attached in onCreateViewHolder
 * look up the group by position and call the lambdas given to the constructor.
 */
package app.dialer.adapters

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.zenvovo.phoneapp.R
import databinding.GroupRowBinding
import contacts.Group
import app.contacts.callbacks.ContactsHelper
import utils.ViewUtils

class GroupAdapter(
    context: Context,
    val imageLoader: ContactsHelper,
    val onItemClick: (Group) -> Unit,
    val onItemLongClick: (Group, View) -> Unit
) :
    ListAdapter<Group, RecyclerView.ViewHolder>(GroupDiffCallback()) {
    // Public so that the row listeners can look up the clicked group
    public override fun getItem(position: Int): Group = super.getItem(position)

    /** The groups last shown through [setItems] or [updateGroups]; the group callbacks add to it. */
    val groups = ArrayList<Group>()

    fun setItems(items: List<Group>?) {
        // A null list clears the groups and submits an empty list.
        groups.clear()
        items?.let { groups.addAll(it) }
        // Submits a fresh copy because ListAdapter skips a list that is the same instance it
        // already holds, and groups is reused across calls.
        submitList(ArrayList(groups))
    }

    fun updateGroups(items: List<Group>) = setItems(ArrayList(items))

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val view = ViewUtils.inflate(parent, R.layout.view_card_group_item, parent, false)
        val holder = GroupViewHolder(binding = GroupRowBinding.bind(view)).apply {
            (binding.container as FrameLayout).setOnClickListener(
                GroupClickListener(
                    adapter = this@GroupAdapter,
                    holder = this
                )
            )
            (binding.container as FrameLayout).setOnLongClickListener(
                GroupLongClickListener(
                    adapter = this@GroupAdapter,
                    holder = this,
                    binding = binding
                )
            )
        }
        return holder
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        val viewHolder = holder as GroupViewHolder
        val group = getItem(position)
        viewHolder.binding.apply {
            // A group named Family with count 4 shows as Family (4).
            groupName.text = "${group.name} (${group.count})"
            imageLoader.loadImage("", groupTmb, group.name)
        }
    }

    /**
     * The row root is the binding's container, cast to FrameLayout.
     */
    class GroupViewHolder(val binding: GroupRowBinding) :
        RecyclerView.ViewHolder(binding.container as FrameLayout)

    class GroupDiffCallback : DiffUtil.ItemCallback<Group>() {
        override fun areItemsTheSame(
            oldItem: Group,
            newItem: Group
        ): Boolean {
            // Either a matching id or a matching name makes two groups the same row, so a renamed
            // group that keeps its id still matches.
            return oldItem.id == newItem.id || oldItem.name == newItem.name
        }

        override fun areContentsTheSame(
            oldItem: Group,
            newItem: Group
        ): Boolean {
            return oldItem == newItem
        }
    }
}
