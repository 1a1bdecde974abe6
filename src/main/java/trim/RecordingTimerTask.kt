/*
 * Runs on the recorder's Timer thread at each tick.
 */
package trim

import app.trim.ElapsedTimeUpdater
import com.zenvovo.phoneapp.ui.activities.trimmer.AudioRecorder
import java.util.TimerTask

/** Recorder timer tick: refreshes the elapsed time on the UI thread. */
class RecordingTimerTask(private val recorder: AudioRecorder) : TimerTask() {
    override fun run() {
        // Views may only be changed on the UI thread, so the update is posted there instead of
        // being run here.
        recorder.runOnUiThread(ElapsedTimeUpdater(recorder))
    }
}
