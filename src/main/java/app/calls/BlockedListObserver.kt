/*
 * Keeps the blocked-numbers list view in step with each non-null list this observer receives, and
 * ignores null emissions. The first list creates the adapter and attaches it to the list view.
 * Later lists are diffed against the current adapter so that only the changed rows are updated.
 */
package app.calls

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DiffUtil
import utils.log
import app.dialer.adapters.BlockedNumbersAdapter
import app.dialer.adapters.BlockedNumbersDiffCallback
import biz.obretia.callingtunes.modules.dialer.activities.BlockedActivity
import models.BlockedNumber

class BlockedListObserver(val activity: BlockedActivity) : Observer<List<BlockedNumber>?> {

    override fun onChanged(value: List<BlockedNumber>?) {
        value?.let { list ->
            log("Blocked - ${list.size}")
            activity.adapter.let {
                if (it == null) {
                    activity.adapter = BlockedNumbersAdapter(list as ArrayList, activity, activity)
                    activity.binding.listView.adapter = activity.adapter
                } else {
                    val list1 = list as ArrayList
                    // The diff is computed before items is reassigned on the next line, so the
                    // callback still sees the adapter holding its previous items.
                    val result = DiffUtil.calculateDiff(BlockedNumbersDiffCallback(it, list1))
                    it.items = list1
                    result.dispatchUpdatesTo(it)
                }
            }
        }
    }

}
