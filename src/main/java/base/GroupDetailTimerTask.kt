/*
 * Moves a timer tick from the Timer's background thread onto the group detail's UI thread.
 */
package base

import app.ui.SwitchRunnable
import com.zenvovo.phoneapp.modules.dialer.fragments.groups.GroupDetailFragment
import java.util.TimerTask

/** Fires on the group detail's reach timer: refreshes the preview header on the main thread. */
class GroupDetailTimerTask(val fragment: GroupDetailFragment) : TimerTask() {
    override fun run() {
        // A detached fragment has no activity, so the tick is then dropped.
        fragment.activity?.runOnUiThread(SwitchRunnable(fragment, 1))
    }
}
