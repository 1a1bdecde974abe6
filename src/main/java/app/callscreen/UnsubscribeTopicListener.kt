/*
 * Logs the result of a topic unsubscribe task under removeTopics. Unlike the subscribe listeners,
 * it uses a name fixed at construction.
 */
package app.callscreen

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import utils.ViewUtils

internal class UnsubscribeTopicListener(
    private val topicName: String
) : OnCompleteListener<Void> {

    override fun onComplete(task: Task<Void>) {
        var msg = "Unsubscribed from $topicName"
        if (!task.isSuccessful) {
            msg = "Unsubscribed failed $topicName"
        }
        ViewUtils.log("removeTopics : $msg")
    }
}
