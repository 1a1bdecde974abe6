/*
 * First step of purchase collection: adds subscriptions to the shared list, then queries in-app
 * purchases with that same list.
 */
package app.media

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import com.android.billingclient.api.QueryPurchasesParams
import app.backup.JoltPurchaseHelper
import java.io.Serializable

/**
 * Collects active subscriptions into [allPurchases], then queries in-app products.
 */
class PurchaseCollector(
    val target: Any,
    val allPurchases: Any
) : PurchasesResponseListener {

    override fun onQueryPurchasesResponse(result: BillingResult, list: MutableList<Purchase>) {
        val monitor = target as JoltPurchaseHelper
        val queue = allPurchases as MutableList<Any?>
        if (result.responseCode == 0) {
            list.run { queue.addAll(this) }

            // The same list object goes to ProductCollector, so in-app results are appended after
            // the subscriptions.
            monitor.billingClient.queryPurchasesAsync(
                QueryPurchasesParams.newBuilder()
                    .setProductType("inapp").build(),
                ProductCollector(monitor, queue)
            )
        } else {
            // On failure no in-app query runs and handlePurchaseListener is never called.
            monitor.notifyResult("", false)
        }
    }

}
