/*
 * Handles four click sources selected by kind, with target and payload cast per branch.
 * Recent-call rows and font items report the item at the holder's position, and a layout row marks
 * its position as selected. The notes screen swaps its search bar for a NotesSearchFragment.
 */
package app.diff

import android.view.View
import app.layout.LayoutAdapter
import app.ui.binding.NotesActivityBinding
import com.zenvovo.phoneapp.modules.dialer.activities.NotesActivity
import com.zenvovo.phoneapp.modules.dialer.fragments.NotesSearchFragment
import utils.ViewUtils

class ItemClickListener(private val kind: Int, private val target: Any, private val payload: Any) :
    View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val adapter = target as app.diff.RecentCallsAdapter
                val holder = payload as app.diff.RecentCallsAdapter.CallViewHolder
                // Only non-negative positions pass, so a holder with NO_POSITION (-1) sends no
                // CallItemSelected.
                if (holder.adapterPosition >= 0) adapter.listener.onEvent(app.diff.RecentCallsAdapter.ManagedCallEvent.CallItemSelected(adapter.items[holder.adapterPosition]))
            }
            1 -> {
                val binding = target as NotesActivityBinding
                val activity = payload as NotesActivity
                // The search bar card is hidden before the search fragment is shown, and a new
                // fragment instance is created on every click.
                ViewUtils.hideView(binding.searchBarCard)
                activity.showFragment(NotesSearchFragment())
            }
            2 -> {
                // Here target is the holder and payload is the adapter.
                val holder = target as LayoutAdapter.LayoutViewHolder
                val adapter = payload as LayoutAdapter
                if (holder.adapterPosition >= 0) adapter.selectItem(holder.adapterPosition)
            }
            else -> {
                val adapter = target as app.ui.adapters.FontAdapter
                val holder = payload as app.ui.adapters.FontAdapter.FontViewHolder
                if (holder.adapterPosition >= 0) adapter.onItemClick(adapter.currentList[holder.adapterPosition])
            }
        }
    }
}
