/*
 * Pushes each new search result list into the search fragment's adapter. When nothing matches a
 * non-empty query, a single call-this-number entry is added so the list is never blank while the
 * user is typing. The adapter is then updated through a DiffUtil diff instead of being reloaded in
 * full.
 */
package app.dialer.dialogs

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DiffUtil
import biz.obretia.callingtunes.modules.dialer.fragments.SearchFragment
import callhistory.adapter.SearchDiffCallback
import dialer.DialerExtraCell
import com.zenvovo.phoneapp.R

class SearchResultsObserver(private val fragment: SearchFragment) : Observer<List<Any>> {
    override fun onChanged(newItems: List<Any>) {
        // Copying keeps the added entry out of the list that the observed data emitted.
        val newList = ArrayList(newItems)
        val query = fragment.viewModel.searchQuery

        if (newList.isEmpty() && query.length > 0) {
            val callNowItem =
                DialerExtraCell().apply {
                    label = fragment.getString(R.string.call_number, query)
                    icon = R.drawable.ic_contact_phone
                    // The fixed id lets the diff treat this entry as the same item across
                    // successive empty results.
                    id = "call_now"
                }
            newList.add(callNowItem)
        }

        val adapter = fragment.adapter
        val diffResult = DiffUtil.calculateDiff(SearchDiffCallback(adapter, newList))
        // The items are swapped after the diff is worked out and before its updates are sent, so
        // the adapter already holds the new list when it is notified.
        adapter.items = newList
        diffResult.dispatchUpdatesTo(adapter)
    }
}
