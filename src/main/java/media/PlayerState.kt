package media

/** Snapshot of a player's state handed to [Player.Listener.onStateChanged]. */
class PlayerState(val playbackState: Int, val playWhenReady: Boolean)
