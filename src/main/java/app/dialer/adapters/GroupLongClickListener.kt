/*
 * On long click, passes the group at the holder's current position and its name view to
 * onItemLongClick, then returns true so the long press is consumed.
 */
package app.dialer.adapters

import android.view.View
import android.widget.TextView
import databinding.GroupRowBinding

class GroupLongClickListener(
    val adapter: GroupAdapter,
    val holder: GroupAdapter.GroupViewHolder,
    val binding: GroupRowBinding
) :
    View.OnLongClickListener {
    override fun onLongClick(view: View?): Boolean {
        val item = adapter
        val position = holder
        val group = item.getItem(position.adapterPosition)
        val groupName = binding.groupName as TextView
        item.onItemLongClick(group, groupName)
        return true
    }
}
