/*
 * Removes recent entries together with their grouped call ids in one repository call, then
 * refreshes the recents.
 */
package app.dialer.viewmodel

import app.models.CallEntry
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun DialerViewModel.RemoveFromRecentCoroutine(recentCalls: List<CallEntry>) {
    val callIds = mutableListOf<Int>()
    callIds.addAll(recentCalls.map { it.id })
    var callConcCalls = mutableListOf<Int>()
    recentCalls.forEach {
        callConcCalls.addAll(it.callIds)
    }
    // Entry ids come first and grouped ids after, with duplicates kept; ids 1 and 2 with callIds
    // [3] and [4, 5] give [1, 2, 3, 4, 5].
    callIds.addAll(callConcCalls)
    withContext(Dispatchers.IO) {
        contactRepo.removeRecents(callIds)
    }
    refreshRecent()
}
