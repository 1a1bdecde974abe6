package app.media

import com.google.android.exoplayer2.analytics.AnalyticsListener

import android.os.Bundle
import com.android.billingclient.api.ProductDetailsResponseListener
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsResult
import com.android.billingclient.api.BillingResult
import com.google.android.exoplayer2.Bundleable
import com.google.android.exoplayer2.util.ListenerSet
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters

/**
 * Shared callback serving several listener interfaces that need no captured state.
 */
class ProductLoader() : ListenerSet.Event<AnalyticsListener>, Bundleable.Creator<Bundleable>,
    ProductDetailsResponseListener, PurchasesUpdatedListener {

    constructor(eventTime: AnalyticsListener.EventTime, time: Long) : this()

    companion object {
        @JvmStatic
        fun concat(first: String?, second: String): String {
            return first + second
        }
    }

    override fun onPurchasesUpdated(result: BillingResult, purchases: MutableList<Purchase>?) {
        // Purchases are made on the Pro screen; this screen only lists them
    }

    override fun onProductDetailsResponse(result: BillingResult, list: QueryProductDetailsResult) {
        // The query result is not used
    }

    /**
     * The parameters are rebuilt through a builder read from the bundle.
     */
    override fun fromBundle(bundle: Bundle): Bundleable {
        return TrackSelectionParameters.fromBundle(bundle)
    }

    override fun invoke(listener: AnalyticsListener) {
        // Nothing is forwarded to the listener for this event
    }
}
