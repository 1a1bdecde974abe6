package app.listeners

import com.google.android.exoplayer2.trackselection.TrackSelectorResult

/** The player's state at one moment (ExoPlayer's PlaybackInfo), read by the listener events. */
class SettingsState(
    @JvmField val playbackState: Int,
    @JvmField val playWhenReady: Boolean,
    @JvmField val isLoading: Boolean,
    @JvmField val trackSelection: TrackSelectorResult,
)
