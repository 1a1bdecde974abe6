package app.di

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.zenvovo.phoneapp.background.DownloadWork
import org.xml.sax.Attributes
import utils.ViewUtils
import app.callscreen.ReminderSchedulerHolder as ReminderScheduler

class ConfigFetchListener : OnCompleteListener<Boolean> {
    override fun onComplete(task: Task<Boolean>) {
        // The download work is enqueued whatever the fetch outcome, and a scheduling error does
        // not stop the logging below.
        try {
            ReminderScheduler.enqueue(
                DownloadWork::class.java,
                "download_work"
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            // Reading result on a failed task throws, so the else branch may never log; the catch
            // absorbs that.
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

    companion object {
        // Ordinal of the attribute constant matching the attribute's local name
        @JvmStatic
        fun attributeOrdinal(attributes: Attributes, index: Int): Int =
            w3.h_2.g.fromString(attributes.getLocalName(index)).ordinal
    }
}
