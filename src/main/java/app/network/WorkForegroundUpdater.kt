package app.network

import android.content.Context
import androidx.work.impl.WorkDatabase
import foreground.ForegroundProcessor
import futures.FutureAdapter
import taskexecutor.TaskExecutor
import work.ExecuteAsyncResolver
import work.ForegroundInfo
import work.ForegroundUpdater
import androidx.work.Logger
import workspec.WorkSpecDao
import java.util.UUID

/**
 * Runs foreground requests on the task executor's serial queue, so they apply in submission order.
 */
class WorkForegroundUpdater(workDatabase: WorkDatabase, foregroundProcessor: ForegroundProcessor, taskExecutor: TaskExecutor) :
    ForegroundUpdater {

    val taskExecutor: TaskExecutor
    val foregroundProcessor: ForegroundProcessor
    val workSpecDao: WorkSpecDao

    init {
        this.foregroundProcessor = foregroundProcessor
        this.taskExecutor = taskExecutor
        // Keeps the WorkSpec DAO from the database for later use by the task.
        workSpecDao = workDatabase.j()
    }

    override fun setForegroundAsync(context: Context?, request: ForegroundInfo?, requestId: UUID?): FutureAdapter.AdapterFuture<Void?> {
        val serialExecutor = taskExecutor.getSerialTaskExecutor()
        val task = SetForegroundTask(this, requestId, request, context)
        // The returned future completes when SetForegroundTask finishes on the serial executor.
        return FutureAdapter.getFuture(ExecuteAsyncResolver(serialExecutor, "setForegroundAsync", task))
    }

    companion object {
        init {
            // The tag is created but not stored.
            Logger.tagWithPrefix("WMFgUpdater")
        }
    }
}
