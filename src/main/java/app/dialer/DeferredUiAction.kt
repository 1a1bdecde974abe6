/*
 * Runs one of several deferred UI steps chosen by an integer kind, casting the untyped target to
 * the type that kind expects, so a target of the wrong type throws ClassCastException from run.
 * Kind 2 does most of the work on the trimmer activity: it reads the trim options into mode and
 * gap fields, gives the ExoPlayer its media source, loads frame thumbnails with Glide, then sets
 * up the range and single seek bars from those fields. The video duration is read first because
 * the gap defaults, thumbnail times and seek bar maxima all come from it, and modeIndex must be
 * set before the seek bar block reads it.
 */
package app.dialer

import android.app.Dialog
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.HorizontalScrollView
import app.callbacks.TrimmerCallbacks
import app.callbacks.TrimmerSeekCallbacks
import app.callbacks.TrimmerSeekbarCallbacks
import app.callbacks3.ClickActionListener
import app.media.time.TimeUtils
import app.media.time.TrimMode
import app.utils.ContextChecks
import utils.ViewUtils
import tones.DialpadTonePlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.VideoDecoder
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory
import com.zenvovo.phoneapp.R
import com.zenvovo.phoneapp.ui.activities.background.AddCategories
import com.zenvovo.phoneapp.ui.activities.trimmer.ActVideoTrimmer
import com.zenvovo.phoneapp.ui.activities.trimmer.TrimmerFrameHandler
import com.l4digital.fastscroll.FastScroller
import popup.PopupScreen

/**
 * Runnable shared by several posted UI actions; [kind] picks the action and [target] is its subject:
 *
 *  * 0: stops the tone of the target [TonePlayer], if one is playing.
 *  * 1: scrolls the AddCategories scroll view to its right end.
 *  * 2: prepares playback, frame thumbnails and seek bars of the ActVideoTrimmer.
 *  * 3: shows the target screen's dialog unless the screen is no longer usable.
 *  * anything else: slides the fast scroller's bar out of view.
 */
class DeferredUiAction(
    val target: Any,
    val kind: Int,
) : Runnable {

    override fun run() {
        when (kind) {
            // Does nothing when the player has no tone generator.
            0 -> (target as DialpadTonePlayer).toneGenerator?.stopTone()
            1 -> ((target as AddCategories).binding.categoriesScroll as HorizontalScrollView)
                .fullScroll(View.FOCUS_RIGHT)
            2 -> setupVideoPlayer(target as ActVideoTrimmer)
            3 -> {
                val screen = target as PopupScreen
                try {
                    // The dialog is prepared and shown only if the screen passes the validity
                    // check; any exception from preparing or showing is printed and swallowed.
                    if (!ContextChecks.isInvalid(screen)) {
                        screen.prepareDialog()
                        val dialog: Dialog? = screen.dialog
                        dialog?.show()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            else -> {
                val scroller = target as FastScroller
                // Slides the bar by a dimension-resource offset while fading it out over 300 ms.
                val offset = scroller.resources.getDimensionPixelSize(2131166221).toFloat()
                scroller.hideScrollbar(offset)
            }
        }
    }

    private fun setupVideoPlayer(activity: ActVideoTrimmer) = with(activity) {
        ViewUtils.debugLog("VideoUri:: $videoUri")
        binding.progressCircular.visibility = View.GONE
        ViewUtils.show(binding.bottomControls)
        // Duration is taken in seconds; the thumbnail times below scale it by 1,000,000 to get
        // microseconds for Glide's frame option.
        duration = TimeUtils.getDurationSeconds(this@with, videoUri)
        // The play/pause button and the video surface share the same kind-4 click action.
        binding.imagePlayPause.setOnClickListener(ClickActionListener(this@with, 4))
        playerView.videoSurfaceView?.setOnClickListener(
            ClickActionListener(this@with, 4)
        )
        try {
            tripOptions?.run {
                // If tripOptions is null, this block is skipped and modeIndex and the time fields
                // keep their earlier values.
                modeIndex = when (repeatMode) {
                    TrimMode.FIXED_DURATION -> 1
                    TrimMode.MIN_DURATION -> 2
                    TrimMode.MIN_MAX_DURATION -> 3
                    else -> 0
                }
                enabledFlag = enabled
                // The fixed (mode 1) and minimum (mode 2) gaps take the configured duration; other
                // modes leave them at the full duration.
                unusedTimeA = if (modeIndex == 1) positions[0] else duration
                unusedTimeB = if (modeIndex == 2) positions[0] else duration
                if (modeIndex == 3) {
                    unusedTimeC = positions[0]
                    unusedTimeD = positions[1]
                    // A zero position means unset and becomes the full duration; for positions [5,
                    // 0] and a duration of 60, C is 5 and D is 60.
                    unusedTimeC = if (unusedTimeC == 0L) duration else unusedTimeC
                    unusedTimeD = if (unusedTimeD == 0L) duration else unusedTimeD
                }
            }
        } catch (e: IllegalArgumentException) {
            // Fields assigned before the exception keep their new values; the rest keep their old
            // ones.
            e.printStackTrace()
        }

        val uri = videoUri
        // With no video URI, playback, thumbnails and all seek bar setup are skipped.
        if (uri != null) {
            try {
                val userAgent = getString(R.string.app_name)
                val dataSourceFactory = DefaultDataSourceFactory(this, userAgent)
                val extractorsFactory = DefaultExtractorsFactory()
                val loadErrorHandlingPolicy = DefaultLoadErrorHandlingPolicy()
                val mediaItem = MediaItem.fromUri(uri)
                // The factory gives the item its DRM session manager (none without a DRM
                // configuration) and reads in 1 MiB steps.
                exoPlayer?.setMediaSource(
                    ProgressiveMediaSource.Factory(dataSourceFactory, extractorsFactory)
                        .setLoadErrorHandlingPolicy(loadErrorHandlingPolicy)
                        .setContinueLoadingCheckIntervalBytes(1048576)
                        .createMediaSource(mediaItem)
                )
                exoPlayer?.prepare()
                exoPlayer?.playWhenReady = true
                // The frame handler listener is added after prepare and playWhenReady have been
                // set.
                exoPlayer?.addListener(TrimmerFrameHandler(this@with))
            } catch (e: Exception) {
                e.printStackTrace()
            }

            try {
                // Integer division: a duration of 80 gives 10, so thumbnail i is taken at 10*i
                // seconds; any duration under 8 gives 0, and every thumbnail shows the first
                // frame.
                val eighthDuration = duration / 8
                var index = 1
                for (imageView in frameThumbnails.orEmpty()) {
                    val frameIndex = index.toLong()
                    val option = RequestOptions()
                        .set(VideoDecoder.TARGET_FRAME, eighthDuration * frameIndex * 1000000)
                    val request: com.bumptech.glide.RequestBuilder<Drawable> =
                        Glide.with(this@with)
                            .load(bundle?.getString("trim_video_uri"))
                            .apply(option)
                    val transitionOptions = DrawableTransitionOptions.with(DrawableCrossFadeFactory.Builder(300).build())
                    request.transition(transitionOptions).into(imageView)
                    // The index stops growing once it reaches the duration; with a duration of 3,
                    // the indices run 1, 2, 3, 3 and so on.
                    if (frameIndex < duration) {
                        index++
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            rangeSeekBar.visibility = View.VISIBLE
            binding.txtStartDuration.visibility = View.VISIBLE
            binding.txtEndDuration.visibility = View.VISIBLE

            // The maxima are set to the full duration first, and the mode branch below then
            // narrows the start limit and the gap.
            seekbarController.setMaxValue(duration.toFloat()).apply()
            rangeSeekBar.setMaxValue(duration.toFloat()).apply()
            rangeSeekBar.setMaxStartValue(duration.toFloat()).apply()
            // Example for mode 3 with positions [5, 20] and a duration of 60: the gap is 5, the
            // max start is 20 and the end position is 20. Modes 1 and 2 and the default mode end
            // at the full duration, and the default gap is 2.
            endPositionSec = when (modeIndex) {
                1 -> {
                    rangeSeekBar.setFixGap(unusedTimeA.toFloat()).apply()
                    duration
                }
                2 -> {
                    rangeSeekBar.setMaxStartValue(unusedTimeB.toFloat()).setGap(unusedTimeB.toFloat()).apply()
                    duration
                }
                3 -> {
                    rangeSeekBar.setMaxStartValue(unusedTimeD.toFloat()).setGap(unusedTimeC.toFloat()).apply()
                    unusedTimeD
                }
                else -> {
                    rangeSeekBar.setGap(2f).apply()
                    duration
                }
            }
            // When the options' enabled flag is set, the single seek bar is hidden and only the
            // range bar stays visible.
            if (enabledFlag) {
                seekbarController.visibility = View.GONE
            }
            // Listeners are attached last, after the bars' values are final.
            rangeSeekBar.setOnRangeSeekbarFinalValueListener(TrimmerCallbacks(this@with))
            rangeSeekBar.setOnRangeSeekbarChangeListener(VideoRangeChangeListener(this@with))
            seekbarController.setOnSeekbarFinalValueListener(TrimmerSeekbarCallbacks(this@with))
        }
    }
}
