/*
 * Forwards every intermediate range value to a new TrimmerCallbacks for the activity, so the
 * trimmer updates live during the drag.
 */
package app.dialer

import app.callbacks.TrimmerCallbacks
import com.crystal.crystalrangeseekbar.interfaces.OnRangeSeekbarChangeListener
import com.zenvovo.phoneapp.ui.activities.trimmer.ActVideoTrimmer

/** The video trimmer's range bar while it is dragged: the same update as when the drag ends. */
class VideoRangeChangeListener(val activity: ActVideoTrimmer) : OnRangeSeekbarChangeListener {
    override fun valueChanged(minValue: Number, maxValue: Number) {
        TrimmerCallbacks(activity).finalValue(minValue, maxValue)
    }
}
