/*
 * Checks the scroll on each downward move. When the list can no longer scroll down and no load is
 * running, it launches a trending-videos load in the picker's lifecycle scope.
 */
package paging

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.zenvovo.phoneapp.modules.pexels.ui.activities.PexelVideoPicker
import kotlinx.coroutines.launch
import pexels.TrendingVideosLoader

/**
 * Loads the video picker's next page once its list is scrolled to the end, unless a load is
 * already running ([isLoading]).
 */
class ScrollPagingListener(
    private val list: RecyclerView,
    private val isLoading: () -> Boolean
) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // Upward or zero scrolls are ignored. canScrollVertically(1) is true until the last row is
        // fully shown.
        if (dy <= 0 || isLoading() || list.canScrollVertically(1)) return
        // If the list's context is not the picker activity, nothing loads.
        val picker = list.context as? PexelVideoPicker ?: return
        // Launching in lifecycleScope cancels the load when the picker is destroyed.
        picker.lifecycleScope.launch { TrendingVideosLoader(picker).load() }
    }
}
