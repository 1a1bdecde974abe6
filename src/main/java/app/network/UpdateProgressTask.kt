/*
 * Writes work progress inside one database transaction: it loads the spec, inserts progress only
 * for RUNNING work, logs and skips other states, and logs then rethrows any failure.
 */
package app.network

import androidx.work.Data
import androidx.work.Logger
import androidx.work.WorkInfo
import androidx.work.impl.model.WorkProgress
import java.util.UUID

/**
 * Stores [data] as the progress of work [id], only while that work is RUNNING.
 */
class UpdateProgressTask(
    private val updater: WorkProgressUpdater,
    private val id: UUID,
    private val data: Data
) : Runnable {
    override fun run() {
        val workSpecId = id.toString()
        val db = updater.mWorkDatabase
        Logger.get().debug(WorkProgressUpdater.TAG, "Updating progress for $id ($data)")
        // Read and insert share this transaction, so they commit together or not at all.
        db.beginTransaction()
        try {
            val workSpec = db.workSpecDao().getWorkSpec(workSpecId)
                ?: throw IllegalStateException(
                    "Calls to setProgressAsync() must complete before a ListenableWorker signals " +
                        "completion of work by returning an instance of Result."
                )
            if (workSpec.state == WorkInfo.State.RUNNING) {
                db.workProgressDao().insert(WorkProgress(workSpecId, data))
            } else {
                Logger.get().warning(
                    WorkProgressUpdater.TAG,
                    "Ignoring setProgressAsync(...). WorkSpec ($workSpecId) is not in a RUNNING state."
                )
            }
            // Reached in the skipped case too, so a non-running state still commits and returns
            // normally.
            db.setTransactionSuccessful()
        } catch (t: Throwable) {
            Logger.get().error(WorkProgressUpdater.TAG, "Error updating Worker progress", t)
            // Rethrown after logging; finally then ends the transaction without success, which
            // rolls back any insert.
            throw t
        } finally {
            db.endTransaction()
        }
    }
}
