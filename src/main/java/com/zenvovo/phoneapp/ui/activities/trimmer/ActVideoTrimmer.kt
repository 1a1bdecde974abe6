/*
 * Plays a chosen video in an ExoPlayer and exports a start-to-end range of it, in seconds, to a
 * temporary MP4 using a Media3 Transformer. onCreate sets up the window, toolbar and loading
 * dialog and parses PlaybackOptions from the "trim_video_option" extra. onPostCreate then builds
 * the player and thumbnail views and starts VideoDataLoader in the lifecycle scope.
 * startPositionSec and endPositionSec form the shared range read by togglePlayback,
 * ProgressUpdater and trimVideo. Once posted, ProgressUpdater reposts itself every second to move
 * the position seek bar and to pause past the range end.
 */
package com.zenvovo.phoneapp.ui.activities.trimmer

import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.view.WindowManager
import android.widget.ImageView

import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.lifecycleScope
import androidx.media3.transformer.Transformer

import com.crystal.crystalrangeseekbar.widgets.CrystalRangeSeekbar
import com.crystal.crystalrangeseekbar.widgets.CrystalSeekbar
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.ui.PlayerView
import com.google.gson.Gson

import app.ui.binding.ActVideoTrimmerBinding

import app.trim.InsetsPaddingListener
import app.trim.VideoDataLoader
import app.trim.VideoTrimListener
import app.callscreen.CacheFiles
import java.io.File

import app.ui.base.BaseActivity

import app.media.time.PlaybackOptions

import dialogs.LoadingDialog
import app.dialer.dialogs.DialpadClickListener

import kotlinx.coroutines.launch

import utils.ViewUtils

/**
 * Previews a video and lets the user choose the range to trim.
 */
class ActVideoTrimmer : BaseActivity() {
    /**
     * trimVideo uses this as the Transformer source, but nothing in this class assigns it.
     */
    var videoUri: Uri? = null
    var intentExtras: Bundle? = null
    /**
     * A read-only alias for the extras captured in onCreate, so it is null until onCreate runs.
     */
    val bundle: Bundle? get() = intentExtras

    // Player
    lateinit var binding : ActVideoTrimmerBinding
    var exoPlayer: ExoPlayer? = null

    // Video times
    var startPositionSec: Long = 0
    /**
     * The range bounds are whole seconds; seekTo and trimVideo multiply them by 1000, so 12
     * becomes 12000 ms.
     */
    var endPositionSec: Long = 0

    // frame preview
    var frameThumbnails : Array<ImageView>? = null
    var lastUpdateTime: Long = 0

    // Playback
    var autoPlay = true
    var isDialogShown = false
    var pendingText = ""
    /**
     * ProgressUpdater sets this from the player position by integer division, so 12999 ms becomes
     * 12.
     */
    var currentPositionSec: Long = 0
    /**
     * When true, togglePlayback always restarts from startPositionSec and plays instead of
     * toggling.
     */
    var isSeekingToStart = false
    var progressHandler: Handler? = null

    /**
     * This is a single instance, so onDestroy's removeCallbacks removes the same Runnable that was
     * posted.
     */
    val progressUpdater = ProgressUpdater()
    var tripOptions: PlaybackOptions? = null

    var unusedTimeA: Long = 0
    var unusedTimeB: Long = 0
    var unusedTimeC: Long = 0
    var unusedTimeD: Long = 0

    // Set up once the video is loaded (DeferredUiAction): length in seconds, trim mode
    // (1 fixed, 2 min, 3 min-max, 0 none) and whether the position seek bar is hidden.
    var duration: Long = 0
    var modeIndex = 0
    var enabledFlag = false

    // What the range listener (app.callbacks.TrimmerCallbacks) reads: whether the position seek bar is
    // hidden, the trim mode, the longest range mode 3 allows, and whether the range is within it.
    val isSeeking: Boolean get() = enabledFlag
    val playerState: Int get() = modeIndex
    val maxDurationMs: Long get() = unusedTimeD
    var isInRange = true

    var videoTransformer: Transformer? = null

    var loadingDialog2: LoadingDialog? = null
    val progressDialog: LoadingDialog? get() = loadingDialog2
    var trimmedFilePath: String = ""
    var retryCount = 0
    var tempDialog: Dialog? = null

    /**
     * Helper method to retrieve the play/pause button on the player view.
     */
    private val playPauseButton: ImageView
        get() = binding.imagePlayPause

    /**
     * Toggles playback state between play and pause.
     */
    fun togglePlayback() {
        try {
            if (isSeekingToStart) {
                seekTo(startPositionSec)
                exoPlayer?.setPlayWhenReady(true)
            } else {
                // Only a position strictly past the end rewinds; with current 20 and end 20,
                // playback resumes where it is.
                if (currentPositionSec - endPositionSec > 0) {
                    seekTo(startPositionSec)
                }
                // A safe call evaluates its argument only when exoPlayer is non-null, so this !!
                // cannot throw.
                exoPlayer?.setPlayWhenReady(!exoPlayer!!.getPlayWhenReady())
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Retrieves the PlayerView instance for managing video playback.
     */
    val playerView: PlayerView
        get() = binding.playerViewLib

    val rangeSeekBar: CrystalRangeSeekbar
        get() = binding.footerText.rangeSeekBar

    val seekbarController: CrystalSeekbar
        get() = binding.footerText.seekbarController

    /**
     * Seeks to the specified position in seconds.
     */
    fun seekTo(seconds: Long) {
        // The player stays on its current media item; for example, seconds 7 seeks to 7000 ms.
        exoPlayer?.seekTo(exoPlayer!!.getCurrentMediaItemIndex(), seconds * 1000)
    }

    /**
     * Periodic updater for playback progress and end-time detection.
     */
    inner class ProgressUpdater : Runnable {
        override fun run() {
            try {
                exoPlayer?.let { exoPlayer ->
                    currentPositionSec = exoPlayer.getCurrentPosition() / 1000
                    // The seek bar moves only while playback is requested; a paused player leaves
                    // it where it is.
                    if (exoPlayer.getPlayWhenReady()) {
                        // Positions are truncated, so with end 20 the pause happens at the first
                        // check at or after 21000 ms.
                        if (currentPositionSec <= endPositionSec ) {
                            seekbarController.setMinStartValue(currentPositionSec.toFloat())
                                .apply()
                        } else {
                            exoPlayer.setPlayWhenReady(false)
                        }
                    }
                }
            } finally {
                // The repost sits in finally, so an exception in one tick does not stop the loop;
                // only onDestroy's removeCallbacks ends it.
                progressHandler?.postDelayed(this, 1000)
            }
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This draws behind the system bars; the insets are handed to the InsetsPaddingListener
        // registered below.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        applyTheme()
        binding = ActVideoTrimmerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        binding.coverView.apply {
            try {
                window.statusBarColor = getColor(android.R.color.transparent)
                val color = ViewUtils.getAttrColor(this@ActVideoTrimmer, androidx.appcompat.R.attr.colorPrimary)
                window.navigationBarColor = color

                // Passing false asks for light status-bar icons over the transparent bar.
                WindowInsetsControllerCompat(window, this).isAppearanceLightStatusBars = false
            } catch (ignored: Exception) {
                // A styling failure is only logged, and setup continues.
                ignored.printStackTrace()
            }

        }
        val errorsWindow = binding.topLayout
        val bottomControlsWindow = binding.bottomControls
        val controlsPadding = InsetsPaddingListener(errorsWindow, bottomControlsWindow)
        ViewCompat.setOnApplyWindowInsetsListener(errorsWindow, controlsPadding)

        setSupportActionBar(binding.captionText.toolbar)

        // Get the intent extras
        intentExtras = intent.extras

        // Gson returns null for a missing extra, so tripOptions may be null.
        val logList = Gson().fromJson(
            intentExtras?.getString("trim_video_option"),
            PlaybackOptions::class.java
        )
        tripOptions = logList
        val actionBar = supportActionBar
        try {
            if (actionBar != null) {
                actionBar.setDisplayHomeAsUpEnabled(true)
                actionBar.setDisplayShowHomeEnabled(true)
                actionBar.title = getString(2132083534)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // The toolbar navigation icon is set after setSupportActionBar, so it replaces the default
        // up indicator.
        binding.captionText.toolbar.setNavigationIcon(2131231305)

        binding.captionText.toolbar.setNavigationOnClickListener {
            // Toolbar navigation leaves with RESULT_CANCELED through finishWithResult.
            finishWithResult()
        }

        // The dialog is created once here; trimVideo shows it and onDestroy dismisses it.
        loadingDialog2 = LoadingDialog(this)

        binding.trimVideo.setOnClickListener { trimVideo() }

    }

    /**
     * Exports the selected range into a temp file; VideoTrimListener returns its path or shows
     * the error.
     */
    fun trimVideo() {
        // In min-max mode a range longer than the maximum (TrimmerCallbacks keeps isInRange) is refused.
        if (playerState == 3 && !isInRange) {
            ViewUtils.showToast(this, getString(com.zenvovo.phoneapp.R.string.video_trimmer_allowed_max_range, maxDurationMs))
            return
        }
        // The preview pauses so that playback does not run while the export is in progress.
        exoPlayer?.setPlayWhenReady(false)
        // mkdirs makes sure the folder exists; without it createTempFile throws an IOException.
        val folder = File(CacheFiles.tempFolderPath()).apply { mkdirs() }
        // The timestamp prefix plus the random part added by createTempFile keeps names distinct;
        // the path is kept in trimmedFilePath.
        trimmedFilePath = File.createTempFile(System.currentTimeMillis().toString() + "_ObreTia", ".mp4", folder).absolutePath
        loadingDialog2?.show()
        loadingDialog2?.findViewById<android.view.View>(com.zenvovo.phoneapp.R.id.cancelDialog)?.setOnClickListener(DialpadClickListener(this, 4))
        // Clipping is set in milliseconds; for example, start 5 and end 15 export 5000 to 15000
        // ms, a 10 s clip.
        val mediaItem = androidx.media3.common.MediaItem.Builder()
            .setUri(videoUri)
            .setClippingConfiguration(
                androidx.media3.common.MediaItem.ClippingConfiguration.Builder()
                    .setStartPositionMs(startPositionSec * 1000L)
                    .setEndPositionMs(endPositionSec * 1000L)
                    .build()
            )
            .build()
        // Each call builds a new Transformer whose results go to VideoTrimListener.
        videoTransformer = Transformer.Builder(this).addListener(VideoTrimListener(this)).build()
        videoTransformer?.start(mediaItem, trimmedFilePath)
    }

    fun closeScreen() = finishWithResult()

    fun finishWithResult() {
        val intent = Intent()
        // This always reports RESULT_CANCELED with an empty Intent.
        setResult(RESULT_CANCELED, intent)
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        exoPlayer?.release()
        // A dialog left showing when the activity is destroyed would leak its window, so it is
        // dismissed here.
        if(loadingDialog2 != null && loadingDialog2!!.isShowing) {
            loadingDialog2!!.dismiss()
        }
        deleteFile("temp_file")
        // Removing the callbacks ends the once-per-second ProgressUpdater loop.
        progressHandler?.removeCallbacks(progressUpdater)
    }

    override fun onPause() {
        super.onPause()
        // Playback pauses on leaving the screen, and nothing here resumes it automatically.
        exoPlayer?.setPlayWhenReady(false)
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)

        // The eight thumbnail views are looked up after setContentView, in this fixed order.
        frameThumbnails = arrayOf(
            findViewById<ImageView>(2131428214),
            findViewById<ImageView>(2131428222),
            findViewById<ImageView>(2131428221),
            findViewById<ImageView>(2131428213),
            findViewById<ImageView>(2131428212),
            findViewById<ImageView>(2131428220),
            findViewById<ImageView>(2131428217),
            findViewById<ImageView>(2131428211)
        )

        // Created on the main thread, this handler runs ProgressUpdater there, where player and
        // view calls belong.
        progressHandler = Handler()
        try {

            val builder = ExoPlayer.Builder(this)
            // build throws IllegalStateException when the builder was already used; the catch below
            // then leaves exoPlayer null and every exoPlayer?. call does nothing.
            exoPlayer = builder.build()
            // If build throws, the assignments below are skipped and the view gets no player.
            playerView.resizeMode = 4
            playerView.player = exoPlayer
            val audioAttributes = AudioAttributes.Builder().setContentType(3).setFlags(0).setUsage(1).setAllowedCapturePolicy(1).setSpatializationBehavior(0).build()
            exoPlayer?.let {
                // The second argument, true, lets the player handle audio focus itself.
                it.setAudioAttributes(audioAttributes, true)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        val lifecycleOwnerDetector = this.lifecycleScope


        // The load runs in lifecycleScope, so it is cancelled when the activity is destroyed.
        lifecycleOwnerDetector.launch {

            val videoDataLoader = VideoDataLoader(this@ActVideoTrimmer)
            videoDataLoader.load()
        }

    }
}
