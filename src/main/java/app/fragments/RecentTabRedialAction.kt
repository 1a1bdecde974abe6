package app.fragments

import app.models.CallEntry
import biz.obretia.ctunesdialer.fragments.RecentTabFragment

// Redials the captured call's number from the recent-calls tab.
class RecentTabRedialAction(
    private val fragment: RecentTabFragment,
    private val call: CallEntry
) : () -> Unit {
    /**
     * Runs later from a stored callback, so the number comes from the call captured at
     * construction.
     */
    override fun invoke() {
        fragment.callNumber(call.number, null)
    }
}
