package app.backup

import android.content.Context
import android.net.Uri
import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.drm.DefaultDrmSessionManager
import com.google.android.exoplayer2.drm.DefaultDrmSessionManagerProvider
import com.google.android.exoplayer2.drm.DrmSessionManager
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory
import com.google.android.exoplayer2.source.BundledExtractorsAdapter
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaExtractor
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy
import com.google.android.exoplayer2.util.Util
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.FileDataSource
import java.io.File
import java.util.Collections

/**
 * Create a media player.
 * @param context The context to bind the player to.
 * @param mediaPath The path of the media to play.
 * @param volume The playback volume (0.0f - 1.0f).
 * @param audioAttributes The audio attributes to use, or `null` to use default values.
 * @param playWhenReady Flag passed to the player together with [audioAttributes].
 */

@Suppress("UnstableApiUsage")
fun createPlayer(
    context: Context,
    mediaPath: String,
    volume: Float? = null, // Optional
    audioAttributes: AudioAttributes? = null, // Optional
    playWhenReady: Boolean = true,
): ExoPlayer {
    // Buffer durations: min 8000 ms, max 16000 ms, no extra buffering before playback
    val loadControl = DefaultLoadControl.Builder().setBufferDurationsMs(8000, 16000, 0, 0).build()
    val playerBuilder = ExoPlayer.Builder(context)
    playerBuilder.setLoadControl(loadControl)
    val player = playerBuilder.build()

    // Determine the URI and data source factory based on the media path
    val (uri, dataSourceFactory) = when {
        // Only the path prefix picks the reader; anything that is neither an asset nor a resource
        // URI is treated as a local file path.
        mediaPath.startsWith("asset:///") -> {
            val uri = Uri.parse(mediaPath)
            val factory: DataSource.Factory = AssetDataSourceFactory(context)
            uri to factory
        }

        mediaPath.startsWith("android.resource://") -> {
            val uri = Uri.parse(mediaPath)
            val factory: DataSource.Factory = RawResourceDataSourceFactory(context)
            uri to factory
        }

        else -> {
            // Uri.fromFile encodes the path, so plain file paths with spaces still resolve.
            val uri = Uri.fromFile(File(mediaPath))
            val factory: DataSource.Factory = FileDataSource.Factory() // Default to file media source
            uri to factory
        }
    }

    val extractorsFactory = DefaultExtractorsFactory()
    val extractorFactory = ProgressiveMediaExtractor.Factory { BundledExtractorsAdapter(extractorsFactory) }
    val drmLock = Any()
    val loadErrorHandlingPolicy = DefaultLoadErrorHandlingPolicy()

    val mediaItem = MediaItem.fromUri(uri)
    // Throws if the media item has no local configuration; a URI built from a path always has one.
    val drmConfiguration = mediaItem.localConfiguration!!.drmConfiguration
    val drmSessionManager: DrmSessionManager =
        if (drmConfiguration != null && Util.SDK_INT >= 18) {
            synchronized(drmLock) {
                var manager: DefaultDrmSessionManager? = null
                if (!Util.areEqual(drmConfiguration, null)) {
                    manager = DefaultDrmSessionManagerProvider().get(mediaItem) as DefaultDrmSessionManager
                }
                // Throws when the DRM configuration check on the line above returns true, because
                // then no manager was built.
                manager!!
            }
        } else {
            DrmSessionManager.DRM_UNSUPPORTED
        }


    // Create the media source using the provided URI and data source factory
    val mediaSource: MediaSource = ProgressiveMediaSource.Factory(
        dataSourceFactory,
        extractorFactory,
        { drmSessionManager },
        loadErrorHandlingPolicy,
        1048576
    ).createMediaSource(mediaItem)


    // Configure the player
    audioAttributes?.let {
        // Audio attributes and the play-when-ready flag are applied together, and only when
        // attributes were given.
        player.setAudioAttributes(audioAttributes, playWhenReady)
    }

    val mediaSources = Collections.singletonList(mediaSource)
    player.setMediaSources(mediaSources)
    player.seekTo(0, 0L)
    // Set before prepare so the chosen repeat mode holds from the first playback.
    player.setRepeatMode(1)
    player.setPlayWhenReady(true)

    // Set the volume only if one was given.
    volume?.let { it1 -> player.setVolume(it1) }

    // Prepares the player, so it starts loading as soon as it is returned.
    player.prepare()

    return player
}

/** createPlayer under the name the profile screen's ringtone preview uses; [defaults] is the unused default-arguments mask. */
object PlayerFactory {
    fun createPlayer(context: Context, mediaPath: String, volume: Float?, audioAttributes: AudioAttributes?, playWhenReady: Boolean, defaults: Int): ExoPlayer =
        app.backup.createPlayer(context, mediaPath, volume, audioAttributes, playWhenReady)
}
