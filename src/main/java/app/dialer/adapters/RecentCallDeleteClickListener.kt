/*
 * On tap, passes the row's binding position to the adapter's onItemClicked and ignores any
 * exception it throws.
 */
package app.dialer.adapters

import android.view.View

class RecentCallDeleteClickListener(private val adapter: RecentAdapter, private val holder: RecentAdapter.RecentCallCompactViewHolder) : View.OnClickListener {
    override fun onClick(p0: View?) {
        holder.run {
            adapter.run {
                try {
                    onItemClicked(bindingAdapterPosition)
                } catch (e: Exception) {

                }
            }
        }
        return
    }
}
