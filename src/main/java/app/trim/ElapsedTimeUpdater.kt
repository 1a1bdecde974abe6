/*
 * Each time it runs, writes the time passed since recordingStartTime into the recorder's timer
 * text as HH:MM:SS. Any failure leaves the text null.
 */
package app.trim

import com.zenvovo.phoneapp.ui.activities.trimmer.AudioRecorder
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.concurrent.TimeUnit

class ElapsedTimeUpdater(private val recorder: AudioRecorder) : Runnable {

    override fun run() {
        val binding = recorder.binding
        val timeString = try {
            val inputFormat = SimpleDateFormat("hh:mm:ss aa")
            val outputFormat = SimpleDateFormat("hh:mm:ss aa")
            // Formatting and reparsing through a 12-hour pattern keeps only the time of day, so
            // both instants are compared within the same parsed day.
            val start = inputFormat.parse(outputFormat.format(
                Calendar.getInstance().apply { timeInMillis = recorder.recordingStartTime }.time))
            val now = inputFormat.parse(outputFormat.format(Calendar.getInstance()
                .apply { timeInMillis = System.currentTimeMillis() }.time))
            val durationMs = now.time - start.time
            val hours = TimeUnit.MILLISECONDS.toHours(durationMs)
            val minutes = TimeUnit.MILLISECONDS.toMinutes(durationMs) - TimeUnit.HOURS.toMinutes(hours)
            // Seconds are total seconds minus whole minutes. For example, 65,000 ms gives 1 minute
            // and 65 - 60 = 5 seconds, shown as 00:01:05.
            val seconds = TimeUnit.MILLISECONDS.toSeconds(durationMs) - TimeUnit.MINUTES.toSeconds(
                TimeUnit.MILLISECONDS.toMinutes(durationMs)
            )
            String.format("%02d:%02d:%02d", hours, minutes, seconds)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        binding.timerText.text = timeString
    }
}
