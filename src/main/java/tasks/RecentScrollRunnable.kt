/*
 * Keeps the fragment and the toggle event until it runs, then smoothly scrolls the recents list to
 * the event's position.
 */
package tasks

import app.dialer.adapters.RecentAdapter
import biz.obretia.ctunesdialer.fragments.RecentTabFragment

/** Posted after a recents row is expanded or collapsed: scrolls the toggled row into view. */
class RecentScrollRunnable(val fragment: RecentTabFragment, val event: RecentAdapter.Event.ToggleEvent) : Runnable {
    override fun run() {
        fragment.binding.recyclerView.smoothScrollToPosition(event.position)
    }
}
