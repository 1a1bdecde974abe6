/*
 * Once the player is prepared, this shows the clip length as minutes and seconds and starts
 * playback.
 */
package app.contactpicker

import android.media.MediaPlayer

class PreparedDurationListener(private val owner: AudioPlayerFragment) :
    MediaPlayer.OnPreparedListener {
    override fun onPrepared(mp: MediaPlayer) {
        // Length of the clip in whole seconds
        owner.position =
            (mp.duration / 1000)
        // A 125000 ms clip gives 125 seconds, shown as 2 and 5. The text is skipped while
        // detached, but playback still starts.
        if (owner.activity != null) {
            owner.currentTextView.text = String.format(
                owner.mTimerFormat,
                owner.position / 60,
                owner.position % 60
            )
        }
        owner.mediaPlayer!!.start()
        owner.isPlaying = true
    }
}
