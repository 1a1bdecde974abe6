/*
 * On long press, passes the pressed row's item from currentList and its binding position to the
 * RecentCallsAdapter onItemClick callback.
 */
package app.dialer.adapters

import android.view.View

class AdapterItemLongClickListener(private val adapter: RecentCallsAdapter, private val holder: RecentCallsAdapter.RecentCallViewHolder) : View.OnLongClickListener {
    override fun onLongClick(p0: View?): Boolean {
        holder.run {
            adapter.run {
                onItemClick.invoke(currentList[bindingAdapterPosition], bindingAdapterPosition)
            }
        }
        // Returning true marks the long press as consumed.
        return true
    }
}
