/*
 * Handles the trimmer's single-value seek bar and a media-picker result, casting the target to
 * ActVideoTrimmer or AddCategories as each call needs. A released position strictly between the
 * stored start and end seeks there. One outside that range is put back on the seek bar at the
 * nearer end.
 */
package app.callbacks

import com.zenvovo.phoneapp.R

import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.lifecycleScope
import com.zenvovo.phoneapp.ui.activities.background.AddCategories
import com.zenvovo.phoneapp.ui.activities.trimmer.ActVideoTrimmer
import kotlinx.coroutines.launch
import com.crystal.crystalrangeseekbar.interfaces.OnSeekbarFinalValueListener as OnValueChangeListener

class TrimmerSeekCallbacks(val target: Any) : ActivityResultCallback<Any?>, OnValueChangeListener {
    override fun finalValue(value: Number) {
        (target as ActVideoTrimmer).apply {
            val position = value as Long
            // Values exactly equal to startPositionSec or endPositionSec match no branch, so with
            // a range of 10 to 50 a release at 50 does nothing.
            if (position < endPositionSec && position > startPositionSec) seekTo(position)
            else if (position > endPositionSec) {
                seekbarController.run {
                    setMinStartValue(target.endPositionSec.toFloat())
                    apply()
                }
            } else if (position < startPositionSec) {
                seekbarController.run {
                    setMinStartValue(target.startPositionSec.toFloat())
                    apply()
                }
                // Playback jumps back to the start only while the player is set to play.
                if(exoPlayer?.playWhenReady == true) {
                    seekTo(startPositionSec)
                }
            }
        }
    }

    // ExoPlayer's own listener-event lambda that R8 merged here reaches its internals; left out (README).

    override fun onActivityResult(ls: Any?) {
        val urisList = ls as List<*>
        val context = target as AddCategories

        // An empty list launches nothing.
        if(urisList.isNotEmpty()){
            context.lifecycleScope.launch(block = AddCategories.MediaPickCoroutine(context, urisList, null))
        }
    }

}
