/*
 * Implements WorkManager's ProgressUpdater by queueing an UpdateProgressTask on the task
 * executor's serial executor. The task is built with this updater, the work id and the progress
 * Data.
 */
package app.network

import androidx.work.impl.WorkDatabase
import android.content.Context
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.work.Data
import androidx.work.impl.utils.taskexecutor.TaskExecutor
import work.ExecuteAsyncResolver
import androidx.work.Logger
import androidx.work.ProgressUpdater
import com.google.common.util.concurrent.ListenableFuture
import java.util.UUID

class WorkProgressUpdater(workDatabase: WorkDatabase, taskExecutor: TaskExecutor) :
    ProgressUpdater {
    val mWorkDatabase: WorkDatabase
    val mTaskExecutor: TaskExecutor

    init {
        mWorkDatabase = workDatabase
        mTaskExecutor = taskExecutor
    }

    override fun updateProgress(context: Context, id: UUID, data: Data): ListenableFuture<Void> {
        val serialExecutor = mTaskExecutor.serialTaskExecutor
        val task = UpdateProgressTask(this, id, data)
        // The future comes from CallbackToFutureAdapter and settles only when
        // ExecuteAsyncResolver's completer does, so callers wait on the queued task rather than on
        // this call.
        return CallbackToFutureAdapter.getFuture<Void?>(ExecuteAsyncResolver(serialExecutor, "updateProgress", task)) as ListenableFuture<Void>
    }

    companion object {
        val TAG = Logger.tagWithPrefix("WorkProgressUpdater")
    }
}
