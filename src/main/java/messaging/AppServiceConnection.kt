/*
 * Pairs each intent sent to the service with a task that completes when its handling finishes.
 */
package messaging

import android.content.Intent
import com.google.android.gms.tasks.TaskCompletionSource

/** Connection to the app's messaging service; each [Request] is completed once the service is done with its intent. */
class AppServiceConnection {
    class Request(@JvmField val intent: Intent) {
        @JvmField
        val completion = TaskCompletionSource<Void?>()
    }
}
