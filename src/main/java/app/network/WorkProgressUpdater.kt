package app.network

import androidx.work.impl.WorkDatabase
import futures.FutureAdapter
import taskexecutor.TaskExecutor
import work.ExecuteAsyncResolver
import androidx.work.Logger
import work.ProgressUpdater
import java.util.UUID

/**
 * Runs progress writes on the serial executor, so updates for a work item apply in submission
 * order.
 */
class WorkProgressUpdater(workDatabase: WorkDatabase, taskExecutor: TaskExecutor) :
    ProgressUpdater {
    val mWorkDatabase: WorkDatabase
    val mTaskExecutor: TaskExecutor

    init {
        mWorkDatabase = workDatabase
        mTaskExecutor = taskExecutor
    }

    override fun updateProgress(id: UUID, data: androidx.work.b_2): FutureAdapter.AdapterFuture<Void?> {
        val serialExecutor = mTaskExecutor.getSerialTaskExecutor()
        val task = UpdateProgressTask(this, id, data)
        // Callers get a future that completes once UpdateProgressTask has run.
        return FutureAdapter.getFuture(ExecuteAsyncResolver(serialExecutor, "updateProgress", task))
    }

    companion object {
        val TAG = Logger.tagWithPrefix("WorkProgressUpdater")
    }
}
