package app.dialer

import android.app.Dialog
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.HorizontalScrollView
import app.callbacks.TrimmerCallbacks
import app.callbacks.TrimmerSeekCallbacks
import app.callbacks.TrimmerSeekbarCallbacks
import app.callbacks3.ClickActionListener
import app.incall.controls.PlayerClickListener
import app.media.time.TimeUtils
import app.media.time.TrimMode
import app.utils.ContextChecks
import utils.ViewUtils
import tones.DialpadTonePlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.source.n_2
import com.zenvovo.phoneapp.R
import com.zenvovo.phoneapp.ui.activities.background.AddCategories
import com.zenvovo.phoneapp.ui.activities.trimmer.ActVideoTrimmer
import com.zenvovo.phoneapp.ui.activities.trimmer.TrimmerFrameHandler
import com.l4digital.fastscroll.FastScroller
import extractor.DefaultExtractorSet
import fade.CrossFadeFactory
import platform.PlatformUtil
import popup.PopupScreen
import progressive.ExtractorFactoryAdapter
import request.ImageRequestOptions
import scrollbar.ScrollbarHideListener
import transition.DrawableFadeOptions
import videoframe.VideoFrameDecoder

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
            // Does nothing when no tone generator exists.
            0 -> (target as DialpadTonePlayer).toneGenerator?.stopTone()
            1 -> ((target as AddCategories).binding.categoriesScroll as HorizontalScrollView)
                .fullScroll(View.FOCUS_RIGHT)
            2 -> setupVideoPlayer(target as ActVideoTrimmer)
            3 -> {
                val screen = target as PopupScreen
                try {
                    // The dialog is prepared and shown only while the screen passes the
                    // ContextChecks test. Exceptions are printed, not rethrown.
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
                scroller.e()
                // Slides the bar by a dimension-resource offset while fading it out over 300 ms.
                // The animator is kept in V.
                val offset = scroller.resources.getDimensionPixelSize(2131166221).toFloat()
                scroller.V = scroller.U.animate().translationX(offset).alpha(0.0f).setDuration(300L)
                    .setListener(ScrollbarHideListener(scroller))
            }
        }
    }

    private fun setupVideoPlayer(activity: ActVideoTrimmer) = with(activity) {
        ViewUtils.debugLog("VideoUri:: $videoUri")
        binding.progressCircular.visibility = View.GONE
        ViewUtils.show(binding.bottomControls)
        duration = TimeUtils.getDurationSeconds(this@with, videoUri)
        trimPlay.setOnClickListener(ClickActionListener(this@with, 2))
        playerView.videoSurfaceView?.setOnClickListener(
            PlayerClickListener(this@with, 4)
        )
        try {
            playbackOptions?.run {
                // Maps the trim mode to modeIndex: fixed is 1, min is 2, min-max is 3, and
                // anything else is 0. The seek-bar setup below switches on this value.
                modeIndex = when (repeatMode) {
                    TrimMode.FIXED_DURATION -> 1
                    TrimMode.MIN_DURATION -> 2
                    TrimMode.MIN_MAX_DURATION -> 3
                    else -> 0
                }
                enabledFlag = enabled
                // Start and end positions both begin at the full duration.
                startPos = duration
                endPos = duration
                if (modeIndex == 3) {
                    minPos = positions[0]
                    maxPos = positions[1]
                    // A zero bound counts as unset and is replaced by the full duration. In mode
                    // 3, positions must hold at least two entries.
                    minPos = if (minPos == 0L) duration else minPos
                    maxPos = if (maxPos == 0L) duration else maxPos
                }
            }
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        }

        val uri = videoUri
        if (uri != null) {
            try {
                val userAgent = getString(R.string.app_name)
                val dataSourceFactory = com.google.android.exoplayer2.upstream.d_2(this, userAgent)
                val extractorsFactory = DefaultExtractorSet()
                val mediaSourceFactory = ExtractorFactoryAdapter(extractorsFactory)
                val drmSessionManagerLock = Any()
                val loadErrorHandlingPolicy = com.google.android.exoplayer2.upstream.f_2()
                val mediaItem = MediaItem.fromUri(uri)
                requireNotNull(mediaItem.b)
                requireNotNull(mediaItem.b)
                val drmConfiguration = mediaItem.b.c
                // A DRM session manager is built only when the item carries a DRM configuration
                // and sdkInt is at least 18; otherwise d_2.a is used. If no manager is built,
                // manager!! throws, and the catch below handles it.
                val drmSessionManager = if (drmConfiguration != null && PlatformUtil.sdkInt >= 18) {
                    synchronized(drmSessionManagerLock) {
                        val manager = if (!PlatformUtil.areEqual(drmConfiguration, null)) {
                            com.google.android.exoplayer2.drm.a_2.b(drmConfiguration)
                        } else null
                        manager!!
                    }
                } else {
                    com.google.android.exoplayer2.drm.d_2.a
                }
                player?.a0(
                    n_2(
                        mediaItem,
                        dataSourceFactory,
                        mediaSourceFactory,
                        drmSessionManager,
                        loadErrorHandlingPolicy,
                        1048576
                    )
                )
                player?.a()
                player?.G(true)
                player?.I(TrimmerFrameHandler(this@with))
            } catch (e: Exception) {
                e.printStackTrace()
            }

            try {
                // Thumbnails sample at multiples of duration/8 seconds, given in microseconds. For
                // duration 16, the third image targets 2*3*1000000 = 6000000. Integer division
                // makes every target 0 for durations under 8.
                val eighthDuration = duration / 8
                var index = 1
                for (imageView in imageViews) {
                    val frameIndex = index.toLong()
                    val option = ImageRequestOptions()
                        .set(VideoFrameDecoder.TARGET_FRAME, eighthDuration * frameIndex * 1000000) as ImageRequestOptions
                    val request: com.bumptech.glide.l_2<Drawable> =
                        com.bumptech.glide.c_2.c(this@with).h(this@with)
                            .s(savedState?.getString("trim_video_uri"))
                            .F_3(option)
                    val transitionOptions = DrawableFadeOptions()
                    transitionOptions.transitionFactory = CrossFadeFactory(300)
                    request.S(transitionOptions).I(imageView)
                    // index stops growing once it reaches duration, so very short videos repeat
                    // the last frame.
                    if (frameIndex < duration) {
                        index++
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            rangeSeekbar.visibility = View.VISIBLE
            binding.txtStartDuration.visibility = View.VISIBLE
            binding.txtEndDuration.visibility = View.VISIBLE

            // Both seek bars first span the full duration; the mode-specific bounds are applied
            // after this.
            seekbar.e = duration.toFloat()
            seekbar.c = seekbar.e
            seekbar.a()
            rangeSeekbar.g = duration.toFloat()
            rangeSeekbar.d = rangeSeekbar.g
            rangeSeekbar.b()
            rangeSeekbar.r = duration.toFloat()
            rangeSeekbar.e = rangeSeekbar.r
            rangeSeekbar.b()
            // Mode 3 uses maxPos as the selected duration; every other mode uses the full
            // duration.
            selectedDuration = when (modeIndex) {
                1 -> {
                    rangeSeekbar.H = startPos.toFloat()
                    rangeSeekbar.b()
                    duration
                }
                2 -> {
                    rangeSeekbar.r = endPos.toFloat()
                    rangeSeekbar.e = rangeSeekbar.r
                    rangeSeekbar.y = endPos.toFloat()
                    rangeSeekbar.b()
                    duration
                }
                3 -> {
                    rangeSeekbar.r = maxPos.toFloat()
                    rangeSeekbar.e = rangeSeekbar.r
                    rangeSeekbar.y = minPos.toFloat()
                    rangeSeekbar.b()
                    maxPos
                }
                else -> {
                    rangeSeekbar.y = 2f
                    rangeSeekbar.b()
                    duration
                }
            }
            // When enabledFlag is set, the single seek bar is hidden and only the range seek bar
            // remains.
            if (enabledFlag) {
                seekbar.visibility = View.GONE
            }
            rangeSeekbar.setOnRangeSeekbarFinalValueListener(TrimmerCallbacks(this@with))
            rangeSeekbar.setOnRangeSeekbarChangeListener(TrimmerSeekCallbacks(this@with))
            seekbar.setOnSeekbarFinalValueListener(TrimmerSeekbarCallbacks(this@with))
        }
    }
}
