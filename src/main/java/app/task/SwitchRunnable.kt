/*
 * Runs one of several actions chosen by type. With type 0, the stream behind the StreamObserver is
 * marked Open, its listener is told, and a delayed health check is queued if none is pending. With
 * type 1, the activity's contact message progress bar is hidden if the view exists.
 */
package app.task

import android.widget.ProgressBar
import com.google.firebase.firestore.remote.AbstractStream
import com.zenvovo.phoneapp.R
import com.zenvovo.phoneapp.modules.dialer.activities.ContactDetailActivity
import com.reddit.indicatorfastscroll.FastScrollerView
import utils.ViewUtils
import s2.DispatchRunnable
import androidx.work.Logger

class SwitchRunnable(@JvmField val ref: Any, @JvmField val type: Int) : Runnable {
    override fun run() {
        when (type) {
            0 -> {
                val stream = (ref as AbstractStream.StreamObserver).`this$0`
                val tag = stream.javaClass.simpleName
                Logger.debug(
                    tag,
                    "(%x) Stream is open",
                    System.identityHashCode(stream)
                )
                stream.state = State.Open
                stream.listener.onOpen()
                // The null check stops repeated runs from queuing extra health checks while one is
                // already scheduled; the queued task is DispatchRunnable with type 2.
                if (stream.healthCheck == null) {
                    stream.healthCheck = stream.workerQueue.enqueueAfterDelay(
                        stream.healthTimerId,
                        AbstractStream.HEALTH_CHECK_INTERVAL_MS,
                        DispatchRunnable(stream, 2)
                    )
                }
            }
            1 -> {
                val activity = ref as ContactDetailActivity
                activity.findViewById<ProgressBar>(R.id.contactMessageBar)?.let { ViewUtils.hide(it) }
            }
            else -> {
                ref as FastScrollerView
                // This branch has no target to act on and always fails
                throw NullPointerException()
            }
        }
    }
}
