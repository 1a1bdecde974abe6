/*
 * Implements WorkManager's ForegroundUpdater by queueing a SetForegroundTask on the task
 * executor's serial executor and returning a future for it. The constructor keeps the processor
 * and executor and takes the WorkSpecDao from the database once. The task is built with this
 * updater, so it can reach those fields.
 */
package app.network

import android.content.Context
import androidx.work.impl.WorkDatabase
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.work.impl.foreground.ForegroundProcessor
import androidx.work.impl.utils.taskexecutor.TaskExecutor
import work.ExecuteAsyncResolver
import androidx.work.ForegroundInfo
import androidx.work.ForegroundUpdater
import androidx.work.Logger
import androidx.work.impl.model.WorkSpecDao
import com.google.common.util.concurrent.ListenableFuture
import java.util.UUID

class WorkForegroundUpdater(workDatabase: WorkDatabase, foregroundProcessor: ForegroundProcessor, taskExecutor: TaskExecutor) :
    ForegroundUpdater {

    val taskExecutor: TaskExecutor
    val foregroundProcessor: ForegroundProcessor
    val workSpecDao: WorkSpecDao

    init {
        this.foregroundProcessor = foregroundProcessor
        this.taskExecutor = taskExecutor
        workSpecDao = workDatabase.workSpecDao()
    }

    override fun setForegroundAsync(context: Context, requestId: UUID, request: ForegroundInfo): ListenableFuture<Void> {
        val serialExecutor = taskExecutor.serialTaskExecutor
        val task = SetForegroundTask(this, requestId, request, context)
        // CallbackToFutureAdapter.getFuture hands ExecuteAsyncResolver its completer, so the
        // returned future settles however the resolver completes it. The serial executor runs such
        // tasks one after another.
        return CallbackToFutureAdapter.getFuture<Void?>(ExecuteAsyncResolver(serialExecutor, "setForegroundAsync", task)) as ListenableFuture<Void>
    }

    companion object {
        init {
            Logger.tagWithPrefix("WMFgUpdater")
        }
    }
}
