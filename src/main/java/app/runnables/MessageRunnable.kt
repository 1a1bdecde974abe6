/*
 * A Runnable posted to a screen's UI thread, where ViewUtils.showMessage shows the localized
 * connection-issue string on the given activity.
 */
package app.runnables

import android.app.Activity
import com.zenvovo.phoneapp.R
import utils.ViewUtils

/**
 * A message a billing callback shows on its screen's UI thread; [kind] 3: the billing service could
 * not be reached while the device is offline.
 */
class MessageRunnable(private val activity: Activity, private val kind: Int) : Runnable {
    override fun run() {
        ViewUtils.showMessage(activity, activity.getString(R.string.connection_issue))
    }
}
