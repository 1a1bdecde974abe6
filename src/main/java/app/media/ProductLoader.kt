package app.media

import com.google.android.exoplayer2.analytics.AnalyticsListener

import android.os.Bundle
import com.android.billingclient.api.ProductDetailsResponseListener
import com.android.billingclient.api.QueryProductDetailsResult
import com.android.billingclient.api.BillingResult
import com.google.android.exoplayer2.Bundleable
import com.google.android.exoplayer2.util.ListenerSet
import trackselection.TrackSelectionParameters

/**
 * Shared callback serving several listener interfaces that need no captured state.
 */
class ProductLoader() : ListenerSet.Event<AnalyticsListener>, Bundleable.Creator<Bundleable>,
    ProductDetailsResponseListener {

    constructor(eventTime: AnalyticsListener.EventTime, time: Long) : this()

    companion object {
        @JvmStatic
        fun concat(first: String, second: String): String {
            return first + second
        }
    }

    override fun onProductDetailsResponse(result: BillingResult, list: QueryProductDetailsResult) {
        // The query result is not used
    }

    /**
     * The parameters are rebuilt through a builder read from the bundle.
     */
    override fun fromBundle(bundle: Bundle): Bundleable {
        val builder = TrackSelectionParameters.Builder(bundle)
        return TrackSelectionParameters(builder)
    }

    override fun invoke(listener: AnalyticsListener) {
        // Nothing is forwarded to the listener for this event
    }
}
