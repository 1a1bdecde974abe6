/*
 * Shared media-pager helpers: a position-keyed player map, a listener that toggles a progress view
 * from playback state, and string checks that classify and normalize media links.
 */
package app.media

import android.view.View
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Player
import utils.ViewUtils

/** The players the media pager has built, by adapter position, so a recycled row can release its own. */
object PlayerCache {
    /**
     * Keyed by adapter position; putting a player at an occupied position replaces the entry, and
     * the map itself never releases players.
     */
    val players: HashMap<Int, ExoPlayer> = HashMap()
}

/** Shows [progress] while the row's player buffers and hides it once the video can play. */
class PlayerListener(private val playerView: View, private val progress: View) : Player.Listener {
    override fun onPlaybackStateChanged(playbackState: Int) {
        // IDLE counts as loading too, so the progress view stays until the player reaches READY or
        // ENDED; for example, STATE_READY hides it.
        ViewUtils.setVisible(progress, playbackState == Player.STATE_BUFFERING || playbackState == Player.STATE_IDLE)
    }
}

/** The link without the leading "//" scheme-less form browsers accept (it gets "https:"). */
fun String.normalizeUrl(): String = if (startsWith("//")) "https:$this" else this

/** A Pexels stock video link (Pexels serves its videos from its own and Vimeo's hosts). */
fun String.isStockVideoUrl(): Boolean = contains("pexels.com") || contains("vimeo.com")

/** An Unsplash photo link. */
fun String.isUnsplashUrl(): Boolean = contains("images.unsplash")

/** A link to a video file or stream. */
fun String.isVideoUrl(): Boolean =
    java.net.URLConnection.guessContentTypeFromName(this)?.startsWith("video") == true ||
        isStockVideoUrl() || contains(".m3u8") || contains(".mpd")
