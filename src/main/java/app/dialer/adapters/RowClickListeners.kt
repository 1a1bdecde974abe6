/*
 * Both listeners read the clicked row's position at click time, not at bind time, and pass the
 * item at that position to the adapter's onItemClick.
 */
package app.dialer.adapters

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.adapters.CallScreenConfigAdapter
import app.ui.adapters.RewardsAdapter

/** A reward row's action button (kind 1 of ActionClickListener): hands the row's reward to the adapter's owner. */
class RewardClickListener(val adapter: RewardsAdapter, val holder: RewardsAdapter.RewardsViewHolder, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        // bindingAdapterPosition is NO_POSITION (-1) while the row is unbound or being laid out,
        // so the check drops such a click rather than index with -1.
        val position = holder.bindingAdapterPosition
        if (position >= 0) adapter.onItemClick.invoke(adapter.currentList[position])
    }
}

/** A recently used call screen (kind 2): hands its config to the adapter's owner; an unbound row is ignored. */
class CallScreenConfigClickListener(val kind: Int, val adapter: CallScreenConfigAdapter, val holder: RecyclerView.ViewHolder) : View.OnClickListener {
    override fun onClick(v: View?) {
        val position = holder.bindingAdapterPosition
        if (position >= 0) adapter.onItemClick(adapter.items[position])
    }
}
