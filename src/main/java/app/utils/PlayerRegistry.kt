/*
 * Shared access to the viewer's players. players reads straight through to PlayerCache, current is
 * left for callers to set, and pauseAll clears playWhenReady on every cached player without
 * touching current.
 */
package app.utils

import app.media.PlayerCache
import com.google.android.exoplayer2.ExoPlayer

/**
 * The players of the fullscreen viewer's pages, by adapter position, and the one last started;
 * only one is meant to play at a time.
 */
object PlayerRegistry {
    /** The pager's players, the same map its adapter fills. */
    val players: HashMap<Int, ExoPlayer> get() = PlayerCache.players
    var current: Pair<Int, ExoPlayer>? = null

    fun pauseAll() {
        players.values.forEach { it.playWhenReady = false }
    }
}
