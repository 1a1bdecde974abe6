/*
 * Calls the stored recent entry's number through the SIM account the user picks, using the
 * fragment's callWithSim.
 */
package app.fragments

import app.models.CallEntry
import models.SimAccount
import biz.obretia.ctunesdialer.fragments.RecentTabFragment

class RecentCallListener(
    val fragment: RecentTabFragment,
    val recentCall: CallEntry
) : (SimAccount) -> Unit {

    override fun invoke(account: SimAccount) {
        fragment.callWithSim(recentCall.number, account.handle)
    }
}
