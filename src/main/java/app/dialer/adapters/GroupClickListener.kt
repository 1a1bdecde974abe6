/*
 * On click, looks up the group at the holder's current adapter position and passes it to the
 * adapter's onItemClick.
 */
package app.dialer.adapters

import android.view.View

class GroupClickListener(
    val adapter: GroupAdapter,
    val holder: GroupAdapter.GroupViewHolder
) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        val item = adapter
        val position = holder
        val holder = item.getItem(position.adapterPosition)
        item.onItemClick(holder)
    }
}
