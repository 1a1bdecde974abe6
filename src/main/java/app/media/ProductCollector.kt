/*
 * Second step of purchase collection: appends in-app purchases to the list that already holds
 * subscriptions, then hands the whole list to the helper.
 */
package app.media

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import app.backup.JoltPurchaseHelper

/**
 * Adds in-app products to [allPurchases] and hands the full list to the purchase helper.
 */
class ProductCollector(
    val target: Any,
    val allPurchases: Any
) : PurchasesResponseListener {

    override fun onQueryPurchasesResponse(result: BillingResult, list: MutableList<Purchase>) {
        val monitor = target as JoltPurchaseHelper
        val queue = allPurchases as MutableList<Any?>
        if (result.responseCode == 0) {
            list.run { queue.addAll(this) }
        }
        // Reached even on a failed response, so the helper then gets only the earlier
        // subscriptions.
        monitor.handlePurchaseListener(queue as List<Purchase>)
    }
}
