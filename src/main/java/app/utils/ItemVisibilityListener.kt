/*
 * On each change to the idle state, asks a LinearLayoutManager for the first fully visible
 * position and reports it only when it differs from the last one reported; other layout managers
 * are ignored.
 */
package app.utils

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Reports the fully visible item once scrolling settles; -1 when none is fully visible.
 */
abstract class ItemVisibilityListener : RecyclerView.OnScrollListener() {
    /**
     * Starts at -2, a value the layout manager never returns, so the first idle report always
     * fires, even when it is -1.
     */
    private var lastIndex = RecyclerView.NO_POSITION - 1

    abstract fun onItemVisible(index: Int)

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState != RecyclerView.SCROLL_STATE_IDLE) return
        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
        val index = layoutManager.findFirstCompletelyVisibleItemPosition()
        if (index != lastIndex) {
            lastIndex = index
            onItemVisible(index)
        }
    }
}
