package app.media

import com.google.android.exoplayer2.analytics.AnalyticsListener

import com.android.billingclient.api.PurchasesResponseListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.google.android.exoplayer2.util.ListenerSet
import purchases.PurchaseHelper

/**
 * Adds in-app products to [allPurchases] and hands the full list to the purchase helper.
 */
class ProductCollector(
    val target: Any,
    val allPurchases: Any
) : ListenerSet.Event<AnalyticsListener>, PurchasesResponseListener {

    override fun onQueryPurchasesResponse(result: BillingResult, list: List<Purchase>) {
        val monitor = target as PurchaseHelper
        val queue = allPurchases as MutableList<Any?>
        // When the in-app query fails, the subscriptions already collected are still handed over.
        if (result.responseCode == 0) {
            list.run { queue.addAll(this) }
        }
        // This runs for every response, so the helper always receives the list, which can be empty
        // or hold subscriptions only.
        monitor.handlePurchases(queue)
    }

    override fun invoke(listener: AnalyticsListener) {
        // Nothing is forwarded to the listener for this event
    }
}
