package app.media

import android.os.Bundle
import billingapi.ProductQueryListener
import com.android.billingclient.api.BillingResult
import com.google.android.exoplayer2.Bundleable
import exoutil.ListenerSet
import trackselection.TrackSelectionParameters

/**
 * Shared callback serving several listener interfaces that need no captured state.
 */
class ProductLoader() : ListenerSet.Event<PlaybackListener>, Bundleable.Creator<Bundleable>,
    ProductQueryListener {

    constructor(eventTime: PlaybackListener.EventTime, time: Long) : this()

    companion object {
        @JvmStatic
        fun concat(first: String, second: String): String {
            return first + second
        }
    }

    override fun onQueryResult(result: BillingResult, list: List<*>) {
        // The query result is not used
    }

    /**
     * The parameters are rebuilt through a builder read from the bundle.
     */
    override fun fromBundle(bundle: Bundle): Bundleable {
        val builder = TrackSelectionParameters.Builder(bundle)
        return TrackSelectionParameters(builder)
    }

    override fun invoke(listener: PlaybackListener) {
        // Nothing is forwarded to the listener for this event
    }
}
