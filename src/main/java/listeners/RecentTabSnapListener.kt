/*
 * Smoothly scrolls the tab's recycler view to row 0 on click.
 */
package listeners

import android.view.View
import biz.obretia.ctunesdialer.fragments.RecentTabFragment

/** The recents tab's scroll-to-top button: brings the list back to its first row. */
class RecentTabSnapListener(val fragment: RecentTabFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.binding.recyclerView.smoothScrollToPosition(0)
    }
}
