/*
 * Carries three untyped payloads and, depending on kind, forwards them to one call when run. Kind
 * 0 enqueues a media period with a popup callback through a playback owner's helper. Kind 1
 * reports a downstream format change to a media source listener. Any other kind runs a search on
 * the fragment's provider and posts the results to the adapter through the fragment's handler.
 */
package app.listeners

import adapters.SubmitResultsRunnable
import android.util.Pair
import androidx.media3.exoplayer.source.MediaSource
import com.google.android.exoplayer2.source.MediaLoadData
import com.google.android.exoplayer2.source.MediaSourceEventListener
import media.PopupCallback
import search.SearchAdapter
import search.SearchFragment

// kind selects which of the captured calls this runnable performs
class TaskRunnable(val kind: Int, a: Any, b: Any, c: Any): Runnable {
    val payA: Any
    val payB: Any
    val payC: Any
    init { payA = a; payB = b; payC = c }

    override fun run() {
        when (kind) {
            0 -> {
                val forwarder = payA as PlaybackOwner
                val pair = payB as Pair<*, *>
                val cb = payC as PopupCallback
                // The pair must hold an Int window index and a MediaPeriodId, or the casts throw.
                forwarder.owner.helper.enqueue(pair.first as Int, pair.second as MediaSource.MediaPeriodId, cb)
            }
            1 -> {
                val item = payA as MediaSourceEventListener.EventDispatcher
                val player = payB as MediaSourceEventListener
                val cb = payC as MediaLoadData
                player.onDownstreamFormatChanged(item.windowIndex, item.mediaPeriodId, cb)
            }
            else -> {
                val fragment = payA as SearchFragment
                val query = payB as String
                val adapter = payC as SearchAdapter
                val result = fragment.dataProvider?.search(query)
                // A missing provider or a null result posts an empty list, so the adapter is still
                // updated.
                val list = result ?: emptyList()
                fragment.handler.post(SubmitResultsRunnable(1, adapter, list))
            }
        }
    }
}
