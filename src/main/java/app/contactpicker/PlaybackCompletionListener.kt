/*
 * When playback completes, this rewinds the owner's player and pauses it, then stops playback
 * fully unless the user had paused.
 */
package app.contactpicker

import android.media.MediaPlayer

class PlaybackCompletionListener(private val owner: AudioPlayerFragment) :
    MediaPlayer.OnCompletionListener {
    override fun onCompletion(mp: MediaPlayer?) {
        owner.mediaPlayer?.seekTo(0)
        owner.pausePlayback()
        if (!owner.pausedByUser) {
            owner.stopPlayback()
        }
    }
}
