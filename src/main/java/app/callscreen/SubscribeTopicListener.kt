/*
 * Logs whether a topic subscribe task succeeded. The topic name is read from the shared holder
 * when the task completes, not when the listener is created.
 */
package app.callscreen

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import kotlin.jvm.internal.Ref
import utils.ViewUtils

internal class SubscribeTopicListener(
    private val topicName: Ref.ObjectRef<String>
) : OnCompleteListener<Void> {

    override fun onComplete(task: Task<Void>) {
        var msg = "Subscribed to " + topicName.element as String
        if (!task.isSuccessful) {
            msg = "Subscribe failed " + topicName.element as String
        }
        ViewUtils.log("listenToTopics : $msg")
    }
}
