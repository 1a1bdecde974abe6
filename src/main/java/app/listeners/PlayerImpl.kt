/*
 * Mutable player state: updatePlayWhenReady swaps in a new immutable PlaybackInfo with the new
 * flag and change reason, and carries the current suppression reason over unchanged.
 */
package app.listeners

/** A player's own state: whether it is released, its playback info, and how play-when-ready changes. */
class PlayerImpl(@JvmField var playbackInfo: PlaybackInfo) {
    @JvmField
    var released = false

    class PlaybackInfo(
        @JvmField val playWhenReady: Boolean,
        @JvmField val changeReason: Int,
        @JvmField val suppressionReason: Int,
    )

    fun updatePlayWhenReady(changeReason: Int, playWhenReady: Boolean) {
        playbackInfo = PlaybackInfo(playWhenReady, changeReason, playbackInfo.suppressionReason)
    }
}
