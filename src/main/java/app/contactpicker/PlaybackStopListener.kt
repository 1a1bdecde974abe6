/*
 * When playback completes, this stops the owner's playback without rewinding or pausing first.
 */
package app.contactpicker

import android.media.MediaPlayer

class PlaybackStopListener(private val owner: AudioPlayerFragment) :
    MediaPlayer.OnCompletionListener {
    override fun onCompletion(mp: MediaPlayer?) {
        owner.stopPlayback()
    }
}
