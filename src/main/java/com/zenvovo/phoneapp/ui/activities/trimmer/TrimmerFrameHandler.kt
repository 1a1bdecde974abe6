/*
 * Keeps the trimmer's play icon and position updates in step with the player. The icon follows the
 * playing state. Each ready state restarts the trimmer's shared progress runnable on its handler.
 */
package com.zenvovo.phoneapp.ui.activities.trimmer

import android.view.View
import com.google.android.exoplayer2.Player

/**
 * Player events of the video trimmer: the play icon shows only while paused, and once the video
 * is ready the periodic position update starts.
 */
class TrimmerFrameHandler(private val trimmer: ActVideoTrimmer) : Player.Listener {
    override fun onIsPlayingChanged(isPlaying: Boolean) {
        trimmer.binding.imagePlayPause.visibility = if (isPlaying) View.GONE else View.VISIBLE
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        if (playbackState == Player.STATE_READY) {
            // Removed first so a second ready state does not start a second update loop.
            trimmer.progressHandler?.removeCallbacks(trimmer.progressUpdater)
            // Both calls are skipped while the trimmer has no progress handler.
            trimmer.progressHandler?.post(trimmer.progressUpdater)
        }
    }
}
