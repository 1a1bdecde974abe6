package app.drive.tasks

import androidx.viewpager2.widget.ViewPager2
import com.zenvovo.phoneapp.ui.activities.JoltProPackages

/**
 * Helper to scroll the pager to the next page, wrapping around.
 */
class PagerAutoScroll(
    private val viewPager: ViewPager2,
    private val packages: JoltProPackages,
    private val pageCount: Int
) : Runnable {
    override fun run() {
        // Post-increments the shared counter and wraps it, so with pageCount 3 the counter values
        // 0,1,2,3 select pages 0,1,2,0; pageCount must be nonzero.
        viewPager.setCurrentItem(packages.scratchCount++ % pageCount, true)
    }
}
