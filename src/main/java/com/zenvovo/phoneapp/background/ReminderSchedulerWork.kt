/*
 * Background WorkManager job, built by Hilt with assisted context and parameters, that loads
 * reminder notes from the repository and hands them to the reminder scheduler.
 */
package com.zenvovo.phoneapp.background

import android.content.Context
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.zenvovo.phoneapp.data.repo.JoltNotesRepo
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.backup.ReminderScheduler

@HiltWorker
class ReminderSchedulerWork @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted params: WorkerParameters,
    private val notesRepo: JoltNotesRepo,
    private val reminderHelper : ReminderScheduler
) : CoroutineWorker(context, params) {
    override suspend fun doWork(): Result {
        // Moves both calls onto the IO dispatcher, off the worker's default dispatcher.
        return withContext(Dispatchers.IO){
            val allNotes = notesRepo.getAllReminderNotes()
            // Re-arms the exact alarm of every note that has a reminder
            reminderHelper.scheduleReminders(allNotes)
            // Success is reported whenever both calls return; a thrown exception instead ends the
            // work as failed.
            Result.success()
        }
    }
}
