/*
 * Keeps ActAudioTrimmer in step with the range seekbar. Each change stores the selected start and
 * end seconds, seeks the player if the start moved, and refreshes the duration labels and the
 * limit flag.
 */
package app.trim

import android.text.format.DateUtils
import android.view.View
import app.media.time.TimeUtils
import com.crystal.crystalrangeseekbar.interfaces.OnRangeSeekbarChangeListener
import utils.logInfo
import com.zenvovo.phoneapp.ui.activities.trimmer.ActAudioTrimmer

class TrimmerRangeListener(@JvmField val activity: ActAudioTrimmer) : OnRangeSeekbarChangeListener {
    override fun valueChanged(minValue: Number, maxValue: Number) {
        activity.apply {
            // The seekbar must report Long values. Any other Number type throws ClassCastException
            // here.
            val start = minValue as Long
            val end = maxValue as Long
            if (startSeconds != start) {
                // Converts seconds to player milliseconds: a start of 12 seeks to 12000.
                val newTime = minValue.toLong() * 1000
                player?.seekTo(newTime)
                if (!isPreviewReady) {
                    getPreviewView().visibility = View.INVISIBLE
                }
            }
            this.startSeconds = start
            this.endSeconds = end
            binding.txtStartDuration.text = TimeUtils.formatClockOptionalHours(start)
            binding.txtEndDuration.text = TimeUtils.formatClockOptionalHours(end)
            // For example, start 12 and end 75 give a total of 63, shown as 01:03.
            val total = end - start
            binding.titleText.text = DateUtils.formatElapsedTime(total)
            logInfo("Total Time Selected : ${DateUtils.formatElapsedTime(total)}")

            // The limit flag is recomputed only in trimMode 3. Other modes keep its earlier value.
            if (trimMode == 3) {
                try {
                    // Check if selected duration is within limits
                    isWithinMaxDuration = (total <= maxDurationSeconds)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }
}
