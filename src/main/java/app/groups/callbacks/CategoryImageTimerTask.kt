/*
 * TimerTask runs on the timer's thread, so the load is posted to the activity's UI thread. A null
 * activity means nothing is posted.
 */
package app.groups.callbacks

import com.zenvovo.phoneapp.modules.dialer.fragments.groups.GroupDetailFragment
import java.util.TimerTask

/** Picks the next file of the category on the main thread; a detached fragment stops the cycle. */
class CategoryImageTimerTask(private val fragment: GroupDetailFragment, private val path: String) : TimerTask() {
    override fun run() {
        fragment.activity?.runOnUiThread { CategoryImageLoader(path, fragment).load() }
    }
}
