/*
 * Reacts to a completed Boolean task by enqueuing download work, then logging the task's result;
 * each step has its own try, so a failure in one does not skip the other.
 */
package app.di

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.zenvovo.phoneapp.background.DownloadWork
import utils.ViewUtils
import app.callscreen.ReminderSchedulerHolder as ReminderScheduler

class ConfigFetchListener : OnCompleteListener<Boolean> {
    override fun onComplete(task: Task<Boolean>) {
        try {
            ReminderScheduler.enqueue(
                DownloadWork::class.java,
                "download_work"
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            // task.result throws for a failed task, and in that case neither log line runs.
            val updated = task.result
            if (task.isSuccessful) {
                ViewUtils.log("Config params updated 1: ${task.result}")
            } else {
                ViewUtils.log("Config params updated 2: $updated")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
