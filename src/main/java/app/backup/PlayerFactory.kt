package app.backup

import android.content.Context
import android.net.Uri
import com.google.android.exoplayer2.drm.DefaultDrmSessionManager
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
    audioAttributes: com.google.android.exoplayer2.audio.a_2? = null, // Optional
    playWhenReady: Boolean = true,
): com.google.android.exoplayer2.k_2 {
    // Buffer durations: min 8000 ms, max 16000 ms, no extra buffering before playback
    B5.g.i(0, 0, "bufferForPlaybackMs", "0")
    B5.g.i(0, 0, "bufferForPlaybackAfterRebufferMs", "0")
    B5.g.i(8000, 0, "minBufferMs", "bufferForPlaybackMs")
    B5.g.i(8000, 0, "minBufferMs", "bufferForPlaybackAfterRebufferMs")
    B5.g.i(16000, 8000, "maxBufferMs", "minBufferMs")
    val loadControl = B5.g(x6.i_2(), 8000, 16000, 0, 0)
    val playerBuilder = com.google.android.exoplayer2.j_2.b_2(context)
    E.d_2.i(!playerBuilder.t)
    playerBuilder.f = B5.k_2(loadControl)
    val player = playerBuilder.a()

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

    val extractorsFactory = G5.f_2()
    val extractorFactory = S0.e_2(extractorsFactory)
    val drmLock = Any()
    val loadErrorHandlingPolicy = com.google.android.exoplayer2.upstream.f_2()

    val mediaItem = com.google.android.exoplayer2.q_2.a(uri)
    // Throws if the media item has no local configuration; a URI built from a path always has one.
    val drmConfiguration = mediaItem.b!!.c
    val drmSessionManager: com.google.android.exoplayer2.drm.d_2 =
        if (drmConfiguration != null && y6.H_2.a >= 18) {
            synchronized(drmLock) {
                var manager: DefaultDrmSessionManager? = null
                if (!y6.H_2.a(drmConfiguration, null)) {
                    manager = com.google.android.exoplayer2.drm.a_2.b(drmConfiguration)
                }
                // Throws when the DRM configuration check on the line above returns true, because
                // then no manager was built.
                manager!!
            }
        } else {
            com.google.android.exoplayer2.drm.d_2.a
        }


    // Create the media source using the provided URI and data source factory
    val mediaSource = com.google.android.exoplayer2.source.n_2(
        mediaItem,
        dataSourceFactory,
        extractorFactory,
        drmSessionManager,
        loadErrorHandlingPolicy,
        1048576
    )


    // Configure the player
    audioAttributes?.let {
        // Audio attributes and the play-when-ready flag are applied together, and only when
        // attributes were given.
        player.p0(audioAttributes, playWhenReady)
    }

    player.A0()
    val mediaSources = Collections.singletonList(mediaSource)
    player.A0()
    player.q0(mediaSources)
    player.c(0, 0L)
    // Set before prepare so the chosen repeat mode holds from the first playback.
    player.N(1)
    player.G(true)

    // Set the volume only if one was given.
    volume?.let { it1 -> player.t0(it1) }

    // Prepares the player, so it starts loading as soon as it is returned.
    player.a()

    return player
}
