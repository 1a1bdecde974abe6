/*
 * Holds the trimmer's state and views, while helpers do the work: setDataInViewCoroutine runs from
 * onCreate, and the companion functions set the title, load cover art, build the player, configure
 * the range bar and toggle playback. The range is kept in whole seconds in startSeconds and
 * endSeconds, with TrimmerRangeListener attached to the bar, and canExport checks the range
 * against the mode's bounds. progressUpdater runs once a second on the main looper until onDestroy
 * removes it and releases the player.
 */
package com.zenvovo.phoneapp.ui.activities.trimmer

import android.app.Dialog
import android.graphics.BitmapFactory
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.lifecycleScope
import androidx.media3.transformer.Transformer
import app.callbacks2.MiscActionClickListener
import app.media.time.PlaybackOptions
import app.media.time.TimeUtils
import app.media.time.TrimMode
import app.trim.TrimmerRangeListener
import app.trim.setDataInViewCoroutine
import app.ui.base.BaseActivity
import app.ui.binding.ActAudioTrimmerBinding
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.gson.Gson
import com.zenvovo.phoneapp.R
import kotlinx.coroutines.launch

/**
 * Plays a picked audio file and lets the user choose the range to keep; the save button exports
 * that range (MiscActionClickListener) and the result goes back as "trimmed_video_path".
 */
class ActAudioTrimmer : BaseActivity() {
    val TAG = "ActAudioTrimmer"
    var videoUri: Uri? = null
    var sourceUri: Uri? = null
    var extras: Bundle? = null
    lateinit var binding: ActAudioTrimmerBinding
    var player: ExoPlayer? = null

    // Selected range and length of the file, in seconds
    var startSeconds: Long = 0
    var endSeconds: Long = 0
    var durationSeconds: Long = 0

    // Mode index as in the video trimmer: 1 fixed, 2 min, 3 min-max, 0 free
    var trimMode = 0
    var minDurationSeconds: Long = 0
    var maxDurationSeconds: Long = 0
    var isWithinMaxDuration = true
    var isPreviewReady = false

    var outputPath: String = ""
    val trimmedFilePath: String get() = outputPath
    var progressDialog: Dialog? = null
    var dialog: Dialog? = null
    var transformer: Transformer? = null

    private val progressHandler = Handler(Looper.getMainLooper())
    /**
     * It posts itself again every second, even while player is null, so one post keeps it running
     * until its callbacks are removed.
     */
    private val progressUpdater = object : Runnable {
        override fun run() {
            player?.let {
                // currentPosition is in milliseconds and integer division truncates: 4999 ms
                // counts as second 4.
                val position = it.currentPosition / 1000
                // Playback stops at the end of the selected range.
                if (it.playWhenReady && position >= endSeconds) it.playWhenReady = false
                binding.seekbarController.setMinStartValue(position.toFloat()).apply()
            }
            progressHandler.postDelayed(this, 1000)
        }
    }

    /** Export is allowed when the range fits the mode's bounds. */
    val canExport: Boolean
        get() = when (trimMode) {
            // Mode 2 needs at least the minimum. With a minimum of 10, a range of 5 to 14 (9 s)
            // cannot be exported, while 5 to 15 (10 s) can.
            2 -> endSeconds - startSeconds >= minDurationSeconds
            // Mode 3 also requires isWithinMaxDuration to be true; the fixed and free modes always
            // allow export.
            3 -> isWithinMaxDuration && endSeconds - startSeconds >= minDurationSeconds
            else -> true
        }

    fun getPreviewView(): View = binding.seekbarController

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActAudioTrimmerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupToolbar(binding.toolbar, getString(R.string.audio_trimmer))
        extras = intent.extras
        binding.saveAudio.setOnClickListener(
            MiscActionClickListener(this, MiscActionClickListener.ACTION_MERGE_AUDIO_SAVE)
        )
        // The loading runs on the lifecycle scope, so it is cancelled if the activity is destroyed
        // first.
        lifecycleScope.launch { setDataInViewCoroutine() }
    }

    override fun onPause() {
        super.onPause()
        // Pausing only stops playback; the player stays for a resume and is released in onDestroy.
        player?.playWhenReady = false
    }

    override fun onDestroy() {
        super.onDestroy()
        progressHandler.removeCallbacks(progressUpdater)
        player?.release()
        progressDialog?.dismiss()
    }

    companion object {
        const val REQUEST_CODE = 324

        fun setVideoPath(act: ActAudioTrimmer, path: String?) {
            // Only the part after the last slash is shown; a null path leaves the title blank.
            act.binding.titleText.text = path?.substringAfterLast('/') ?: ""
        }

        fun getPlayButton(act: ActAudioTrimmer): ImageView = act.binding.imagePlayPause

        fun initPlayer(act: ActAudioTrimmer) {
            try {
                act.player = ExoPlayer.Builder(act).build().apply {
                    act.sourceUri?.let { setMediaItem(MediaItem.fromUri(it)) }
                    prepare()
                }
                act.isPreviewReady = true
                // Starts the once-a-second updater, which keeps posting itself from then on.
                act.progressHandler.post(act.progressUpdater)
            } catch (e: Exception) {
                // A failure leaves isPreviewReady false and the updater not started.
                e.printStackTrace()
            }
        }

        /** Shows the embedded cover art, when the file has one. */
        fun loadMetadata(act: ActAudioTrimmer, uri: Uri) {
            val retriever = MediaMetadataRetriever()
            try {
                // setDataSource is given the Uri's path string, so this reads a file path rather
                // than going through a content resolver.
                retriever.setDataSource(uri.path)
                retriever.embeddedPicture?.let {
                    act.binding.albumArt.setImageBitmap(BitmapFactory.decodeByteArray(it, 0, it.size))
                }
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                retriever.release()
            }
        }

        /** Applies the options from "trim_video_option" to the range bar. */
        fun configureTrimmer(act: ActAudioTrimmer) = with(act) {
            // A missing option string gives null options, so the mode falls to 0 (free).
            val options = Gson().fromJson(extras?.getString("trim_video_option"), PlaybackOptions::class.java)
            trimMode = when (options?.repeatMode) {
                TrimMode.FIXED_DURATION -> 1
                TrimMode.MIN_DURATION -> 2
                TrimMode.MIN_MAX_DURATION -> 3
                else -> 0
            }
            startSeconds = 0
            // The range starts as the whole file, so durationSeconds must be known before this
            // runs.
            endSeconds = durationSeconds
            // index 0 of positions is the minimum for modes 2 and 3, and index 1 is the maximum
            // for mode 3. For example, positions [10, 30] in mode 3 give a minimum of 10 s and a
            // maximum of 30 s. Mode 1 reads no bound here.
            if ((trimMode == 2 || trimMode == 3) && options.positions != null && options.positions.size >= 1) {
                minDurationSeconds = options.positions[0]
                if (trimMode == 3 && options.positions.size >= 2) maxDurationSeconds = options.positions[1]
            }
            // Both bars span 0 to durationSeconds, and the range bar's upper thumb starts at the
            // end.
            binding.rangeSeekBar.setMaxValue(durationSeconds.toFloat()).setMaxStartValue(durationSeconds.toFloat())
            binding.seekbarController.setMaxValue(durationSeconds.toFloat()).apply()
            binding.rangeSeekBar.setOnRangeSeekbarChangeListener(TrimmerRangeListener(this))
            binding.rangeSeekBar.apply()
            binding.txtStartDuration.text = TimeUtils.formatClockOptionalHours(startSeconds)
            binding.txtEndDuration.text = TimeUtils.formatClockOptionalHours(endSeconds)
        }

        /** Play/pause; a play past the range's end starts again at its start. */
        fun onActionButtonClick(act: ActAudioTrimmer) {
            // Does nothing until initPlayer has built a player.
            val player = act.player ?: return
            if (player.playWhenReady) {
                player.playWhenReady = false
                act.binding.imagePlayPause.setImageResource(R.drawable.round_play_arrow_24)
            } else {
                // Playing from outside [start, end) first seeks to the start. With a range of 5 to
                // 15, a position of 15 s or 3 s restarts at 5 s, while a position of 8 s plays on.
                if (player.currentPosition / 1000 !in act.startSeconds until act.endSeconds) {
                    player.seekTo(act.startSeconds * 1000)
                }
                player.playWhenReady = true
                act.binding.imagePlayPause.setImageResource(R.drawable.round_pause_24)
            }
        }
    }
}
