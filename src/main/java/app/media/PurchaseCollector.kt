package app.media

import com.google.android.exoplayer2.analytics.AnalyticsListener

import com.android.billingclient.api.PurchasesResponseListener
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.google.android.exoplayer2.util.ListenerSet
import purchases.PurchaseHelper
import java.io.Serializable

/**
 * Collects active subscriptions into [allPurchases], then queries in-app products.
 */
class PurchaseCollector(
    val target: Any,
    val allPurchases: Serializable
) : ListenerSet.Event<AnalyticsListener>, PurchasesResponseListener {

    override fun onQueryPurchasesResponse(result: BillingResult, list: List<Purchase>) {
        val monitor = target as PurchaseHelper
        val queue = allPurchases as MutableList<Any?>
        if (result.responseCode == 0) {
            // Subscriptions are added first, and the same list is passed on so that in-app
            // purchases are appended to it.
            list.run { queue.addAll(this) }

            monitor.billingClient.queryPurchasesAsync(
                QueryPurchasesParams.newBuilder()
                    .setProductType("inapp").build(),
                ProductCollector(monitor, queue)
            )
        } else {
            // A failed subscription query reports a failure with an empty string and skips the
            // in-app query.
            monitor.reportResult("", false)
        }
    }

    override fun invoke(listener: AnalyticsListener) {
        // Nothing is forwarded to the listener for this event
    }

}
