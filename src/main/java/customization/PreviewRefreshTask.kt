/*
 * TimerTask.run executes on the Timer's own thread, so the refresh is posted with runOnUiThread
 * before refreshPreview touches any view.
 */
package customization

import com.zenvovo.phoneapp.ui.activities.morecustomization.TabsBackgroundActivity
import java.util.TimerTask

/** Timer tick of the tabs-background preview: shows the next sample layout on the UI thread. */
class PreviewRefreshTask(private val activity: TabsBackgroundActivity) : TimerTask() {
    override fun run() {
        activity.runOnUiThread { activity.refreshPreview() }
    }
}
