/*
 * Reacts to the trimmer's range bar and to a preference tap, casting the one stored target to
 * whichever type each call needs. When the range settles, it seeks to a changed start and stores
 * both ends on the ActVideoTrimmer. It then refreshes the start, end and length labels and, while
 * playerState is 3, recomputes isInRange.
 */
package app.callbacks

import android.text.format.DateUtils
import android.view.View
import androidx.preference.Preference
import com.zenvovo.phoneapp.modules.dialer.fragments.settings.OthersFragment
import com.zenvovo.phoneapp.ui.activities.trimmer.ActVideoTrimmer
import com.crystal.crystalrangeseekbar.interfaces.OnRangeSeekbarFinalValueListener as OnRangeChangeListener
import app.media.time.TimeUtils

class TrimmerCallbacks(val target: Any) : Preference.OnPreferenceClickListener, OnRangeChangeListener {
    override fun finalValue(minValue: Number, maxValue: Number) {
        (target as ActVideoTrimmer).run {
            // The casts expect the range bar to report Long values; any other Number type throws
            // ClassCastException here.
            val minValueLong = minValue as Long
            val maxValueLong = maxValue as Long
            // Only a moved start seeks, so dragging just the end thumb leaves playback where it
            // is.
            if (target.startPositionSec != minValueLong) {
                target.seekTo(minValue.toLong())
                if (!target.isSeeking) target.seekbarController.visibility = View.INVISIBLE
            }
            target.startPositionSec = minValueLong
            target.endPositionSec = maxValueLong
            binding.txtStartDuration.text = TimeUtils.formatClockOptionalHours(minValueLong)
            binding.txtEndDuration.text = TimeUtils.formatClockOptionalHours(maxValueLong)
            // For example a range of 30 to 95 gives 65, which formatElapsedTime shows as 01:05.
            val diffSeconds = maxValueLong - minValueLong
            binding.titleText.text = DateUtils.formatElapsedTime(diffSeconds)

            if(target.playerState == 3) {
                try {
                    target.isInRange = (diffSeconds <= target.maxDurationMs)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    // ExoPlayer's own tracks-changed listener lambda that R8 merged here reaches its package-private PlaybackInfo; left out (README).

    override fun onPreferenceClick(preference: Preference): Boolean {
        return OthersFragment.openCallAccessibilitySettings(target as OthersFragment, preference)
    }

}
