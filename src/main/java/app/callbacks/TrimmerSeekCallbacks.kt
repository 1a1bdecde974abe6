package app.callbacks

import com.zenvovo.phoneapp.R

import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.lifecycleScope
import com.zenvovo.phoneapp.ui.activities.background.AddCategories
import com.zenvovo.phoneapp.ui.activities.trimmer.ActVideoTrimmer
import kotlinx.coroutines.launch
import playerutil.ListenerSet
import rangeseekbar.OnValueChangeListener

/**
 * Like TrimmerCallbacks, one class serves several interfaces and casts target per call.
 */
class TrimmerSeekCallbacks(val target: Any) : ListenerSet.Event, ActivityResultCallback<Any?>, OnValueChangeListener {
    override fun onValueChanged(value: Number) {
        (target as ActVideoTrimmer).apply {
            val position = value as Long
            // Positions strictly inside the selected range seek directly; equal to either bound
            // does nothing.
            if (position < endPosition && position > startPosition) seekTo(position)
            else if (position > endPosition) {
                seekbar().run {
                    // A drag past the end snaps the thumb back to endPosition instead of seeking.
                    f = target.endPosition
                    a()
                }
            } else if (position < startPosition) {
                seekbar().run {
                    f = target.startPosition
                    a()
                }
                // Before the start, the thumb snaps to startPosition and playback seeks there only
                // when player.i() is true.
                if(player?.i() == true) {
                    seekTo(startPosition)
                }
            }
        }
    }

    override fun onActivityResult(ls: Any?) {
        val urisList = ls as List<*>
        val context = target as AddCategories

        // An empty pick starts no coroutine.
        if(urisList.isNotEmpty()){
            context.lifecycleScope.launch(block = AddCategories.MediaPickCoroutine(context, urisList, null))
        }
    }

    override fun invoke(listener: Any?) {
        val callback = listener as com.google.android.exoplayer2.w_2.c_2
        (target as com.google.android.exoplayer2.r_2)
        callback.R(target)
    }

}
