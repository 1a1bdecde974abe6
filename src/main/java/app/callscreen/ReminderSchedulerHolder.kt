package app.callscreen

import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.ListenableWorker
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import core.AppContextHolder
import com.zenvovo.phoneapp.background.ReminderSchedulerWork
import java.util.concurrent.TimeUnit

object ReminderSchedulerHolder {
    val scheduler = ReminderScheduler()

    /** Queues the worker as unique work under [workName] (replacing a queued one), once a network is there. */
    fun enqueueUniqueWork(workerClass: Class<out androidx.work.ListenableWorker>, workName: String) =
        scheduler.enqueueUniqueWork(scheduler, workerClass, workName)

    fun enqueueWork(workerClass: Class<out androidx.work.ListenableWorker>, workName: String) =
        enqueueUniqueWork(workerClass, workName)

    fun enqueue(workerClass: Class<out androidx.work.ListenableWorker>, workName: String) =
        enqueueUniqueWork(workerClass, workName)

    /** Schedules every note reminder again, as after a reboot. */
    fun scheduleAllReminders() = scheduler.scheduleReminder()

    class ReminderScheduler {
        fun scheduleReminder() {
            enqueueUniqueWork(this, ReminderSchedulerWork::class.java, "SCHEDULE_REMINDER")
        }

        /** Schedules the note reminders again after the notes changed. */
        fun reschedule() = scheduleReminder()

        fun enqueueUniqueWork(
            reminderScheduler: ReminderScheduler,
            workerClass: Class<out ListenableWorker>,
            workTag: String
        ) {
            // Without a context nothing is scheduled.
            AppContextHolder.getContext()?.let { context ->
                val workManager = WorkManager.getInstance(context)
                val existingWorkPolicy = ExistingWorkPolicy.REPLACE
                // Cancelling by tag first clears any work that carries the tag but was not
                // enqueued under this unique name. REPLACE then covers the named chain.
                workManager.cancelAllWorkByTag(workTag)
                try {
                    // The work waits for any network connection; with zero initial delay it runs
                    // as soon as that holds.
                    val networkType: NetworkType = NetworkType.CONNECTED
                    val workConstraints: Constraints = Constraints.Builder()
                        .setRequiredNetworkType(networkType)
                        .build()
                    val workRequest: OneTimeWorkRequest = OneTimeWorkRequest.Builder(workerClass)
                        .setInitialDelay(0, TimeUnit.MILLISECONDS)
                        .addTag(workTag)
                        .setConstraints(workConstraints)
                        .build()
                    WorkManager.getInstance(context).enqueueUniqueWork(
                        workTag,
                        existingWorkPolicy,
                        listOf(workRequest)
                    )
                } catch (e: Exception) {
                    // Scheduling failures are only printed, so callers get no signal that nothing
                    // was enqueued.
                    e.printStackTrace()
                }
            }
        }
    }
}
