/*
 * Plays one audio URL inside a bottom sheet with a play/pause button, a seek bar and an
 * elapsed-time label. onViewCreated binds the views, copies pendingUrl into audioUrl and clicks
 * the play button at once. togglePlayback, pausePlayback and stopPlayback then create, pause and
 * release a single MediaPlayer, and request or abandon audio focus as they go. The isPlaying flag,
 * the shared handler and progressRunnable form a 500 ms loop that reschedules itself and refreshes
 * the label and seek bar only while isPlaying is true. The seek bar's max is the duration in
 * milliseconds, so its progress and the player position use the same unit.
 */
package app.contactpicker

import com.zenvovo.phoneapp.R

import android.content.Context
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.AudioManager.AUDIOFOCUS_GAIN
import android.media.AudioManager.AUDIOFOCUS_REQUEST_GRANTED
import android.media.AudioManager.OnAudioFocusChangeListener
import android.media.AudioManager.STREAM_MUSIC
import android.media.MediaPlayer
import android.os.Build
import android.os.Build.VERSION_CODES
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager.LayoutParams
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import android.widget.Toast
import helpers.RemoteConfig
import app.groups.callbacks.GroupTaskRunner
import app.incall.ui.ClickActionHandler
import android.media.AudioFocusRequest
import app.ui.base.InsetBottomSheetDialog
import utils.ViewUtils
import com.google.android.material.floatingactionbutton.FloatingActionButton
import java.io.IOException
import java.util.concurrent.TimeUnit

class AudioPlayerFragment : InsetBottomSheetDialog(), OnAudioFocusChangeListener {
    private lateinit var mPlayButton: FloatingActionButton
    lateinit var playerLayout: LinearLayout
        private set
    private lateinit var mSeekBar: SeekBar
    private lateinit var mCurrentProgressTextView: TextView
    /**
     * Null means no prepared player exists. togglePlayback and the seek listener build a new one
     * from audioUrl, and stopPlayback releases it and sets it back to null.
     */
    var mediaPlayer: MediaPlayer? = null
    /**
     * Created without an explicit looper, so it runs progressRunnable on the thread that created
     * the fragment, where the view updates happen.
     */
    private val handler = Handler()
    lateinit var currentTextView: TextView
        private set
    var isPlaying = false
    var position = 0
    lateinit var mTimerFormat: String
    var pausedByUser = false

    var audioUrl: String? = null

    /**
     * Copied into audioUrl in onViewCreated, so it has to be set before the view is created for
     * the automatic play to use it.
     */
    var pendingUrl: String = ""

    val progressRunnable =
        Runnable {
            // Once isPlaying is false or the player is null, the runnable does not reschedule
            // itself, which ends the update loop.
            if (mediaPlayer != null && isPlaying) {
                // Calculate the elapsed time in minutes and seconds
                val elapsedTimeMillis = mediaPlayer!!.currentPosition
                val elapsedMinutes = TimeUnit.MILLISECONDS.toMinutes(elapsedTimeMillis.toLong())
                // This gives the seconds within the current minute. For 125000 ms, minutes is 2
                // and seconds is 125 - 120 = 5, so the format receives 2 and 5.
                val elapsedSeconds =
                    (
                        TimeUnit.MILLISECONDS.toSeconds(elapsedTimeMillis.toLong()) -
                            TimeUnit.MINUTES.toSeconds(elapsedMinutes)
                    )

                // Update progress text and SeekBar
                mCurrentProgressTextView.text =
                    String.format(mTimerFormat, elapsedMinutes, elapsedSeconds)
                // Setting progress from code reaches onProgressChanged with fromUser false, which
                // the seek listener ignores, so this does not cause a seek.
                mSeekBar.progress = elapsedTimeMillis
                scheduleProgressUpdate()
            }
        }

    /**
     * Asks for permanent focus for media playback, using AudioFocusRequest on API 26 and later and
     * the stream-based call on older versions. Only an immediate grant returns true. A delayed
     * grant, which is allowed here, returns false and arrives later through onAudioFocusChange.
     */
    fun requestFocus(): Boolean {
        val audioManager = activity?.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        val result: Int
        if (Build.VERSION.SDK_INT >= VERSION_CODES.O) {
            val focusRequestFactory = AudioFocusRequest.Builder(AUDIOFOCUS_GAIN)
            val audioAttr =
                AudioAttributes
                    .Builder()
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                    .build()
            focusRequestFactory.setAudioAttributes(audioAttr)
            focusRequestFactory.setAcceptsDelayedFocusGain(true)
            focusRequestFactory.setOnAudioFocusChangeListener(this)
            result = audioManager.requestAudioFocus(focusRequestFactory.build())
        } else {
            result = audioManager.requestAudioFocus(this, STREAM_MUSIC, AUDIOFOCUS_GAIN)
        }
        return result == AUDIOFOCUS_REQUEST_GRANTED
    }

    fun togglePlayback() {
        if (!isPlaying) {
            if (mediaPlayer == null) {
                // On the first press, a player is created and prepared synchronously from audioUrl
                // only when focus is granted. Otherwise nothing changes.
                if (requestFocus()) {
                    mPlayButton.setImageResource(R.drawable.round_pause_24)
                    mediaPlayer = MediaPlayer()

                    try {
                        mediaPlayer!!.setDataSource(audioUrl)
                        mediaPlayer!!.prepare()
                        // The duration becomes the seek bar range, so a 90000 ms clip gives max
                        // 90000.
                        mSeekBar.max = mediaPlayer!!.duration
                        mediaPlayer!!.setOnPreparedListener(PreparedDurationListener(this))
                        mediaPlayer!!.setOnCompletionListener(PlaybackCompletionListener(this))
                        scheduleProgressUpdate()
                        activity?.window?.addFlags(LayoutParams.FLAG_KEEP_SCREEN_ON)
                    } catch (error: IOException) {
                        RemoteConfig.log("prepare() failed")
                        // Any failure releases the half-built player through stopPlayback, leaving
                        // mediaPlayer null so the next press starts over, and a toast tells the
                        // user.
                        stopPlayback()
                        Toast
                            .makeText(context, getString(R.string.error_processing), Toast.LENGTH_SHORT)
                            .show()
                    } catch (e: Exception) {
                        e.printStackTrace()
                        RemoteConfig.log("prepare() failed")
                        stopPlayback()
                        Toast
                            .makeText(context, getString(R.string.error_processing), Toast.LENGTH_SHORT)
                            .show()
                    }
                }
            } else {
                // This branch resumes an existing paused player.
                if (requestFocus()) {
                    isPlaying = true
                    mPlayButton.setImageResource(R.drawable.round_pause_24)

                    // Drops any pending tick before scheduling a new one, so only one update loop
                    // runs at a time.
                    handler.removeCallbacks(progressRunnable)

                    mediaPlayer!!.start()
                    scheduleProgressUpdate()
                }
            }
        } else {
            pausePlayback()
        }
    }

    /**
     * Abandons focus and clears isPlaying even when no player exists. The player is paused rather
     * than released, so its position is kept for the next togglePlayback.
     */
    fun pausePlayback() {
        val audioManager =
            activity?.getSystemService(Context.AUDIO_SERVICE) as AudioManager

        audioManager.abandonAudioFocus(this)

        isPlaying = false
        if (mediaPlayer != null) {
            mPlayButton.setImageResource(R.drawable.round_play_arrow_24)

            handler.removeCallbacks(progressRunnable)

            mediaPlayer!!.pause()
        }
    }

    /**
     * Full teardown, used on prepare failure and in onDestroy: focus is abandoned, the tick loop
     * is cancelled, and the player is stopped, reset, released and set to null. The label is reset
     * and the keep-screen-on flag added during setup is cleared.
     */
    fun stopPlayback() {
        val audioManager =
            activity?.getSystemService(Context.AUDIO_SERVICE) as AudioManager

        audioManager.abandonAudioFocus(this)

        mPlayButton.setImageResource(R.drawable.round_play_arrow_24)

        handler.removeCallbacks(progressRunnable)

        if (mediaPlayer != null) {
            mediaPlayer!!.stop()
            mediaPlayer!!.reset()
            mediaPlayer!!.release()
            mediaPlayer = null
        }

        mSeekBar.progress = mSeekBar.max
        isPlaying = false
        mCurrentProgressTextView.setText(R.string.zeroTimer)
        mSeekBar.progress = mSeekBar.max
        activity?.window?.clearFlags(LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    /**
     * Each call queues one tick 500 ms later, and the tick queues itself again, so callers cancel
     * first to avoid running loops in parallel.
     */
    fun scheduleProgressUpdate() {
        handler.postDelayed(progressRunnable, 500)
    }

    override fun onAudioFocusChange(focus: Int) {
        // Any focus change other than a gain, such as a loss or a transient loss, pauses playback.
        // A gain calls togglePlayback, whose effect depends on the current isPlaying and
        // mediaPlayer state.
        when (focus) {
            AudioManager.AUDIOFOCUS_GAIN -> {
                togglePlayback()
            }
            else -> {
                pausePlayback()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        y0()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Lets the dialog window resize when the soft keyboard opens.
        dialog?.window?.setSoftInputMode(LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        return inflater.inflate(R.layout.dialog_audio_player, container, false)
    }

    companion object {
        const val DEFAULT_INT = 0
    }

    override fun onDestroy() {
        // Releases the player and clears the screen-on flag before the fragment goes away.
        stopPlayback()
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        // Pausing the host closes the sheet rather than leaving it open in the background.
        dismiss()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        ViewUtils.runTask(GroupTaskRunner(ViewUtils.screenName(this), ViewUtils.screenName(this), 1))
        // The format takes the minutes and seconds as Longs, in that order, as the update code
        // supplies them.
        mTimerFormat = activity?.resources?.getString(R.string.timerFormat)!!

        currentTextView = view.findViewById(R.id.AudioPlayer)
        mCurrentProgressTextView = view.findViewById(R.id.ProgressText)
        playerLayout = view.findViewById(R.id.AudioPlayerLayout)
        mSeekBar = view.findViewById(R.id.SeekBar)
        mPlayButton = view.findViewById(R.id.PlayButton)

        mCurrentProgressTextView.setText(R.string.zeroTimer)

        // Play button clicks go through ClickActionHandler. The callOnClick at the end of this
        // method fires the same handler once.
        mPlayButton.setOnClickListener(ClickActionHandler(this, 6))
        mSeekBar.setOnSeekBarChangeListener(
            object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(
                    seekBar: SeekBar,
                    progress: Int,
                    fromUser: Boolean,
                ) {
                    // Only user drags cause a seek. Updates from progressRunnable arrive with
                    // fromUser false and are skipped.
                    if (mediaPlayer != null && fromUser) {
                        mediaPlayer!!.seekTo(progress)
                        // The tick is cancelled and rescheduled so the label shows the new
                        // position at once and only one loop continues.
                        handler.removeCallbacks(progressRunnable)

                        // Calculate the elapsed time in minutes and seconds
                        val elapsedTimeMillis = mediaPlayer!!.currentPosition
                        val elapsedMinutes =
                            TimeUnit.MILLISECONDS.toMinutes(elapsedTimeMillis.toLong())
                        val elapsedSeconds =
                            (
                                TimeUnit.MILLISECONDS.toSeconds(elapsedTimeMillis.toLong()) -
                                    TimeUnit.MINUTES.toSeconds(elapsedMinutes)
                            )

                        // Update progress text
                        mCurrentProgressTextView.text =
                            String.format(mTimerFormat, elapsedMinutes, elapsedSeconds)
                        scheduleProgressUpdate()
                    } else if (mediaPlayer == null && fromUser) {
                        mediaPlayer = MediaPlayer()

                        try {
                            mediaPlayer!!.setDataSource(audioUrl)
                            mediaPlayer!!.prepare()
                            mSeekBar.max = mediaPlayer!!.duration
                            mediaPlayer!!.seekTo(progress)
                            mediaPlayer!!.setOnCompletionListener(
                                PlaybackStopListener(
                                    this@AudioPlayerFragment,
                                ),
                            )
                        } catch (e: IOException) {
                            RemoteConfig.log("prepare() failed")
                        }

                        activity?.window?.addFlags(LayoutParams.FLAG_KEEP_SCREEN_ON)

                        scheduleProgressUpdate()
                    }
                }

                // Pausing the tick during a drag stops progressRunnable from moving the thumb
                // under the user's finger.
                override fun onStartTrackingTouch(seekBar: SeekBar) {
                    if (mediaPlayer != null) {
                        handler.removeCallbacks(progressRunnable)
                    }
                }

                override fun onStopTrackingTouch(seekBar: SeekBar) {
                    if (mediaPlayer != null) {
                        handler.removeCallbacks(progressRunnable)
                        // Seeks to where the thumb was released, then refreshes the label and
                        // resumes the loop.
                        mediaPlayer!!.seekTo(seekBar.progress)

                        // Calculate the elapsed time in minutes and seconds
                        val elapsedTimeMillis = mediaPlayer!!.currentPosition
                        val elapsedMinutes =
                            TimeUnit.MILLISECONDS.toMinutes(elapsedTimeMillis.toLong())
                        val elapsedSeconds =
                            (
                                TimeUnit.MILLISECONDS.toSeconds(elapsedTimeMillis.toLong()) -
                                    TimeUnit.MINUTES.toSeconds(elapsedMinutes)
                            )

                        // Update progress text
                        mCurrentProgressTextView.text =
                            String.format(mTimerFormat, elapsedMinutes, elapsedSeconds)
                        scheduleProgressUpdate()
                    }
                }
            },
        )

        // The source is taken from pendingUrl. The player is then shown and play is pressed in
        // code, so playback setup starts without user input.
        audioUrl = pendingUrl
        playerLayout.visibility = View.VISIBLE
        mPlayButton.callOnClick()
    }
}
