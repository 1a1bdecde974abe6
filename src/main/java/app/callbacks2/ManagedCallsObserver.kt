package app.callbacks2

import Wc.ManagedCallsDivider
import androidx.lifecycle.Observer
import com.zenvovo.phoneapp.modules.welvitro.activities.ManagedCalls
import call.settings.ManagedCall as CallLogEntry
import utils.ViewUtils

class ManagedCallsObserver(private val activity: ManagedCalls) : Observer<List<CallLogEntry>?> {

    /**
     * Empty and null lists both clear the shared list and show the empty layout instead of the
     * list.
     */
    override fun onChanged(entries: List<CallLogEntry>?) {
        activity.callLogs.also {
            if (!entries.isNullOrEmpty()) {
                ViewUtils.hide(activity.ui.noLogLayout)
                it.clear()
                it.addAll(entries)
                ViewUtils.show(activity.ui.list)
                activity.submitRecents(it)
            } else {
                it.clear()
                activity.submitRecents(it)
                ViewUtils.hide(activity.ui.list)
                ViewUtils.show(activity.ui.noLogLayout)
            }
        }

        // Old dividers are removed first so repeated updates never stack more than one decoration.
        while (activity.ui.list.itemDecorationCount > 0) {
            activity.ui.list.e0()
        }

        // Add decoration
        val decoration = ManagedCallsDivider(activity.adapter)
        activity.ui.list.g(decoration)
        // The divider is bound to the current adapter and kept informed of its changes.
        activity.adapter?.C(ManagedCallsAdapterObserver(decoration))
    }
}
