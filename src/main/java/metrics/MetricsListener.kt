package metrics

import android.media.metrics.PlaybackSession

/** Reports playback events of one player to the platform's media metrics [playbackSession]. */
class MetricsListener(@JvmField val playbackSession: PlaybackSession)
