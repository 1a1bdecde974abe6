/*
 * Reacts to each change in the managed-call list by refilling the activity's shared recents list,
 * submitting a copy of it, and switching between the list and an empty-state layout. After every
 * update it replaces all item decorations with one fresh sticky-header decoration tied to the
 * adapter.
 */
package app.callbacks2

import ca.barrenechea.widget.recyclerview.decoration.StickyHeaderDecoration as ManagedCallsDivider
import androidx.lifecycle.Observer
import com.zenvovo.phoneapp.modules.welvitro.activities.ManagedCalls
import call.settings.ManagedCall as CallLogEntry
import utils.ViewUtils

class ManagedCallsObserver(private val activity: ManagedCalls) : Observer<List<CallLogEntry>?> {

    override fun onChanged(entries: List<CallLogEntry>?) {
        activity.recents.also {
            if (!entries.isNullOrEmpty()) {
                ViewUtils.hide(activity.ui.linearLayout7)
                it.clear()
                it.addAll(entries)
                ViewUtils.show(activity.ui.recyclerView)
                // A new ArrayList copy is submitted, so later changes to recents do not alter the
                // list that was handed over.
                activity.submitRecents(ArrayList(it))
            } else {
                it.clear()
                activity.submitRecents(ArrayList(it))
                ViewUtils.hide(activity.ui.recyclerView)
                ViewUtils.show(activity.ui.linearLayout7)
            }
        }

        // Removing the old decorations first stops headers from being drawn once for every earlier
        // update.
        while (activity.ui.recyclerView.itemDecorationCount > 0) {
            activity.ui.recyclerView.removeItemDecorationAt(0)
        }

        // Add decoration
        val decoration = ManagedCallsDivider(activity.adapter)
        activity.ui.recyclerView.addItemDecoration(decoration)
        // If the adapter is null, no data observer is registered.
        activity.adapter?.registerAdapterDataObserver(ManagedCallsAdapterObserver(decoration))
    }
}
