/*
 * Timer ticks arrive off the main thread; runOnUiThread moves showTipLayout onto the main thread
 * so it can change views.
 */
package customization

import com.zenvovo.phoneapp.ui.activities.morecustomization.ContactAvatarActivity
import java.util.TimerTask

/** Timer tick of the avatar screen: shows the next sample contact layout on the UI thread. */
class TipRotationTask(private val activity: ContactAvatarActivity) : TimerTask() {
    override fun run() {
        activity.runOnUiThread { activity.showTipLayout() }
    }
}
