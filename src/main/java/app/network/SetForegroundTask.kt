/*
 * Promotes running work to a foreground service through the updater's work-spec store and
 * foreground processor, then sends the dispatcher the intent that posts its notification.
 */
package app.network

import android.content.Context
import androidx.work.ForegroundInfo
import androidx.work.impl.foreground.SystemForegroundDispatcher
import androidx.work.impl.model.generationalId
import java.util.UUID

/**
 * Moves running work [requestId] to the foreground with [request] and posts its notification.
 */
class SetForegroundTask(
    private val updater: WorkForegroundUpdater,
    private val requestId: UUID?,
    private val request: ForegroundInfo?,
    private val context: Context?
) : Runnable {
    override fun run() {
        val workSpecId = requestId.toString()
        val workSpec = updater.workSpecDao.getWorkSpec(workSpecId)
        // A missing or finished spec means the worker has already returned its result, so this
        // throws rather than start a foreground service for work that is over.
        if (workSpec == null || workSpec.state.isFinished) {
            throw IllegalStateException(
                "Calls to setForegroundAsync() must complete before a ListenableWorker signals " +
                    "completion of work by returning an instance of Result."
            )
        }
        updater.foregroundProcessor.startForeground(workSpecId, request!!)
        // Sent after startForeground; the generational id ties the notification to this generation
        // of the spec.
        val intent = SystemForegroundDispatcher.createNotifyIntent(context!!, workSpec.generationalId(), request)
        context.startService(intent)
    }
}
