/*
 * Starts or pauses the PlayerRegistry players as list items become visible in the viewer. String
 * items are classed by path, and non-String items pause all players.
 */
package app.categories.callbacks

import app.utils.ItemVisibilityListener
import app.utils.PlayerRegistry
import utils.ViewUtils
import com.zenvovo.phoneapp.ui.activities.background.FullscreenImageViewer
import java.net.URLConnection

class VisibleItemListener(private val viewer: FullscreenImageViewer) : ItemVisibilityListener() {

    override fun onItemVisible(index: Int) {
        ViewUtils.log("visible item index $index")
        // An index of -1 is ignored and leaves the players as they are.
        if (index == -1) {
            return
        }

        val adapter = viewer.adapter
        val asset = if (adapter != null)
            adapter.items?.get(index)
        else
            null

        ViewUtils.log("item in list $asset")

        if (asset is String) {
            // For example, "a.mp3" guesses audio/mpeg and falls through to play, "a.png" guesses
            // image/png and pauses all players, and a name with no known type returns without
            // pausing.
            if (!ViewUtils.isVideo(asset)) {
                val contentType = URLConnection.guessContentTypeFromName(asset)
                if (contentType == null || !contentType.startsWith("audio", false)) {
                    val imageType = URLConnection.guessContentTypeFromName(asset)
                    if (imageType != null && imageType.startsWith("image", false)) {
                        viewer.wasPlaying = false
                        PlayerRegistry.pauseAll()
                    }
                    return
                }
            }

            // video and audio items start their own player
            viewer.wasPlaying = true

            val players = PlayerRegistry.players
            val player = players[index]

            // A player that is missing or already playing is left alone, though wasPlaying has
            // still been set to true.
            if (player != null && !player.isPlaying) {
                PlayerRegistry.pauseAll()

                players[index]?.playWhenReady = true

                PlayerRegistry.current = Pair(index, players[index]!!)
            }
        } else {
            PlayerRegistry.pauseAll()
        }
    }
}
